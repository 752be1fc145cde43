/*
 * Requests one page of AppInfo results for command 10031, filtered by tag id and ordered by the
 * given sort value, through the shared paged-request flow.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.model.AppInfo;

public class TagSortedListRequest extends PagedRequest<AppInfo> {


    public TagSortedListRequest loadByTagAndSort(int page, String lastId, int pageSize, String tagId, String sort) {
        putParam("tagId", tagId);
        putParam("sortType", sort);
        loadPage(10031, page, lastId, pageSize, AppInfo.class);
        return this;
    }


}
