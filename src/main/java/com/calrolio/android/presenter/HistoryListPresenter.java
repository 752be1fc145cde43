/*
 * Supplies pages of AppInfo to the base list presenter by forwarding each requestPage call to a
 * TypeListRequest. Both arguments pass through unchanged, together with the base page limit and
 * the pageSize given at construction. A failed request yields null instead of a response.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.api.request.TypeListRequest;
import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.PagedResponse;

public class HistoryListPresenter extends BasePresenter<HistoryListPresenter.HistoryListView, AppInfo> {

    public interface HistoryListView extends BasePresenter.BaseView<AppInfo> {
    }

    private int pageSize = -1;

    public HistoryListPresenter(HistoryListView view, int pageSize) {
        super(view);
        this.pageSize = pageSize;
    }

    @Override
    protected PagedResponse<AppInfo> requestPage(int arg0, String arg1) {
        TypeListRequest request = new TypeListRequest();
        request.loadByType(arg0, arg1, getPageLimit(), pageSize);
        if (request.isSuccess()) {
            return request.getResponse();
        }
        return null;
    }

}
