/*
 * Pages through app search results: stores the keyword parameter, then loadPage sends command
 * 10032 and parses AppInfo entries.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.data.entity.AppInfo;

public class AppSearchRequest extends PagedRequest<AppInfo> {
  public AppSearchRequest searchApps(int page, String sortField, int pageSize, String query) {
    putParam("keyword", query);
    loadPage(10032, page, sortField, pageSize, AppInfo.class);
    return this;
  }
}
