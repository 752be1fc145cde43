/*
 * Registers a new user. register builds one table with the phone, the code and an encrypted
 * password, adds the ID fields only when they are given, and sends it to the shared API URL.
 * onDataReceived parses a non-empty reply with the same command code into the user field, which
 * getUser returns. Unlike the password handlers, it does not write to UserSession.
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
 * 用户注册
 */
public class RegisterApi extends ApiResponseHandler {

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
        if (cmd == 10043 && !TextUtils.isEmpty(data)) {
            setUser(UserInfo.parse(data));
            setLoading(true);
        }
        return true;
    }

    public RegisterApi register(String phone, String pwd, String code, String idNum, String idName) {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10043);
        // phone and code are put unchecked, and Hashtable rejects null values, so both must be
        // non-null.
        p.put("phone", phone);
        p.put("code", code);
        p.put("pwd", CryptoUtils.encrypt(pwd));
        // Empty or null idNum and idName are left out of the table rather than sent blank. For
        // example, register(phone, pwd, code, null, "x") sends an idName key but no idNum key.
        if (!TextUtils.isEmpty(idNum)) {
            p.put("idNum", idNum);
        }
        if (!TextUtils.isEmpty(idName)) {
            p.put("idName", idName);
        }
        array.add(p);
        executeRequest(new RegisterRequest(), array);
        return this;
    }

    class RegisterRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }

    //endregion
}
