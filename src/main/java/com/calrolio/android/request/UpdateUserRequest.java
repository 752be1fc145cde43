package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Changes the user's profile: command 10047.
 */
public class UpdateUserRequest extends CommandResponseTask {

    /**
     * Only fields that hold a value are sent: empty strings and a sex or birthdate of 0 are left
     * out. A null user sends only the command.
     */
    public UpdateUserRequest updateUserInfo(UserInfo user) {
        ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> param = new Hashtable<String, Object>();
        param.put("cmd", 10047);
        if (user != null) {
            if (!TextUtils.isEmpty(user.getUserHeadUrl()))
                param.put("userHeadUrl", user.getUserHeadUrl());
            if (!TextUtils.isEmpty(user.getNickName()))
                param.put("nickName", user.getNickName());
            if (!TextUtils.isEmpty(user.getSignature()))
                param.put("signature", user.getSignature());
            if (user.getSex() != 0)
                param.put("sex", user.getSex());
            if (user.getBirthdate() != 0)
                param.put("birthdate", user.getBirthdate());
        }
        paramList.add(param);
        runTask(new UpdateUserRequestUrl(), paramList);
        return this;
    }

    @Override
    protected boolean handleSuccess(int startId, String content) {
        // The returned user becomes the session's current user, which the Mine tab shows.
        if (startId == 10047 && !TextUtils.isEmpty(content)) {
            UserSession.setCurrentUser(UserInfo.parse(content));
            setSuccess(true);
        }
        return true;
    }

    class UpdateUserRequestUrl extends SignedRequest {
        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }
    }
}
