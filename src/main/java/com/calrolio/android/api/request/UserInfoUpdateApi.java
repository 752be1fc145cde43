/*
 * Updates the user's profile. updateUserInfo copies only the fields that are set into one table
 * with a command code and sends it to the shared API URL. onDataReceived saves the user parsed
 * from a matching non-empty reply through UserSession.saveUser.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiRequest;
import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 用户信息更新
 */
public class UserInfoUpdateApi extends ApiResponseHandler {
    public UserInfoUpdateApi updateUserInfo(UserInfo user) {
        ArrayList<Hashtable<String, Object>> array = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p = new Hashtable<String, Object>();
        p.put("cmd", 10047);
        // Empty strings and a sex or birthdate of 0 are skipped, so a 0 is never sent for those
        // fields. For example, a user with only nickName set and sex 2 yields a table with cmd,
        // nickName and sex. A null user sends just the command code.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getUserHeadUrl()))
                p.put("userHeadUrl", user.getUserHeadUrl());
            if (!TextUtils.isEmpty(user.getNickName()))
                p.put("nickName", user.getNickName());
            if (!TextUtils.isEmpty(user.getSignature()))
                p.put("signature", user.getSignature());
            if (user.getSex() != 0)
                p.put("sex", user.getSex());
            if (user.getBirthdate() != 0)
                p.put("birthdate", user.getBirthdate());
        }
        array.add(p);
        executeRequest(new UserInfoUpdateRequest(), array);
        return this;
    }

    @Override
    protected boolean onDataReceived(int cmd, String data) {
        if (cmd == 10047 && !TextUtils.isEmpty(data)) {
            UserSession.saveUser(UserInfo.parse(data));
            setLoading(true);
        }
        return true;
    }

    class UserInfoUpdateRequest extends ApiRequest {

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
