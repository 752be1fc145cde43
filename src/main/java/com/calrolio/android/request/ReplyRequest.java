/*
 * Fetches a page of ReplyInfo replies with command 10059. appId and commentId are set as extra
 * parameters through putParam before requestPage is called.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.ReplyInfo;

/**
 * 回复列表
 */
public class ReplyRequest extends PagedRequest<ReplyInfo> {


    public ReplyRequest fetchReplies(int pageIndex, String cursor, int pageSize, String appId, String commentId) {
        putParam("appId", appId);
        putParam("commentId", commentId);
        requestPage(10059, pageIndex, cursor, pageSize, ReplyInfo.class);
        return this;
    }


}
