/*
 * Connects a RecyclerView, an optional SwipeRefreshLayout, a load-more footer and a
 * StatusViewHelper overlay to a BaseListPresenter. Setup is chained: setRefreshLayout and
 * setRecyclerLayout, then bindData or bindDataWithReload, which stores the adapter and builds the
 * footer; setHeaderView, setFooterView, setEmptyText, loadIfEmpty and reload do nothing before
 * that. Loads go through loader.loadPage with the adapter's page number, and results come back
 * through onDataLoaded, onMoreDataLoaded and showStatus, which update the adapter, footer, overlay
 * and refresh spinner.
 */
package com.calrolio.android.common.util;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calrolio.android.R;
import com.calrolio.android.common.model.ListResult;
import com.calrolio.android.common.base.BaseListPresenter;
import com.calrolio.android.common.base.BaseListPresenter.BaseListView;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseListAdapter;
import com.calrolio.android.ui.widget.loadmore.LoadMoreFooter;
import com.calrolio.android.ui.widget.loadmore.LoadMoreFooterBuilder;

/**
 * 加載列表的幫助類
 */
public class ListHelper<M> {

    private Activity activity;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Receives item changes forwarded from the adapter.
     */
    private BaseListView listener;
    private BaseListPresenter loader;
    private LoadMoreFooter footerView;
    private StatusViewHelper statusHelper;
    /**
     * The bound adapter; it holds the items and also reports which page to load, through
     * getPage().
     */
    private BaseListAdapter pager;

    public ListHelper(Activity activity, BaseListView listener, BaseListPresenter loader,
                      RecyclerView recyclerView) {
        this.activity = activity;
        this.listener = listener;
        this.loader = loader;
        this.recyclerView = recyclerView;
        // The status overlay is built on the RecyclerView itself.
        this.statusHelper = new StatusViewHelper(recyclerView);
    }

