/*
 * Asks for a page of apps for a tag with command 10031. Unlike the tag feed request, it also sends
 * sortType.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.AppInfo;

public class AppTagListRequest extends PagedRequest<AppInfo> {
    public AppTagListRequest requestAppsByTag(int page, String lastCur, int pageSize, String tagId, String sortType) {
        putParam("tagId", tagId);
        putParam("sortType", sortType);
        requestPage(10031, page, lastCur, pageSize, AppInfo.class);
        return this;
    }
}
