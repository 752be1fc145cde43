/*
 * Requests one page of AppItem results for command 10030; columnId goes into the shared params
 * before load sends them.
 */
package com.calrolio.android.data.api.request;

import com.calrolio.android.common.model.AppItem;

public class ColumnListRequest extends PagedRequest<AppItem> {

    public ColumnListRequest loadColumns(int page, String lastId, int pageSize, String columnId) {
        putParam("columnId", columnId);
        super.load(10030, page, lastId, pageSize, AppItem.class);
        return this;
    }
}
