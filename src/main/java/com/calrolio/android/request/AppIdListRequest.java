/*
 * Asks for a page of apps tied to one id with command 10103, sorted by sortType. Neither id nor
 * sortType may be null.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.AppInfo;

public class AppIdListRequest extends PagedRequest<AppInfo> {

    public AppIdListRequest requestAppsById(int page, String lastCur, int pageSize, String id, String sortType) {
        putParam("id", id);
        putParam("sortType", sortType);
        requestPage(10103, page, lastCur, pageSize, AppInfo.class);
        return this;
    }
}
