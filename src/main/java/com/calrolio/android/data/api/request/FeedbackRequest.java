/*
 * Submits a Feedback object's nickname, title and content as one command 10019, and marks success
 * when a response for that command arrives.
 */
package com.calrolio.android.data.api.request;

import com.calrolio.android.common.model.Feedback;
import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class FeedbackRequest extends JsonResponseHandler {

    public FeedbackRequest submitFeedback(Feedback feedback) {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> issue = new Hashtable<String, Object>();
        issue.put("cmd", 10019);
        // The getter values go in as they are; Hashtable throws NullPointerException on a null
        // value, so every field of feedback must be set.
        issue.put("nickName", feedback.getNickName());
        issue.put("title", feedback.getTitle());
        issue.put("content", feedback.getContent());
        reqTable.add(issue);
        sendRequest(new FeedbackHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        // No payload is parsed, so even an empty response counts as success.
        if (cmd == 10019) {
            setSuccess(true);
        }
        return true;
    }

    class FeedbackHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}
