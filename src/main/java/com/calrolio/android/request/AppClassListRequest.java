/*
 * Asks for a page of apps filtered by classId, tagId and sortType with command 10010. None of
 * these may be null, since the shared Hashtable rejects null values.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.AppInfo;

public class AppClassListRequest extends PagedRequest<AppInfo> {
    public AppClassListRequest requestAppsByClass(int page, String lastTime, int pageSize, String classId, String tagId, String sortType) {
        putParam("classId", classId);
        putParam("tagId", tagId);
        putParam("sortType", sortType);
        requestPage(10010, page, lastTime, pageSize, AppInfo.class);
        return this;
    }
}
