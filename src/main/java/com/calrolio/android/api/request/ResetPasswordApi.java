/*
 * Resets a password using a phone and code. resetPassword sends the phone, the code and the
 * CryptoUtils-encrypted new password under one command code to the shared API URL. onDataReceived
 * saves the user parsed from a non-empty matching reply through UserSession.saveUser.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.server.ServerConfig;
import com.calrolio.android.framework.utils.CryptoUtils;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 重置密码请求
 */
public class ResetPasswordApi extends ApiResponseHandler {
    public ResetPasswordApi resetPassword(String phone, String pwd, String code) {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10045);
        // phone and code must be non-null, since Hashtable rejects null values.
        p.put("phone", phone);
        p.put("code", code);
        p.put("pwd", CryptoUtils.encrypt(pwd));
        array.add(p);
        executeRequest(new ResetPasswordRequest(), array);
        return this;
    }

    @Override
    protected boolean onDataReceived(int cmd, String data) {
        if (cmd == 10045 && !TextUtils.isEmpty(data)) {
            // Nothing is kept on this object, so the result is read from the session, not from
            // this api.
            UserSession.saveUser(UserInfo.parse(data));
            setLoading(true);
        }
        return true;
    }

    class ResetPasswordRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
