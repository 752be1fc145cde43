/*
 * Logs a user in by phone and password with command 10044 and keeps the parsed UserInfo on the
 * request for the caller to read. The password is passed through EncryptUtils.encrypt before it
 * goes into the parameter map, so the map holds only the encrypted value.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.util.EncryptUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public class LoginRequest extends CommandResponseTask {
    private UserInfo userInfo;

    public LoginRequest login(String phone, String pwd) {
        //构造请求
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        // phone must be non-null, because Hashtable.put rejects null values.
        param.put("cmd", 10044);
        param.put("phone", phone);
        param.put("pwd", EncryptUtils.encrypt(pwd));
        paramList.add(param);
        runTask(new LoginRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        // An empty body leaves userInfo null and success unset, even though the command number
        // matched.
        if (startId == 10044 && !TextUtils.isEmpty(content)) {
            setUserInfo(UserInfo.parse(content));
            setSuccess(true);
        }
        return true;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    class LoginRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
