/*
 * Loads pages of apps ordered by a sort type fixed at construction. Each request sends the page
 * index, last id, page size and sort type, and a failed request returns null.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.request.AppTypeListRequest;

public class AppSearchPresenter extends ListPresenter<AppSearchPresenter.AppSearchView, AppInfo> {

    /**
     * The -1 initializer is replaced by the constructor argument before any request can run.
     */
    private int sortType = -1;

    public AppSearchPresenter(AppSearchView view, int sortType) {
        super(view);
        this.sortType = sortType;
    }

    @Override
    protected PageResult<AppInfo> requestData(int pageIndex, String lastId) {
        AppTypeListRequest request = new AppTypeListRequest();

        request.requestAppsByType(pageIndex, lastId, getPageSize(), sortType);
        if (request.isSuccess()) {
            return request.getResult();
        }
        return null;
    }

    public interface AppSearchView extends ListPresenter.ListView<AppInfo> {

    }
}
