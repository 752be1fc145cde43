/*
 * Changes the password through command 10046, sending the old and new passwords after MD5.getMD5.
 * If the answer is non-empty, the parsed UserInfo replaces the current user held by UserManager.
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
 * Description: 修改密码接口
 */
public class ChangePasswordRequest extends ArrayResponseHandler {

    /**
     * Both values go through MD5.getMD5 before they enter the Hashtable. Hashtable rejects null
     * values, so a null from MD5.getMD5 would make put throw NullPointerException before dispatch.
     */
    public ChangePasswordRequest changePassword(String oldPwd, String newPwd) {
        ArrayList<Hashtable<String, Object>> paramSet = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10046);
        param.put("oldpwd", MD5.getMD5(oldPwd));
        param.put("newpwd", MD5.getMD5(newPwd));
        paramSet.add(param);
        dispatch(new ChangePasswordUrlProvider(), paramSet);
        return this;
    }

    @Override
    protected boolean onSuccess(int cmd, String text) {
        // The current user is replaced only when cmd is 10046 and the text is non-empty. Every
        // other case still returns true, without calling setFinished.
        if (cmd == 10046 && !TextUtils.isEmpty(text)) {
            UserManager.setCurrentUser(UserInfo.parse(text));
            setFinished(true);
        }
        return true;
    }

    class ChangePasswordUrlProvider extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}
