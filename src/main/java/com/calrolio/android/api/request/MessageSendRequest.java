/*
 * Sends a feedback message as command 10019 and marks itself finished when that command succeeds.
 * sendMessage copies the title and content out of the Feedback into one map and dispatches it to
 * the ApiConfig URL.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.Feedback;

import java.util.ArrayList;
import java.util.Hashtable;

public class MessageSendRequest extends ArrayResponseHandler {

    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        if (event == 10019) {
            setFinished(true);
        }
        return true;
    }

    /**
     * feedback must not be null, since its getters are called directly; only its title and content
     * are sent.
     */
    public MessageSendRequest sendMessage(Feedback feedback) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10019);
        params.put("title", feedback.getTitle());
        params.put("content", feedback.getContent());
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }

}
