/*
 * Posts a comment with command 10061, carrying the target kind, target id, comment id, reply id
 * and text in one map. handleSuccess marks success on any 10061 response and keeps nothing from
 * its body.
 */
package com.calrolio.android.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;

public class SendCommentRequest extends CommandResponseTask {
    public static int defaultTarget = 1;

    public SendCommentRequest sendComment(String content, int target, String targetId, String commentId, String toReplyId) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10061);
        param.put("target", target);
        param.put("targetId", targetId);
        // Every value here goes into a Hashtable, which throws NullPointerException on null.
        // commentId and toReplyId must therefore always be passed, for example as an empty string
        // when they have no value.
        param.put("commentId", commentId);
        param.put("toReplyId", toReplyId);
        param.put("content", content);
        paramList.add(param);
        runTask(new SendCommentRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == 10061) {
            setSuccess(true);
        }
        return true;
    }

    class SendCommentRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
