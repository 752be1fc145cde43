/*
 * Requests command 10017 with no parameters; when the response data is non-empty, it parses it
 * with Session.parse into session and marks success.
 */
package com.calrolio.android.data.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.model.Session;
import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.JsonResponseHandler;
import com.calrolio.android.data.api.ApiConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class SessionRequest extends JsonResponseHandler {

    private Session session;

    public SessionRequest load() {
        ArrayList<Hashtable<String, Object>> reqTable = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> request = new Hashtable<String, Object>();
        // The batch holds this one command.
        request.put("cmd", 10017);
        reqTable.add(request);
        sendRequest(new SessionHostTask(), reqTable);
        return this;
    }

    @Override
    protected boolean onItemSuccess(int cmd, String data) {
        // Empty data leaves session unchanged and skips setSuccess, so callers should null-check
        // getSession().
        if (cmd == 10017 && !TextUtils.isEmpty(data)) {
            setSession(Session.parse(data));
            setSuccess(true);
        }
        return true;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * The host comes from ApiConfig.getApiUrl(), switched by ApiConfig.release.
     */
    class SessionHostTask extends ApiRequest {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}
