/*
 * Asks for a page of apps of one numeric type with command 10029. The int type is boxed before it
 * is stored.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.AppInfo;

public class AppTypeListRequest extends PagedRequest<AppInfo> {
    public AppTypeListRequest requestAppsByType(int page, String lastTime, int pageSize, int type) {
        putParam("type", type);
        requestPage(10029, page, lastTime, pageSize, AppInfo.class);
        return this;
    }
}
