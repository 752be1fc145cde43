/*
 * Stores a user as a JSON string column for greenDAO, writing with Gson and reading back with
 * UserInfo.parse.
 */
package com.calrolio.android.database.json;

import com.google.gson.Gson;
import com.calrolio.android.data.entity.UserInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserInfoConverter implements PropertyConverter<UserInfo, String> {

    @Override
    public UserInfo convertToEntityProperty(String value) {
        return UserInfo.parse(value);
    }

    @Override
    public String convertToDatabaseValue(UserInfo userInfo) {
        return new Gson().toJson(userInfo);
    }

}
