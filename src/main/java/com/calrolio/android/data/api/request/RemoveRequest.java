/*
 * Sends command 10024 with an id and marks success once a response for that command reaches
 * onItemSuccess; the response body is ignored.
 */
package com.calrolio.android.data.api.request;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class RemoveRequest extends JsonResponseHandler {

    public RemoveRequest removeById(String id) {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> request = new Hashtable<String, Object>();
        // id must be non-null, since Hashtable.put throws NullPointerException on a null value.
        request.put("id", id);
        request.put("cmd", 10024);
        reqTable.add(request);
        sendRequest(new RemoveHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        // Success does not depend on data, so even an empty body counts.
        if (cmd == 10024) {
            setSuccess(true);
        }
        return true;
    }

    class RemoveHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}
