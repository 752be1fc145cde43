/*
 * Requests one page of AmwayItem results for command 10058, filtered by an app id, through the
 * shared paged-request flow.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.model.AmwayItem;

public class AppIdListRequest extends PagedRequest<AmwayItem> {

    public AppIdListRequest loadByAppId(int page, String lastId, int pageSize, String appId) {
        putParam("appId", appId);
        loadPage(10058, page, lastId, pageSize, AmwayItem.class);
        return this;
    }

}
