/*
 * Loads a paged list on a background handler and delivers the results to the view on the UI
 * thread. loadPage and refresh post a task message, and handleBackgroundMessage fetches the page
 * through fetchPage, which picks a cursor from the previous result held in currentResult. It then
 * posts a success or failure message that handleUiMessage turns into a BaseListView callback.
 * Subclasses shape the request through getFirstPage, getPageSize, getDataClass, requestPage and
 * postProcess.
 */
package com.calrolio.android.common.base;

import android.os.Message;
import android.text.TextUtils;

import com.calrolio.android.common.model.ListResult;
import com.calrolio.android.data.api.request.PagedRequest;
import com.calrolio.android.framework.base.BaseHandlerPresenter;

public abstract class BaseListPresenter<V extends BaseListPresenter.BaseListView,M> extends BaseHandlerPresenter<V> {

    private static final int MSG_PAGE_LOADED = 4099;
    private static final int MSG_PAGE_LOAD_FAILED = 4100;
    private static final int MSG_BEFORE_LOAD = 4101;
    private static final int MSG_REFRESH_DATA = 65537;
    private static final int MSG_REFRESH_FAILED = 65538;
    private static final int TASK_LOAD_PAGE = 8193;
    private static final int TASK_REFRESH = 8194;

    /**
     * Written only through fetchPage on the background thread and overwritten even with null, so
     * after one failed page the next request starts again from cursor "0".
     */
    private ListResult<M> currentResult;

    public BaseListPresenter(V v) {
        super(v);
    }

    protected Class getDataClass() {
        return null;
    }

    protected int getFirstPage() {
        return 0;
    }

    /**
     * The cursor stays "0" for a refresh, for page 1, with no previous result, or when that
     * result's cursor is empty. For example, loadPage(3) after page 2 returned cursor "x" requests
     * page 3 with "x", while refresh always sends page 1 with "0".
     */
    private ListResult<M> fetchPage(boolean isRefresh,int page) {
        String cursor = "0";
        if (!isRefresh && page!=1 && currentResult!=null && !TextUtils.isEmpty(currentResult.getCursor())) {
            cursor = currentResult.getCursor();
        }
        currentResult = requestPage(page,cursor);
        return currentResult;
    }

    protected ListResult<M> requestPage(int page,String cursor) {
        PagedRequest<M> request = new PagedRequest<M>().load(getFirstPage(),page,cursor,getPageSize(),getDataClass());
        // A failed request yields null, which handleBackgroundMessage turns into a failure message
        // instead of data.
        return request.isSuccess()?request.getListener():null;
    }

    protected ListResult<M> postProcess(ListResult<M> result) {
        return result;
    }

    public void loadPage(int page) {
        Message message = obtainBackgroundMessage();
        message.what = TASK_LOAD_PAGE;
        message.arg1 = page;
        sendBackgroundMessage(message);
    }

    @Override
    public void handleBackgroundMessage(Message message) {
        switch (message.what) {
            case TASK_LOAD_PAGE: {
                int page = message.arg1;
                // Only page 1 triggers onLoadStarted on the view; later pages load without that
                // signal.
                if (page==1) sendEmptyUiMessage(MSG_BEFORE_LOAD);
                ListResult<M> result = fetchPage(false,page);
                if (result!=null) {
                    Message msg = obtainUiMessage();
                    msg.what = MSG_PAGE_LOADED;
                    // postProcess runs on the background thread before posting, while
                    // currentResult keeps what requestPage returned.
                    msg.obj = postProcess(result);
                    msg.sendToTarget();
                } else {
                    Message msg = obtainUiMessage();
                    msg.what = MSG_PAGE_LOAD_FAILED;
                    // The failed page number travels in arg1 and reaches the view as the argument
                    // of onPageFailed.
                    msg.arg1 = page;
                    sendUiMessage(msg);
                }
                break;
            }
            case TASK_REFRESH: {
                ListResult<M> result = fetchPage(true,1);
                if (result!=null) {
                    Message msg = obtainUiMessage();
                    msg.what = MSG_REFRESH_DATA;
                    msg.obj = postProcess(result);
                    msg.sendToTarget();
                } else {
                    // A failed refresh only calls onLoadFinished; no error code reaches the view.
                    sendEmptyUiMessage(MSG_REFRESH_FAILED);
                }
                break;
            }
            default:
                break;
        }
    }

    public void refresh() {
        sendEmptyBackgroundMessage(TASK_REFRESH);
    }

    @Override
    public void handleUiMessage(Message message) {
        switch (message.what) {
            case MSG_REFRESH_DATA:
                // The instanceof check also rejects a null obj; the second argument is true only
                // when the result's page index is 0.
                if (view!=null && message.obj instanceof ListResult) {
                    ListResult<M> r = (ListResult<M>)message.obj;
                    ((BaseListView)view).onRefreshData(r,r.getPageIndex()==0);
                }
                break;
            case MSG_REFRESH_FAILED:
                if (view!=null) {
                    ((BaseListView)view).onLoadFinished();
                }
                break;
            case MSG_BEFORE_LOAD:
                if (view!=null) {
                    ((BaseListView)view).onLoadStarted();
                }
                break;
            case MSG_PAGE_LOADED:
                if (view!=null && message.obj instanceof ListResult) {
                    ListResult<M> r = (ListResult<M>)message.obj;
                    ((BaseListView)view).onPageData(r,r.getPageIndex()==0);
                }
                break;
            case MSG_PAGE_LOAD_FAILED:
                if (view!=null) {
                    ((BaseListView)view).onPageFailed(message.arg1);
                }
                break;
            default:
                break;
        }
    }

    public int getPageSize() {
        // Passed to every request built by requestPage; subclasses may override it.
        return 10;
    }

    public interface BaseListView<M> {
        void onRefreshData(ListResult<M> result,boolean isFull);
        void onItemChanged(int index,M info);
        void onPageFailed(int error_code);
        void onPageData(ListResult<M> result,boolean isFull);
        void onLoadStarted();
        void onLoadFinished();
    }
}
