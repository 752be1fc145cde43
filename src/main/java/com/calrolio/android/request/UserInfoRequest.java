/*
 * Fetches a page of UserInfo records with paged command 10072, sending the caller's type as an
 * extra parameter through putParam.
 */
package com.calrolio.android.request;

import com.calrolio.android.data.entity.UserInfo;

/**
 * 用户信息
 */
public class UserInfoRequest extends PagedRequest<UserInfo> {

    public UserInfoRequest fetchUserInfo(int pageIndex, String cursor, int pageSize, int type) {
        putParam("type", type);
        requestPage(10072, pageIndex, cursor, pageSize, UserInfo.class);
        return this;
    }
}
