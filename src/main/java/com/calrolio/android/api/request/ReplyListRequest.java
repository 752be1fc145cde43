/*
 * Pages through replies to one comment of an app: stores appId and commentId, then loadPage sends
 * command 10059 and parses ReplyInfo entries.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.data.entity.ReplyInfo;

public class ReplyListRequest extends PagedRequest<ReplyInfo> {
  public ReplyListRequest loadReplies(int page, String sortField, int pageSize,
      String appId, String commentId) {
    putParam("appId", appId);
    putParam("commentId", commentId);
    loadPage(10059, page, sortField, pageSize, ReplyInfo.class);
    return this;
  }
}
