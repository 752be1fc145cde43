/*
 * Connects a RecyclerView list screen to a ListPresenter. It wraps the screen's
 * BaseRecyclerAdapter in a LoadMoreAdapter, passes item clicks to the ListView, and asks the
 * presenter for the adapter's current page on refresh, load-more and retry. Results come back
 * through refreshData or appendData, which hide the PageStatusHelper overlay, enable
 * pull-to-refresh and set whether more pages may load; showError handles failures. Call
 * bindAdapter or bindAdapterWithListener before addFooter, addHeader, setFooterText, refresh and
 * loadIfEmpty, which do nothing until the adapter is bound. Static helpers build layout managers
 * for such lists.
 */
package com.calrolio.android.common.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrolio.android.R;
import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.loadmore.LoadMoreAdapter;
import com.calrolio.android.ui.widget.loadmore.LoadMoreBuilder;

/**
 * 用于列表加载数据
 */
public class ListHelper<M> {
    private Activity activity;
    /**
     * Receives item clicks; when it is null, clicks are dropped.
     */
    private ListPresenter.ListView itemClickListener;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Status overlay built on the RecyclerView in the constructor and used for the loading,
     * message and error states.
     */
    private PageStatusHelper statusView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The presenter asked for pages; every request passes adapter.getPage().
     */
    private ListPresenter listCallback;

