/*
 * Pages through apps of one type: stores type as an Integer, then loadPage sends command 10029 and
 * parses AppInfo entries.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.data.entity.AppInfo;

public class TypeAppRequest extends PagedRequest<AppInfo> {

  public TypeAppRequest loadAppsByType(int page, String sortField, int pageSize, int type) {
    putParam("type", type);
    loadPage(10029, page, sortField, pageSize, AppInfo.class);
    return this;
  }
}
