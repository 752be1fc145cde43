/*
 * Sends a message text to a target, given as an int kind plus an id, with command 10060 in a
 * single signed request. Any 10060 response, even an empty one, sets success, and the body is not
 * kept.
 */
package com.calrolio.android.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;

public class SendMessageRequest extends CommandResponseTask {
    public static int defaultTarget = 1;

    public SendMessageRequest sendMessage(String content, int target, String targetId) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10060);
        // target is boxed to Integer. targetId and content must be non-null, since Hashtable
        // rejects null values.
        param.put("target", target);
        param.put("targetId", targetId);
        param.put("content", content);
        paramList.add(param);
        runTask(new SendMessageRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == 10060) {
            setSuccess(true);
        }
        return true;
    }

    class SendMessageRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
