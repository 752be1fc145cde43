/*
 * Asks for a page of apps in one special list, identified by specialId, with command 10020 and the
 * given sortType. Both values must be non-null.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.AppInfo;

public class AppSpecialListRequest extends PagedRequest<AppInfo> {

    public AppSpecialListRequest requestAppsBySpecial(int page, String lastCur, int pageSize, String specialId, String sortType) {
        putParam("specialId", specialId);
        putParam("sortType", sortType);
        requestPage(10020, page, lastCur, pageSize, AppInfo.class);
        return this;
    }
}
