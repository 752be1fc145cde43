/*
 * Signs a user in. login sends the phone and the CryptoUtils-encrypted password under one command
 * code to the shared API URL. onDataReceived parses a non-empty matching reply into the user
 * field, which getUser returns. The user is held only on this object and is not written to
 * UserSession here.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.server.ServerConfig;
import com.calrolio.android.framework.utils.CryptoUtils;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 用户登录
 */
public class UserLoginApi extends ApiResponseHandler {

    //region 属性

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    private UserInfo user;

    //endregion

    //region 请求数据

    @Override
    protected boolean onDataReceived(int cmd, String data) {
        // getUser returns null until a matching non-empty reply has been parsed.
        if (cmd == 10044 && !TextUtils.isEmpty(data)) {
            setUser(UserInfo.parse(data));
            setLoading(true);
        }
        return true;
    }

    public UserLoginApi login(String phone, String pwd) {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10044);
        // phone must be non-null, since Hashtable rejects null values.
        p.put("phone", phone);
        p.put("pwd", CryptoUtils.encrypt(pwd));
        array.add(p);
        executeRequest(new UserLoginRequest(), array);
        return this;
    }

    class UserLoginRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }

    //endregion
}
