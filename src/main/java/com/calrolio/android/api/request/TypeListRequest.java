/*
 * Requests one page of AppInfo results for command 10029 filtered by an integer type, through the
 * shared paged-request flow.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.model.AppInfo;

public class TypeListRequest extends PagedRequest<AppInfo> {

    public TypeListRequest loadByType(int page, String lastId, int pageSize, int type) {
        putParam("type", type);
        loadPage(10029, page, lastId, pageSize, AppInfo.class);
        return this;
    }


}
