/*
 * Feeds a paged list of apps filtered by one tag keyword. ListPresenter calls requestData with a
 * page and cursor, and it returns the AppTagFeedRequest page, or null when the request fails.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.request.AppTagFeedRequest;

public class AppListPresenter2 extends ListPresenter<AppListPresenter2.AppListView, AppInfo> {

    public interface AppListView extends com.calrolio.android.common.base.ListPresenter.ListView<AppInfo> {

    }


    private String keyword;

    public AppListPresenter2(AppListView view, String keyword) {
        super(view);
        this.keyword = keyword;
    }

    @Override
    protected PageResult<AppInfo> requestData(int page, String cursor) {
        // A null keyword is replaced by "" and stored in the field, so every later page sends an
        // empty string rather than null.
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        AppTagFeedRequest appsRequest = new AppTagFeedRequest();
        appsRequest.requestAppsByTagOnly(page,cursor, getPageSize(), keyword);
        if (appsRequest.isSuccess()) {
            return appsRequest.getResult();
        } else {
            // null is how a failed page is reported back to ListPresenter.
            return null;
        }
    }
}
