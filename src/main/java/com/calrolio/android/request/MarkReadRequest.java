/*
 * Marks one item as read by sending its id with command 10024. Success is set for any 10024
 * response, including an empty body, and no data is kept.
 */
package com.calrolio.android.request;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;

import java.util.ArrayList;
import java.util.Hashtable;

public class MarkReadRequest extends CommandResponseTask {

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == 10024) {
            setSuccess(true);
        }
        return true;
    }

    public MarkReadRequest markRead(String id) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        // The id must be non-null because Hashtable rejects null values. The order of keys in the
        // map does not matter.
        param.put("id", id);
        param.put("cmd", 10024);
        paramList.add(param);
        runTask(new MarkReadRequestUrl(), paramList);
        return this;
    }

    class MarkReadRequestUrl extends SignedRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
