/*
 * Pages through an app's comments: stores appId, then loadPage sends command 10058 and parses
 * CommentInfo entries.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.data.entity.CommentInfo;

public class CommentListRequest extends PagedRequest<CommentInfo> {
  public CommentListRequest loadComments(int page, String sortField, int pageSize, String appId) {
    putParam("appId", appId);
    loadPage(10058, page, sortField, pageSize, CommentInfo.class);
    return this;
  }
}
