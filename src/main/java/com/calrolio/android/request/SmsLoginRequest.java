/*
 * Logs in with a phone, code and password under command 10045. On a non-empty response it installs
 * the parsed user as UserSession's current user instead of keeping it on the request. The password
 * is passed through EncryptUtils.encrypt first.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.util.EncryptUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public class SmsLoginRequest extends CommandResponseTask {
    public SmsLoginRequest smsLogin(String phone, String pwd, String code) {
        //构造请求
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        // phone and code must be non-null, because Hashtable rejects null values.
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10045);
        param.put("phone", phone);
        param.put("code", code);
        param.put("pwd", EncryptUtils.encrypt(pwd));
        paramList.add(param);
        runTask(new SmsLoginRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        if (startId == 10045 && !TextUtils.isEmpty(content)) {
            // This writes straight to the shared UserSession. An empty body leaves both the
            // session and success untouched.
            UserSession.setCurrentUser(UserInfo.parse(content));
            setSuccess(true);
        }
        return true;
    }

    class SmsLoginRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
