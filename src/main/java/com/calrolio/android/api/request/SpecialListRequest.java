/*
 * Requests one page of AppInfo results for command 10020 within one special id, through the shared
 * paged-request flow.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.model.AppInfo;

public class SpecialListRequest extends PagedRequest<AppInfo> {

    public SpecialListRequest loadBySpecialId(int page, String lastId, int pageSize, String id) {
        putParam("specialId", id);
        loadPage(10020, page, lastId, pageSize, AppInfo.class);
        return this;
    }

}
