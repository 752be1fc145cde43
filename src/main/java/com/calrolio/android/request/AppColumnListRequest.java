/*
 * Asks for a page of apps in one column with command 10030, sorted by sortType. The lastCur cursor
 * is sent under the "lastId" key.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.AppInfo;

public class AppColumnListRequest extends PagedRequest<AppInfo> {

    public AppColumnListRequest requestAppsByColumn(int page, String lastCur, int pageSize, String columnId, String sortType) {
        putParam("columnId", columnId);
        putParam("sortType", sortType);
        requestPage(10030, page, lastCur, pageSize, AppInfo.class);
        return this;
    }
}
