/*
 * Configures a LoadMoreAdapter fluently: create wraps the given adapter, the with methods set
 * options, and into installs the adapter on a RecyclerView and returns it. Calling the with
 * methods before into matters for withLoadMore, since before attaching the inner notify does not
 * reach the adapter's observer.
 */
package com.calrolio.android.ui.widget.loadmore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 加载更多建造者
 * 用于对加载更多的设置
 */

public class LoadMoreBuilder {

    private final LoadMoreAdapter loadMore;

    public LoadMoreBuilder(LoadMoreAdapter loadMore) {
        this.loadMore = loadMore;
    }

    public static LoadMoreBuilder create(RecyclerView.Adapter adapter) {
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(adapter);
        return new LoadMoreBuilder(loadMoreAdapter);
    }

    /**
     * Setting the adapter attaches it, which installs the scroll listener, the data observer and
     * any grid span lookup.
     */
    public LoadMoreAdapter into(RecyclerView recyclerView) {
        recyclerView.setAdapter(loadMore);
        return loadMore;
    }

    public LoadMoreBuilder withListener(LoadMoreAdapter.LoadMoreListener listener) {
        loadMore.setLoadMoreListener(listener);
        return this;
    }

    public LoadMoreBuilder withLoadMore(boolean loadMoreEnabled) {
        loadMore.setLoadMoreEnabled(loadMoreEnabled);
        // Before attaching, the reset flag raised by disabling is not cleared by the observer, so
        // it is cleared here directly.
        if (!loadMoreEnabled) {
            loadMore.setLoadMoreShown(loadMoreEnabled);
        }
        return this;
    }

    public LoadMoreBuilder withNoMore(boolean isShowNoMore) {
        loadMore.setNoMoreVisible(isShowNoMore);
        return this;
    }
}
