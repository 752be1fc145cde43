/*
 * Pages through shared apps matching a keyword with command 10073, parsing ShareAppInfo entries.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.data.entity.ShareAppInfo;

public class ShareSearchRequest extends PagedRequest<ShareAppInfo> {
  public ShareSearchRequest searchShareApps(int page, String sortField, int pageSize, String query) {
    // A null query is replaced by an empty string, because Hashtable rejects nulls.
    putParam("keyword", TextUtils.isEmpty(query) ? "" : query);
    loadPage(10073, page, sortField, pageSize, ShareAppInfo.class);
    return this;
  }
}
