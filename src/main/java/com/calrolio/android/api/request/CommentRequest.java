/*
 * Loads one page of ChatMessage items with command 10059 for an appId, sending parentId under the
 * key commentId.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.model.ChatMessage;

/**
 * Description: 评论接口
 */
public class CommentRequest extends PagedRequest<ChatMessage> {

    public CommentRequest load(int index, String stamp, int size, String appId, String parentId) {
        super.putParam("appId", appId);
        super.putParam("commentId", parentId);
        super.loadPage(10059, index, stamp, size, ChatMessage.class);
        return this;
    }
}
