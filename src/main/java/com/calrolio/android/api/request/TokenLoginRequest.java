/*
 * Logs in with a stored uid and token as command 10055 and keeps the returned user. loginByToken
 * dispatches both values to the ApiConfig URL, and onSuccess parses a non-empty body into UserInfo
 * and marks the request finished. Unlike TaskClaimRequest, it does not touch UserManager; callers
 * read the result through getUser.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;

public class TokenLoginRequest extends ArrayResponseHandler {
    class UrlTask extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }

    /**
     * Null until a successful login response has been parsed.
     */
    private UserInfo user;

    public TokenLoginRequest loginByToken(String uid, String token) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10055);
        params.put("uid", uid);
        params.put("token", token);
        paramList.add(params);
        dispatch(new UrlTask(), paramList);
        return this;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    @Override
    protected boolean onSuccess(int event, String data) {
        // An empty body leaves user null and the request unfinished, while true is still returned.
        if (event == 10055 && !TextUtils.isEmpty(data)) {
            setUser(UserInfo.parse(data));
            setFinished(true);
        }
        return true;
    }

    public UserInfo getUser() {
        return this.user;
    }
}
