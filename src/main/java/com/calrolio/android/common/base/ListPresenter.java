/*
 * Loads a list page by page in the background and reports each step to a ListView. reload and
 * requestPage post work codes 8194 and 8193, which handleWorkerMessage serves through fetchPage
 * and requestData. It answers with result codes that onMessage turns into view calls: a reloaded
 * page to onDataLoaded, other pages to onMoreDataLoaded, a failed reload to onRefreshComplete, a
 * failed page to onLoadError, and a page-1 start to onLoadStart. currentPage keeps the last result
 * so its cursor can fetch the next page.
 */
package com.calrolio.android.common.base;

import android.os.Message;
import android.text.TextUtils;

import com.calrolio.android.request.PagedRequest;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BackgroundPresenter;

public abstract class ListPresenter<V extends ListPresenter.ListView, M> extends BackgroundPresenter<V> {
    /**
     * The last page returned, or null after a failed fetch; only its cursor is read, to continue
     * paging.
     */
    private PageResult<M> currentPage;

    public ListPresenter(V view) {
        super(view);
    }

    @Override
    public void onMessage(Message message) {
        boolean isEnd;
        switch (message.what) {
            case 65538:
                // Every case checks view first, so a message that arrives after the view is gone
                // does nothing.
                if (this.view != null) {
                    this.view.onRefreshComplete();
                    return;
                }
                return;
            case 4101:
                if (this.view != null) {
                    this.view.onLoadStart();
                    return;
                }
                return;
            case 65537:
                if (this.view != null && (message.obj instanceof PageResult)) {
                    PageResult<M> pageResult = (PageResult) message.obj;
                    ListView listView = this.view;
                    // A message whose obj is not a PageResult is ignored.
                    if (pageResult.getHasMore() == 0) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }
                    listView.onDataLoaded(pageResult, isEnd);
                    return;
                }
                return;
            case 4099:
                if (this.view != null && (message.obj instanceof PageResult)) {
                    PageResult<M> pageResult = (PageResult) message.obj;
                    ListView listView = this.view;
                    if (pageResult.getHasMore() == 0) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }
                    listView.onMoreDataLoaded(pageResult, isEnd);
                    return;
                }
                return;
            case 4100:
                if (this.view != null) {
                    this.view.onLoadError(message.arg1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    // 8194 reloads the first page, 8193 loads the page given in arg1
    @Override
    public void handleWorkerMessage(Message message) {
        switch (message.what) {
            case 8194:
                // A reload always fetches page 1 from cursor 0. Success goes to onDataLoaded;
                // failure only ends the refresh through onRefreshComplete and shows no error.
                PageResult<M> result = fetchPage(true, 1);
                if (result != null) {
                    Message m = obtainMessage();
                    m.what = 65537;
                    // transformPage's return value is discarded, so an override must change the
                    // given page in place instead of returning a new one.
                    transformPage(result);
                    m.obj = result;
                    m.sendToTarget();
                    return;
                }
                sendEmptyMessage(65538);
                return;
            case 8193:
                int page = message.arg1;
                // Only a page-1 request announces a load start, so showLoading runs for a first
                // load and not for each further page.
                if (page == 1) {
                    sendEmptyMessage(4101);
                }
                PageResult<M> data = fetchPage(false, page);
                if (data != null) {
                    Message m = obtainMessage();
                    m.what = 4099;
                    transformPage(data);
                    m.obj = data;
                    m.sendToTarget();
                    return;
                }
                // The failed page number rides in arg1 and reaches onLoadError.
                Message m = obtainMessage();
                m.what = 4100;
                m.arg1 = page;
                sendMessage(m);
                return;
            default:
                return;
        }
    }

    /**
     * Sends 8194, which reloads page 1 with cursor "0".
     */
    public void reload() {
        sendEmptyWorkerMessage(8194);
    }


    /**
     * Starts from cursor 0 for a reload, for page 1, or when there is no usable previous cursor;
     * otherwise it continues from the last page's cursor. For example, if page 2 came back with
     * cursor abc, requestPage(3) sends abc. The result, null included, replaces currentPage, so
     * after a failed fetch the next page starts again from 0.
     */
    private PageResult<M> fetchPage(boolean first, int page) {
        String cursor;
        if (first
                || page == 1
                || currentPage == null
                || TextUtils.isEmpty(this.currentPage.getCursor())) {
            cursor = "0";
        } else {
            cursor = this.currentPage.getCursor();
        }
        this.currentPage = requestData(page, cursor);
        return this.currentPage;
    }

    /**
     * Returns null for a failed request, which handleWorkerMessage treats as a failed load.
     */
    protected PageResult<M> requestData(int page, String cursor) {
        PagedRequest request = new PagedRequest<>();
        // The start page, the page size of 10 and the null entity class are defaults that
        // subclasses override to shape the request.
        request.requestPage(getStartPage(), page, cursor, getPageSize(), getEntityClass());
        if (request.isSuccess()) {
            return request.getResult();
        }
        return null;
    }

    public void requestPage(int page) {
        Message message = obtainWorkerMessage();
        message.what = 8193;
        message.arg1 = page;
        sendWorkerMessage(message);
    }

    protected PageResult<M> transformPage(PageResult<M> pageResult) {
        return pageResult;
    }

    protected Class getEntityClass() {
        return null;
    }

    public int getPageSize() {
        return 10;
    }

    protected int getStartPage() {
        return 0;
    }

    public interface ListView<M> {
        void onRefreshComplete();

        void onItemUpdated(int position, M item);

        void onDataLoaded(PageResult<M> pageResult, boolean isEnd);

        void onMoreDataLoaded(PageResult<M> pageResult, boolean isEnd);

        void onLoadError(int page);

        void onLoadStart();

        void onItemClick(int position, M item);
    }
}
