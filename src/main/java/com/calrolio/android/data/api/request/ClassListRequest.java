/*
 * Fetches one page of AppItem results with command 10010, putting classId into the shared params
 * before PagedRequest.load sends them.
 */
package com.calrolio.android.data.api.request;

import com.calrolio.android.common.model.AppItem;

public class ClassListRequest extends PagedRequest<AppItem> {

    public ClassListRequest loadClassList(int page, String lastId, int pageSize, String classId) {
        putParam("classId", classId);
        super.load(10010, page, lastId, pageSize, AppItem.class);
        return this;
    }
}
