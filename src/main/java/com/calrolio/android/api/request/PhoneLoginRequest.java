/*
 * Logs in with a phone number and password through command 10044 and keeps the UserInfo parsed
 * from a non-empty answer in user. Unlike the change-password and profile requests, it doesn't
 * call UserManager, so the caller reads the result through getUser.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.UserInfo;
import com.calrolio.android.framework.util.MD5;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Description: 手机号登录接口
 */
public class PhoneLoginRequest extends ArrayResponseHandler {

    private UserInfo user;

    /**
     * The password is replaced by MD5.getMD5(password) before sending, while phone goes in as
     * given. A null phone makes Hashtable.put throw NullPointerException.
     */
    public PhoneLoginRequest login(String phone, String password) {
        ArrayList<Hashtable<String, Object>> paramSet = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10044);
        param.put("phone", phone);
        param.put("pwd", MD5.getMD5(password));
        paramSet.add(param);
        dispatch(new PhoneLoginUrlProvider(), paramSet);
        return this;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    @Override
    protected boolean onSuccess(int cmd, String text) {
        if (cmd == 10044 && !TextUtils.isEmpty(text)) {
            setUser(UserInfo.parse(text));
            setFinished(true);
        }
        return true;
    }

    public UserInfo getUser() {
        return user;
    }

    class PhoneLoginUrlProvider extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}
