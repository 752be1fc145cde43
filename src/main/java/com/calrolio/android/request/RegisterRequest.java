/*
 * Registers an account with a phone, password and code under command 10043, with an optional ID
 * number and name. The password goes through EncryptUtils.encrypt before it is stored. A non-empty
 * response is parsed into a UserInfo, which the caller reads back with getUserInfo.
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

public class RegisterRequest extends CommandResponseTask {
    private UserInfo userInfo;

    public RegisterRequest register(String phone, String pwd, String code, String idNum, String idName) {
        //构造请求
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10043);
        param.put("phone", phone);
        param.put("code", code);
        param.put("pwd", EncryptUtils.encrypt(pwd));
        // Each optional field is left out entirely when null or empty. Hashtable rejects null
        // values, and an absent key is not the same as an empty one.
        if (!TextUtils.isEmpty(idNum)) {
            param.put("idNum", idNum);
        }
        if (!TextUtils.isEmpty(idName)) {
            param.put("idName", idName);
        }
        paramList.add(param);
        runTask(new RegisterRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        // An empty body leaves userInfo null and success unset.
        if (startId == 10043 && !TextUtils.isEmpty(content)) {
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

    class RegisterRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
