/*
 * Pages through a column's apps: stores columnId as an extra parameter, then loadPage sends
 * command 10030 and parses AppInfo entries.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.data.entity.AppInfo;

public class ColumnAppRequest extends PagedRequest<AppInfo> {
  public ColumnAppRequest loadColumn(int page, String sortField, int pageSize, String columnId) {
    putParam("columnId", columnId);
    loadPage(10030, page, sortField, pageSize, AppInfo.class);
    return this;
  }
}
