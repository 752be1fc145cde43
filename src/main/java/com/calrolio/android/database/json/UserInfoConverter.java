package com.calrolio.android.database.json;

import com.google.gson.Gson;
import com.calrolio.android.data.entity.UserInfo;

/**
 * Reads through UserInfo.parse and writes with Gson. The two formats must stay compatible.
 */
public class UserInfoConverter {

    public UserInfo parseUserInfo(String value) {
        return UserInfo.parse(value);
    }

    public String serializeUserInfo(UserInfo userInfo) {
        return new Gson().toJson(userInfo);
    }

}
