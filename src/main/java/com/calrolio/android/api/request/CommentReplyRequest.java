/*
 * Posts a reply to a comment as command 10061 and marks itself finished once that command
 * succeeds. replyComment packs the target kind, the target id, the comment id, the reply being
 * answered and the text into one map and dispatches it to the ApiConfig URL; the response body is
 * never read.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class CommentReplyRequest extends ArrayResponseHandler {

    /**
     * Public and not final, so any code can change this one value shared by all callers; nothing
     * in this class reads it.
     */
    public static int defaultType = 1;

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    public CommentReplyRequest replyComment(String content, int target, String targetId, String commentId, String toReplyId) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10061);
        params.put("target", target);
        params.put("targetId", targetId);
        params.put("commentId", commentId);
        params.put("toReplyId", toReplyId);
        params.put("content", content);
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        // Completion depends only on the event code, so even an empty response finishes the
        // request.
        if (event == 10061) {
            setFinished(true);
        }
        return true;
    }
}
