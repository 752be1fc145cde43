/*
 * Publishes a CustomInfo's title and content with command 10019 in a single signed call.
 * handleSuccess marks success whenever a 10019 response arrives, even with an empty body, and
 * keeps nothing from it.
 */
package com.calrolio.android.request;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.CustomInfo;

import java.util.ArrayList;
import java.util.Hashtable;

public class CustomPublishRequest extends CommandResponseTask {

    public CustomPublishRequest publishCustom(CustomInfo customInfo) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10019);
        // Title and content go into a Hashtable, which throws NullPointerException on a null
        // value, so both getters must return non-null.
        param.put("title", customInfo.getTitle());
        param.put("content", customInfo.getContent());
        paramList.add(param);
        runTask(new CustomPublishRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == 10019) {
            setSuccess(true);
        }
        return true;
    }

    class CustomPublishRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
