/*
 * Wraps another RecyclerView adapter and adds up to three kinds of extra rows: an optional header
 * at position 0, a single empty row when the inner adapter has no items, and a trailing footer row
 * that is either "loading more" or "no more". Positions passed to the inner adapter, and
 * notifications coming back from it through dataObserver, are shifted by the header count. A load
 * is requested in two ways: when scrolling settles with the last row visible, or when the footer
 * is bound while the list cannot scroll up. The loading flag then blocks further requests until
 * the inner adapter reports any change. The scroll listener, the observer and the grid span lookup
 * are only installed once the adapter is attached to a RecyclerView.
 */
package com.calrolio.android.ui.widget.loadmore;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrolio.android.R;

/**
 * 支持头布局、空布局和加载更多的RecyclerView适配器
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies the real items; set once in the constructor and never null afterwards.
     */
    private RecyclerView.Adapter innerAdapter;
    /**
     * Set in onAttachedToRecyclerView and cleared on detach; canScrollUp throws while it is null.
     */
    private RecyclerView recyclerView;
    private LoadMoreListener loadMoreListener;

    /**
     * Handed to the listener with each load request; the listener disables it to stop further
     * loads. Created together with the inner adapter in setInnerAdapter.
     */
    private LoadingState loadingState;

    /**
     * Set just before each onLoadMore call so that scrolling and binding cannot request twice, and
     * cleared by every dataObserver callback.
     */
    private boolean loading;
    /**
     * Keeps the footer row counted after load-more has been turned off, until an inner change at
     * the footer slot, onChanged or refreshLoadMore clears it.
     */
    private boolean loadMoreShown;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checked only when scrolling comes to rest, not on every scrolled pixel.
            if (canLoadMore() && !loading && newState == RecyclerView.SCROLL_STATE_IDLE
                    && loadMoreListener != null) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                int last = 0;
                // last is reused as a flag: 1 when the last visible position reaches the final
                // row. For example, with 10 inner items and a footer the count is 11, so a last
                // visible position of 10 gives 1. GridLayoutManager is a LinearLayoutManager
                // subclass, so grids also take this branch.
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    last = linearManager.findLastVisibleItemPosition();
                    if (last >= manager.getItemCount() - 1) {
                        last = 1;
                    } else {
                        last = 0;
                    }
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
                    // One entry per span; the largest value is the lowest row visible in any
                    // column.
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    last = findMax(lastPositions);
                    if (last >= manager.getItemCount() - 1) {
                        last = 1;
                    } else {
                        last = 0;
                    }
                } else {
                    final GridLayoutManager gridManager = (GridLayoutManager) manager;
                    last = gridManager.findLastVisibleItemPosition();
                    if (last >= manager.getItemCount() - 1) {
                        last = 1;
                    } else {
                        last = 0;
                    }
                }
                // The flag is set before calling out, so a listener that finishes synchronously
                // still has its data callback clear it afterwards.
                if (last == 1) {
                    loading = true;
                    loadMoreListener.onLoadMore(loadingState);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private boolean noMoreVisible;
    private boolean headerVisible;

    /**
     * Fired by LoadingState when it changes from enabled to disabled, so the footer stays counted
     * until its removal is reported.
     */
    private ResetCallback resetCallback = new ResetCallback() {
        @Override
        public void onReset() {
            loadMoreShown = true;
        }
    };
    private String emptyText;

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        setInnerAdapter(adapter);
    }

    /**
     * Reads last[0] before the loop, so the array must hold at least one entry.
     */
    private static int findMax(int[] last) {
        int max = last[0];
        for (int value : last) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * Disabling raises loadMoreShown through resetCallback. While attached, the inner notify then
     * reaches dataObserver.onChanged, which clears that flag again and refreshes this adapter.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadingState.setEnabled(enabled);
        innerAdapter.notifyDataSetChanged();
    }

    public void setHeaderView(View view) {
        headerView = view;
    }

    public void setLoadMoreShown(boolean loadMoreShown) {
        this.loadMoreShown = loadMoreShown;
    }

    /**
     * Direction -1 is towards the top; false means the list is at its start, for example when all
     * rows fit on screen.
     */
    public boolean canScrollUp() {
        if (recyclerView != null) {
            return ViewCompat.canScrollVertically(recyclerView, -1);
        }
        throw new NullPointerException(
                "mRecyclerView is null, you should setAdapter(recyclerAdapter);");
    }

    /**
     * The header counts only when it is both flagged visible and has a view.
     */
    private View getHeaderView() {
        if (headerVisible && headerView != null) {
            return headerView;
        }
        return null;
    }

    /**
     * While the header shows, each inner position is one less than its position here.
     */
    private int getHeaderCount() {
        return getHeaderView() != null ? 1 : 0;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    /**
     * Needs at least one inner item, so an empty list shows the empty row instead of a footer.
     */
    public boolean canLoadMore() {
        return loadingState.isEnabled() && innerAdapter.getItemCount() > 0;
    }

    public void setNoMoreVisible(boolean noMoreVisible) {
        this.noMoreVisible = noMoreVisible;
    }

    private boolean isEmpty() {
        return innerAdapter == null || innerAdapter.getItemCount() == 0;
    }

    /**
     * Called after inner inserts. While loading can continue, it rebinds the row at the inner item
     * count, e.g. 10 after the inner list grows to 10. Otherwise a lingering footer flag is
     * cleared and that row is removed if it currently holds a footer.
     */
    private void refreshLoadMore() {
        int position;
        if (canLoadMore()) {
            position = innerAdapter.getItemCount();
        } else {
            if (loadMoreShown) {
                loadMoreShown = false;
                position = innerAdapter.getItemCount();
                // findViewHolderForAdapterPosition gives null for a row that is not laid out, and
                // null fails instanceof.
                boolean loadMoreNoVisible = recyclerView
                        .findViewHolderForAdapterPosition(position) instanceof FooterHolder;
                if (loadMoreNoVisible) {
                    notifyItemRemoved(position);
                    return;
                }
            } else {
                return;
            }
        }
        // Reached when loading can continue, or when the flagged row was not a footer holder.
        notifyItemChanged(position);
    }

    private void setInnerAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("adapter can not be null!");
        }
        this.innerAdapter = adapter;
        // The state reports back to resetCallback, which ties its disabling to loadMoreShown.
        this.loadingState = new LoadingState(resetCallback);
    }

    @Override
    public int getItemCount() {
        // Total = inner items plus one footer plus one header. For example, 5 inner items with
        // load-more on and the header shown give 7; an empty inner list gives 1 plus the header,
        // and no footer.
        int count = innerAdapter.getItemCount();
        if (isEmpty()) { //Empty布局
            count = 1;
        } else {
            if (canLoadMore() || noMoreVisible) { //加载更多
                count++;
            } else {
                if (loadMoreShown) {
                    count++;
                }
            }
        }
        if (getHeaderView() != null) { //头布局
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The order matters: header first, then the empty row covers every other position, then
        // only the last position can be a footer.
        if (getHeaderView() != null && position == 0) {
            return ViewType.TYPE_HEADER_VIEW;
        } else if (isEmpty()) {
            return ViewType.TYPE_EMPTY_VIEW;
        } else if (position == getItemCount() - 1 && (canLoadMore() || loadMoreShown)) {
            return ViewType.TYPE_RECYCLERVIEW_LOAD_MORE;
        } else if (position == getItemCount() - 1
                && noMoreVisible
                && !canLoadMore()) {
            return ViewType.TYPE_RECYCLERVIEW_NO_MORE;
        }

        // The header takes position 0, so position 3 with a header maps to inner position 2.
        int innerPosition = position;
        if (getHeaderView() != null) {
            innerPosition--;
        }
        return innerAdapter.getItemViewType(innerPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
        // Registered while attached, as onDetachedFromRecyclerView unregisters it.
        innerAdapter.registerAdapterDataObserver(dataObserver);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid set before attaching gets the lookup; extra rows then span the full width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The previous lookup is kept so inner rows keep their spans; it is called with
            // positions here, header included.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == ViewType.TYPE_HEADER_VIEW
                            || viewType == ViewType.TYPE_RECYCLERVIEW_LOAD_MORE
                            || viewType == ViewType.TYPE_RECYCLERVIEW_NO_MORE
                            || viewType == ViewType.TYPE_EMPTY_VIEW) {
                        return gridManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding the footer while the list cannot scroll up requests the next page at once,
        // covering a short list where no scroll ever settles.
        if (holder instanceof FooterHolder) {
            if (!canScrollUp()
                    && loadMoreListener != null && !loading) {
                loading = true;
                loadMoreListener.onLoadMore(loadingState);
            }
        } else if (holder instanceof HeaderHolder
                || holder instanceof EmptyHolder
                || holder instanceof NoMoreHolder) {
            //do nothing
        } else {
            // Same header shift as in getItemViewType.
            int innerPosition = position;
            if (getHeaderView() != null) {
                innerPosition--;
            }
            innerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }

    /**
     * Optional custom views; when one is null, onCreateViewHolder inflates a default layout
     * instead.
     */
    private View headerView;
    private View footerView;
    private View noMoreView;
    private View emptyView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.TYPE_HEADER_VIEW) {
            if (getHeaderView() != null) {
                return new HeaderHolder(getHeaderView());
            }
        } else if (viewType == ViewType.TYPE_RECYCLERVIEW_LOAD_MORE) {
            if (footerView != null) {
                return new FooterHolder(footerView);
            }
            View view = ViewUtils.inflate(parent, R.layout.app_view_footer_base);
            return new FooterHolder(view);
        } else if (viewType == ViewType.TYPE_RECYCLERVIEW_NO_MORE) {
            if (noMoreView != null) {
                return new NoMoreHolder(noMoreView);
            }
            View view = ViewUtils.inflate(parent, R.layout.app_view_footer_base_no_more);
            return new NoMoreHolder(view);

        } else if (viewType == ViewType.TYPE_EMPTY_VIEW) {
            if (emptyView != null) {
                return new EmptyHolder(emptyView);
            }
            View view = ViewUtils.inflate(parent, R.layout.app_view_load_empty);
            // The empty text is only applied to the default layout, not to a view passed to
            // setEmptyView.
            if (!TextUtils.isEmpty(emptyText)) {
                TextView emptyTextView = (TextView) view.findViewById(R.id.tv_tips);
                emptyTextView.setText(emptyText);
            }
            return new EmptyHolder(view);
        }
        // Any other type goes to the inner adapter, so its view types must not use the four
        // ViewType values.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Undoes what onAttachedToRecyclerView added.
        recyclerView.removeOnScrollListener(scrollListener);
        innerAdapter.unregisterAdapterDataObserver(dataObserver);
        this.recyclerView = null;
    }

    /**
     * Forwards inner notifications with positions shifted by the header count. Each callback
     * clears loading, so any reported change ends the current load, even one that adds no items.
     */
    private RecyclerView.AdapterDataObserver dataObserver =
            new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A full refresh drops the lingering footer because the count is rebuilt.
                    if (loadMoreShown) {
                        loadMoreShown = false;
                    }
                    notifyDataSetChanged();
                    loading = false;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    if (loadMoreShown) {
                        // A start equal to the inner item count is the footer slot, so the
                        // lingering footer stops being counted.
                        if (positionStart == innerAdapter.getItemCount()) {
                            loadMoreShown = false;
                        }
                    }
                    notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
                    loading = false;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    if (loadMoreShown) {
                        if (positionStart == innerAdapter.getItemCount()) {
                            loadMoreShown = false;
                        }
                    }
                    notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
                    loading = false;
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
                    // The footer row may need rebinding or removal after new items arrive.
                    refreshLoadMore();
                    loading = false;
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    if (loadMoreShown) {
                        if (positionStart == innerAdapter.getItemCount()) {
                            loadMoreShown = false;
                        }
                    }
                    notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
                    loading = false;
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // While the footer lingers, moves into or out of its slot are rejected.
                    if (loadMoreShown) {
                        if (fromPosition == innerAdapter.getItemCount() ||
                                toPosition == innerAdapter.getItemCount()) {
                            throw new IllegalArgumentException(
                                    "can not move last position after setLoadMoreEnabled(false)");
                        }
                    }
                    notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
                    loading = false;
                }
            };

    /**
     * Negative ids for the extra rows; the inner adapter must avoid them.
     */
    private interface ViewType {
        int TYPE_HEADER_VIEW = -1;
        int TYPE_RECYCLERVIEW_LOAD_MORE = -2;
        int TYPE_RECYCLERVIEW_NO_MORE = -3;
        int TYPE_EMPTY_VIEW = -4;
    }

    /**
     * The state passed in lets the listener turn loading off once no more data exists.
     */
    public interface LoadMoreListener {
        void onLoadMore(LoadingState loadingState);
    }

    /**
     * Starts enabled.
     */
    public static class LoadingState {
        private boolean enabled = true;
        private ResetCallback callback;

        public LoadingState(ResetCallback callback) {
            this.callback = callback;
        }

        public void setEnabled(boolean enabled) {
            final boolean oldValue = this.enabled;
            this.enabled = enabled;
            // Only the change from enabled to disabled fires the callback; setting false again
            // does nothing.
            if (oldValue && !this.enabled) {
                callback.onReset();
            }
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    private interface ResetCallback {
        void onReset();
    }

    /**
     * The holder classes mark the row kind; onBindViewHolder recognises extra rows by class and
     * skips the inner adapter for them.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
            ViewUtils.setupItemView(itemView);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            ViewUtils.setupItemView(itemView);
        }
    }

    static class NoMoreHolder extends RecyclerView.ViewHolder {

        public NoMoreHolder(View itemView) {
            super(itemView);
            ViewUtils.setupItemView(itemView);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
            ViewUtils.setupItemView(itemView);
        }
    }
}
