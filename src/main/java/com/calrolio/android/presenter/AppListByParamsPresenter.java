/*
 * Loads pages of AppInfo by building one of five request types, chosen by an integer mode. Each
 * request gets the same page, cursor, page size, sort order and id. requestData runs the request
 * in the calling thread and returns its result only when the request reports success, otherwise
 * null. A blank sort order or id is replaced with "0" on the first call and kept in the fields for
 * later pages.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.request.AppClassListRequest;
import com.calrolio.android.request.AppColumnListRequest;
import com.calrolio.android.request.AppIdListRequest;
import com.calrolio.android.request.AppSpecialListRequest;
import com.calrolio.android.request.AppTagListRequest;
import com.calrolio.android.request.PagedRequest;

public class AppListByParamsPresenter extends ListPresenter<AppListByParamsPresenter.AppListView, AppInfo> {

    private int mode;
    private String categoryId;
    private String sortOrder;

    public AppListByParamsPresenter(AppListView view, int mode, String id, String sortOrder) {
        super(view);
        this.mode = mode;
        this.categoryId = id;
        this.sortOrder = sortOrder;
    }

    @Override
    protected PageResult<AppInfo> requestData(int page, String cursor) {

        // The substituted "0" is written back to the field, so every later page reuses it instead
        // of checking again.
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = "0";
        }

        if (TextUtils.isEmpty(categoryId)) {
            categoryId = "0";
        }

        PagedRequest request = null;

        // Case order differs from numeric order: 1 is the class request, 2 tag, 3 column, 4 id and
        // 5 special. Any other mode leaves request null.
        switch (mode) {
            case 1:
                // Only the class request takes an extra argument, an empty string between the sort
                // order and the id.
                request = new AppClassListRequest();
                ((AppClassListRequest) request).requestAppsByClass(page, cursor, getPageSize(), sortOrder, "", categoryId);
                break;

            case 4:
                request = new AppIdListRequest();
                ((AppIdListRequest) request).requestAppsById(page, cursor, getPageSize(), sortOrder, categoryId);
                break;

            case 2:
                request = new AppTagListRequest();
                ((AppTagListRequest) request).requestAppsByTag(page, cursor, getPageSize(), sortOrder, categoryId);
                break;

            case 3:
                request = new AppColumnListRequest();
                ((AppColumnListRequest) request).requestAppsByColumn(page, cursor, getPageSize(), sortOrder, categoryId);
                break;

            // Mode 5 is the last case, so it needs no break to stop falling through.
            case 5:
                request = new AppSpecialListRequest();
                ((AppSpecialListRequest) request).requestAppsBySpecial(page, cursor, getPageSize(),
                        sortOrder, categoryId);
        }

        // An unknown mode and a failed request both end here with null, so the caller sees the
        // same outcome for either.
        if (request != null && request.isSuccess()) {
            return request.getResult();
        }

        return null;
    }


    public interface AppListView extends ListView<AppInfo> {

    }
}
