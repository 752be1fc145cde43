/*
 * Pages through custom entries matching a keyword, using command 10018 and parsing CustomInfo
 * entries.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.data.entity.CustomInfo;

public class CustomSearchRequest extends PagedRequest<CustomInfo> {
  public CustomSearchRequest searchCustoms(int page, String sortField, int pageSize, String query) {
    // A null or empty query becomes an empty string, because Hashtable rejects null values.
    putParam("keyword", TextUtils.isEmpty(query) ? "" : query);
    loadPage(10018, page, sortField, pageSize, CustomInfo.class);
    return this;
  }
}