    public ListHelper(Activity activity, ListPresenter.ListView itemClickListener, ListPresenter presenter, RecyclerView recyclerView) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.listCallback = presenter;
        this.recyclerView = recyclerView;
        this.statusView = new PageStatusHelper(recyclerView);
    }

    /**
     * 强制刷新
     */
    public ListHelper refresh() {
        if (listCallback != null && adapter != null) {
            // The adapter is reset before its page is read, so the request uses the page number
            // reported after the reset.
            adapter.reset();
            listCallback.requestPage(adapter.getPage());
        }
        return this;
    }

    /**
     * 如果为空则刷新
     */
    public ListHelper loadIfEmpty() {
        if (listCallback != null && adapter != null) {
            // Only an empty adapter triggers a load, so the retry tap in showError does nothing
            // once items exist.
            if (adapter.getItemCount() == 0) {
                showLoading();
                listCallback.requestPage(adapter.getPage());
            }
        }
        return this;
    }

    /**
     * Same as the constructor, but the raw return type drops the item type M.
     */
    public static ListHelper create(Activity activity, ListPresenter.ListView itemClickListener, ListPresenter presenter, RecyclerView recyclerView) {
        return new ListHelper(activity, itemClickListener, presenter, recyclerView);
    }

    /**
     * Adds a view above the list items (the screens' getFooterView views sit above the items).
     */
    public ListHelper addFooter(View view) {
        if (loadMoreAdapter != null && view != null) {
            loadMoreAdapter.setHeaderView(view);
            loadMoreAdapter.setHeaderVisible(true);
        }
        return this;
    }

    /**
     * Sets the view shown while the list is empty (the screens' getHeaderView views are
     * empty-state views).
     */
    public ListHelper addHeader(View view) {
        if (loadMoreAdapter != null && view != null) {
            loadMoreAdapter.setEmptyView(view);
        }
        return this;
    }

    /**
     * 设置列表布局参数
     */
    public ListHelper setLayout(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        // Without a RecyclerView or an Activity nothing is applied. A null argument leaves the
        // current layout manager or decorations as they are, and each call adds another decoration
        // rather than replacing one.
        if (recyclerView == null || activity == null) {
            return this;
        }
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        return this;
    }

    /**
     * Sets the text shown while the list is empty.
     */
    public ListHelper setFooterText(String str) {
        if (loadMoreAdapter != null && !TextUtils.isEmpty(str)) {
            loadMoreAdapter.setEmptyText(str);
        }
        return this;
    }

    /**
     * 绑定Refresh
     */
    public ListHelper bindRefresh(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            this.refreshLayout = refreshLayout;
            // Pull-to-refresh stays disabled until finishLoading runs after the first result, so
            // no pull can start during the initial load.
            refreshLayout.setEnabled(false);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_purple);
            // While pulling, the spinner moves from 0 to 250 pixels from the top.
            refreshLayout.setProgressViewOffset(false, 0, 250);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads page 1 through the presenter's reload.
                    if (listCallback != null) {
                        listCallback.reload();
                    }
                }
            });
        }
        return this;
    }

    /**
     * 绑定适配器
     *
     * @param isLoadMore 是否加载更多
     */
    public ListHelper bindAdapter(final BaseRecyclerAdapter adapter, boolean isLoadMore) {
        // Each load-more callback requests whatever page the adapter currently reports; the
        // loading state argument is not consulted.
        bindAdapterWithListener(adapter, new LoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreAdapter.LoadingState loadingState) {
                if (listCallback != null) {
                    listCallback.requestPage(adapter.getPage());
                }
            }
        }, isLoadMore);
        return this;
    }

    /**
     * 绑定Adapter同时设置上拉加载的监听
     *
     * @param isLoadMore 是否允许加载下一页
     */
    public ListHelper bindAdapterWithListener(BaseRecyclerAdapter adapter,
                                              LoadMoreAdapter.LoadMoreListener listener, boolean isLoadMore) {
        if (recyclerView == null || adapter == null) {
            return this;
        }
        this.adapter = adapter;
        LoadMoreBuilder binder = LoadMoreBuilder.create(adapter);
        // The listener is attached only when load-more is on, so with isLoadMore false the given
        // listener is never called.
        if (isLoadMore) {
            binder.withLoadMore(true);
            binder.withListener(listener);
        }
        binder.withNoMore(isLoadMore);
        // The RecyclerView displays the LoadMoreAdapter produced here, and the footer, empty view
        // and load-more state are all set through it.
        loadMoreAdapter = binder.into(recyclerView);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<M>() {
            @Override
            public void onItemClick(int position, M model) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, model);
                }
            }
        });
        return this;
    }


    /**
     * 加载中
     */
    public void showLoading() {
        if (statusView != null) {
            statusView.showLoading("正在加载中...");
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(PageResult<M> pageResult, boolean isEnd) {
        // Hides the overlay before the new items replace the old ones; pageResult must not be null
        // because getList is called on it.
        finishLoading(isEnd);
        if (adapter != null) {
            adapter.setData(pageResult.getList());
        }
        // Stops any pull-to-refresh spinner once the replacement data is in place.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 追加数据
     */
    public void appendData(PageResult<M> pageResult, boolean isEnd) {
        finishLoading(isEnd);
        if (adapter != null) {
            // Adds the page after the existing items and leaves the refresh spinner as it is.
            adapter.addData(pageResult.getList());
        }
    }

    /**
     * 显示消息
     */
    public void showMessage(String message) {
        if (statusView != null) {
            // The message is shown through the overlay's loading state, the same view that
            // showLoading uses.
            statusView.showLoading(message);
        }
    }

    /**
     * Shared by refreshData and appendData, so pull-to-refresh is enabled from the first result
     * onward.
     */
    private void finishLoading(boolean isEnd) {
        if (statusView != null) {
            statusView.hide();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setLoadMoreEnabled(true);
            // isEnd is the presenter's flag (hasNext 0). With it the footer is marked ended and no
            // further load-more requests fire.
            loadMoreAdapter.setLoadMoreEnabled(!isEnd);
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        // Only stops the spinner; the items and the status overlay stay as they are.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示加载错误
     */
    public void showError(int page) {
        if (statusView != null) {
            // Page 1 gets a full-page retry prompt. A later page only marks the load-more
            // footer as ended, so existing items stay visible.
            if (page == 1) {
                // A tap retries through loadIfEmpty, which shows the loading overlay again before
                // requesting.
                statusView.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadIfEmpty();
                    }
                });
            } else if (loadMoreAdapter != null) {
                loadMoreAdapter.setLoadMoreEnabled(false);
            }
        }
    }

    /**
     * 创建LinearLayoutManager
     *
     * @param isVertical 是否垂直方向
     */
    public static RecyclerView.LayoutManager createLinearLayoutManager(boolean isVertical) {
        // Both requestChildRectangleOnScreen overloads return false, so the list does not scroll
        // itself when a child asks to be shown, for example on gaining focus.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance()) {
            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
                return false;
            }

            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        };
        linearLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    /**
     * 创建GridLayoutManager
     *
     * @param recyclerView RecyclerView
     * @param spanCount    列数
     */
    public static RecyclerView.LayoutManager createGridLayoutManager(final RecyclerView recyclerView, final int spanCount) {
        // Returns null when no RecyclerView is given; setLayout then leaves the current layout
        // manager in place.
        if (recyclerView != null) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseApplication.getInstance(), spanCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The RecyclerView must have an adapter before layout, because it is read on
                    // every lookup. With spanCount 3, ordinary items take one of three columns,
                    // while types -2 and -3 take all three.
                    int viewType = recyclerView.getAdapter().getItemViewType(position);
                    // 类型为-2、-3的View占满一行
                    return (viewType == -2 || viewType == -3) ? spanCount : 1;
                }
            });
            return gridLayoutManager;
        }
        return null;
    }

    /**
     * Resource id of the common list layout; it is a fixed value that does not depend on any
     * instance.
     */
    public static int getLayoutResId() {
        return R.layout.app_fragment_common_list;
    }

}
