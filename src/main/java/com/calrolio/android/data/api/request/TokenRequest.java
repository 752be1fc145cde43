/*
 * Asks for a token with command 10002; when the response data is non-empty, it passes the raw
 * string to AppConfig.saveToken and marks success.
 */
package com.calrolio.android.data.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.common.core.AppConfig;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class TokenRequest extends JsonResponseHandler {

    public TokenRequest load() {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> request = new Hashtable<String, Object>();
        request.put("cmd", 10002);
        reqTable.add(request);
        sendRequest(new TokenHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        // This object keeps no token field; the data goes straight to AppConfig.saveToken
        // unparsed, and empty data skips both the save and setSuccess.
        if (cmd == 10002 && !TextUtils.isEmpty(data)) {
            AppConfig.saveToken(data);
            setSuccess(true);
        }
        return true;
    }

    /**
     * Sends to ApiConfig.getApiUrl().
     */
    class TokenHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}
