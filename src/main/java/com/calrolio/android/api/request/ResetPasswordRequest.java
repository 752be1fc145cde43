/*
 * Resets a password through command 10045, sending phone, code and the MD5.getMD5 form of the new
 * password. On a non-empty answer, the parsed UserInfo becomes the current user through
 * UserManager.setCurrentUser.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.UserInfo;
import com.calrolio.android.framework.util.MD5;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Description: 重置密码接口
 */
public class ResetPasswordRequest extends ArrayResponseHandler {

    /**
     * All three values go into a Hashtable, which rejects nulls. A null argument, or a null from
     * MD5.getMD5, therefore throws NullPointerException before dispatch.
     */
    public ResetPasswordRequest resetPassword(String phone, String password, String code) {
        ArrayList<Hashtable<String, Object>> paramSet = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10045);
        param.put("phone", phone);
        param.put("code", code);
        param.put("pwd", MD5.getMD5(password));
        paramSet.add(param);
        dispatch(new ResetPasswordUrlProvider(), paramSet);
        return this;
    }

    @Override
    protected boolean onSuccess(int cmd, String text) {
        if (cmd == 10045 && !TextUtils.isEmpty(text)) {
            UserManager.setCurrentUser(UserInfo.parse(text));
            setFinished(true);
        }
        return true;
    }

    class ResetPasswordUrlProvider extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}
