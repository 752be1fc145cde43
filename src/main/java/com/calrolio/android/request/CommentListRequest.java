/*
 * Asks for a page of comments on one app with command 10058. Results are parsed into a PageResult
 * of CommentInfo.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.CommentInfo;

public class CommentListRequest extends PagedRequest<CommentInfo> {

    public CommentListRequest requestComments(int page, String lastTime, int pageSize, String appId) {
        putParam("appId", appId);
        requestPage(10058, page, lastTime, pageSize, CommentInfo.class);
        return this;
    }
}
