/*
 * Loads one page of AppInfo items with command 10032, passing the search text as the keyword
 * parameter.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.model.AppInfo;

public class GameSearchRequest extends PagedRequest<AppInfo> {

    public GameSearchRequest load(int index, String stamp, int size, String keyword) {
        super.putParam("keyword", keyword);
        super.loadPage(10032, index, stamp, size, AppInfo.class);
        return this;
    }


}
