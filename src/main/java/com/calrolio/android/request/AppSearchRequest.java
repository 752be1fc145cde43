/*
 * Pages through app search results for a keyword with command 10032. The keyword is put as given,
 * so it must not be null.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.AppInfo;

public class AppSearchRequest extends PagedRequest<AppInfo> {

    public AppSearchRequest requestAppSearch(int page, String lastCur, int pageSize, String keyword) {
        putParam("keyword", keyword);
        requestPage(10032, page, lastCur, pageSize, AppInfo.class);
        return this;
    }
}
