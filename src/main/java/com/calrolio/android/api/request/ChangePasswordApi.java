/*
 * Changes a password. changePassword encrypts the old and new passwords with CryptoUtils and sends
 * them under one command code to the shared API URL. onDataReceived stores the returned user
 * through UserSession.saveUser instead of keeping it on this object.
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
 * 修改密码接口
 */
public class ChangePasswordApi extends ApiResponseHandler {
    public ChangePasswordApi changePassword(String oldPwd, String newPwd) {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10046);
        // Both passwords pass through CryptoUtils.encrypt, so neither plain value is put in the
        // table.
        p.put("oldpwd", CryptoUtils.encrypt(oldPwd));
        p.put("newpwd", CryptoUtils.encrypt(newPwd));
        array.add(p);
        executeRequest(new ChangePasswordRequest(), array);
        return this;
    }

    @Override
    protected boolean onDataReceived(int cmd, String data) {
        if (cmd == 10046 && !TextUtils.isEmpty(data)) {
            UserSession.saveUser(UserInfo.parse(data));
            setLoading(true);
        }
        return true;
    }

    /**
     * Each api class has its own ApiRequest subclass, and this one only supplies the shared API
     * URL.
     */
    class ChangePasswordRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
