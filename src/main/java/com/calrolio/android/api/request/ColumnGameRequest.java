/*
 * Loads one page of AppInfo items with command 10030, adding the columnId parameter before
 * loadPage runs.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.model.AppInfo;

public class ColumnGameRequest extends PagedRequest<AppInfo> {

    public ColumnGameRequest load(int index, String stamp, int size, String columnId) {
        super.putParam("columnId", columnId);
        super.loadPage(10030, index, stamp, size, AppInfo.class);
        return this;
    }
}