    public static RecyclerView.LayoutManager createLayoutManager(boolean isVertical) {
        // Built on the application context rather than the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getContext());
        layoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    /**
     * Same as the constructor, returning the raw type for chaining.
     */
    public static ListHelper create(Activity activity, BaseListPresenter.BaseListView listener,
                                    BaseListPresenter loader, RecyclerView recyclerView) {
        return new ListHelper<>(activity, listener, loader, recyclerView);
    }

    /**
     * Shared by first-page and next-page results. For example, isLastPage true sets hasMore to
     * false on the footer, and false sets it to true; it also re-enables the pull-to-refresh that
     * setRefreshLayout disabled.
     */
    private void onLoadFinished(boolean isLastPage) {
        if (statusHelper != null) {
            statusHelper.clear();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
        if (footerView != null) {
            footerView.setLoadFinished(true);
            footerView.setHasMore(!isLastPage);
        }
    }

    public static int getLayoutResId() {
        return R.layout.app_fragment_common_list;
    }

    public ListHelper loadIfEmpty() {
        if (loader != null && pager != null) {
            // Only an empty adapter triggers a request, so calling this on a list that already has
            // items does nothing.
            if (pager.getCount() == 0) {
                loader.loadPage(pager.getPage());
            }
        }
        return this;
    }

    public ListHelper setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            this.refreshLayout = refreshLayout;
            // Stays disabled until the first onLoadFinished, so no refresh can start before a load
            // has completed.
            refreshLayout.setEnabled(false);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                    android.R.color.holo_red_light, android.R.color.holo_purple);
            // The spinner travels from offset 0 to 250 pixels.
            refreshLayout.setProgressViewOffset(false, 0, 250);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    if (loader != null) {
                        loader.refresh();
                    }
                }
            });
        }
        return this;
    }

    public ListHelper setRecyclerLayout(RecyclerView.LayoutManager layoutManager,
                                        RecyclerView.g itemDecoration) {
        // Nothing is applied unless both recyclerView and activity are set; a null layoutManager
        // keeps the current one.
        if (recyclerView != null && activity != null) {
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
            if (itemDecoration != null) {
                recyclerView.a(itemDecoration);
            }
        }
        return this;
    }

    public ListHelper setHeaderView(View view) {
        // Needs bindData to have built the footer first; earlier calls drop the view.
        if (footerView != null && view != null) {
            footerView.addHeaderView(view);
        }
        return this;
    }

    public ListHelper bindData(final BaseListAdapter adapter, LoadMoreFooter.RetryListener retryListener,
                               boolean loadMoreEnable) {
        // A null adapter leaves pager and footerView null, so the later footer and load calls do
        // nothing.
        if (recyclerView != null && adapter != null) {
            this.pager = adapter;
            LoadMoreFooterBuilder footerBuilder = LoadMoreFooterBuilder.of(adapter);
            // Retry is only wired when load-more is on; otherwise retryListener is ignored.
            if (loadMoreEnable) {
                footerBuilder.setRetryEnabled(true);
                footerBuilder.setRetryListener(retryListener);
            }

            footerBuilder.setLoadMoreEnabled(loadMoreEnable);
            footerView = footerBuilder.build(recyclerView);
            adapter.setOnItemChangeListener(new BaseListAdapter.OnItemChangeListener<M>() {

                @Override
                public void onItemChanged(int position, M item) {
                    if (listener != null) {
                        listener.onItemChanged(position, item);
                    }
                }
            });
        }
        return this;
    }

    public ListHelper bindDataWithReload(final BaseListAdapter adapter, boolean loadMoreEnable) {
        bindData(adapter, new LoadMoreFooter.RetryListener() {

            @Override
            public void onRetry(LoadMoreFooter.Holder holder) {
                if (loader != null) {
                    // Reloads the page the adapter reports at the time of the tap.
                    loader.loadPage(adapter.getPage());
                }
            }
        }, loadMoreEnable);
        return this;
    }

    public ListHelper setEmptyText(String text) {
        // A null or empty text keeps whatever empty text the footer already has.
        if (footerView != null && !TextUtils.isEmpty(text)) {
            footerView.setEmptyText(text);
        }
        return this;
    }

    public void showStatus(int what) {
        if (statusHelper != null) {
            // what == 1 shows a full error overlay whose tap calls loadIfEmpty, so a retry only
            // fires when the adapter has no items; any other value leaves the overlay alone and
            // marks the footer as having more.
            if (what == 1) {
                statusHelper.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        loadIfEmpty();
                    }
                });
            } else {
                if (footerView != null) {
                    footerView.setHasMore(true);
                }
            }
        }
    }

    public void onDataLoaded(ListResult<M> result, boolean isLastPage) {
        onLoadFinished(isLastPage);
        if (pager != null) {
            // The loaded list replaces existing items; result must not be null when an adapter is
            // bound, since getList() is called on it.
            pager.setData(result.getList());
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public ListHelper reload() {
        if (loader != null && pager != null) {
            // The page requested is whatever the adapter reports after clear().
            pager.clear();
            loader.loadPage(pager.getPage());
        }
        return this;
    }

    public ListHelper setFooterView(View view) {
        if (footerView != null && view != null) {
            footerView.addFooterView(view);
        }
        return this;
    }

    public void onMoreDataLoaded(ListResult<M> result, boolean isLastPage) {
        onLoadFinished(isLastPage);
        if (pager != null) {
            // Appends to the existing items and, unlike onDataLoaded, leaves the refresh spinner
            // as it is.
            pager.addData(result.getList());
        }
    }

    public void showLoadingText(String text) {
        if (statusHelper != null) {
            statusHelper.showLoading(text);
        }
    }

    public void showLoading() {
        if (statusHelper != null) {
            statusHelper.showLoading("正在加载中...");
        }
    }

    /**
     * Stops the spinner without touching the data, footer or overlay.
     */
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
