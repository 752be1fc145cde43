/*
 * Asks for a page of apps for a tag with command 10070, sending only tagId and no sortType.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.AppInfo;

public class AppTagFeedRequest extends PagedRequest<AppInfo> {
    public AppTagFeedRequest requestAppsByTagOnly(int page, String lastCur, int pageSize, String tagId) {
        putParam("tagId", tagId);
        requestPage(10070, page, lastCur, pageSize, AppInfo.class);
        return this;
    }
}
