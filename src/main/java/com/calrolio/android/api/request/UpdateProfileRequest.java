/*
 * Sends command 10047 with whichever profile fields are set in a UserInfo. On a non-empty answer,
 * the parsed UserInfo becomes the current user via UserManager.setCurrentUser.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.model.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Description: 修改个人信息接口
 */
public class UpdateProfileRequest extends ArrayResponseHandler {

    /**
     * A null info sends only the cmd. Text fields are added only when non-empty, and sex and
     * birthdate only when non-zero, so zero means "not set" and can't be sent through this method.
     * For example, a UserInfo holding only a nickname yields just cmd and nickName.
     */
    public UpdateProfileRequest updateProfile(UserInfo info) {
        ArrayList<Hashtable<String, Object>> paramSet = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10047);
        if (info != null) {
            if (!TextUtils.isEmpty(info.getUserHeadUrl())) {
                param.put("userHeadUrl", info.getUserHeadUrl());
            }
            if (!TextUtils.isEmpty(info.getNickName())) {
                param.put("nickName", info.getNickName());
            }
            if (!TextUtils.isEmpty(info.getSignature())) {
                param.put("signature", info.getSignature());
            }
            if (info.getSex() != 0) {
                param.put("sex", info.getSex());
            }
            if (info.getBirthdate() != 0) {
                param.put("birthdate", info.getBirthdate());
            }
        }
        paramSet.add(param);
        dispatch(new UpdateProfileUrlProvider(), paramSet);
        return this;
    }

    @Override
    protected boolean onSuccess(int cmd, String text) {
        // Only a matching cmd with non-empty text replaces the current user, while the method
        // returns true in every case.
        if (cmd == 10047 && !TextUtils.isEmpty(text)) {
            UserManager.setCurrentUser(UserInfo.parse(text));
            setFinished(true);
        }
        return true;
    }

    class UpdateProfileUrlProvider extends UrlBuilder {
        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }
    }
}
