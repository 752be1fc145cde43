/*
 * Pages through a special's apps: stores specialId, then loadPage sends command 10020 and parses
 * AppInfo entries.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.data.entity.AppInfo;

public class SpecialAppRequest extends PagedRequest<AppInfo> {
  public SpecialAppRequest loadSpecialApps(int page, String sortField, int pageSize, String specialId) {
    putParam("specialId", specialId);
    loadPage(10020, page, sortField, pageSize, AppInfo.class);
    return this;
  }
}
