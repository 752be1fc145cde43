/*
 * Pages through apps with a given tag: stores tagId, then loadPage sends command 10070 and parses
 * AppInfo entries.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.data.entity.AppInfo;

public class TagAppRequest extends PagedRequest<AppInfo> {
  public TagAppRequest loadTagApps(int page, String sortField, int pageSize, String tagId) {
    putParam("tagId", tagId);
    loadPage(10070, page, sortField, pageSize, AppInfo.class);
    return this;
  }
}
