/*
 * Loads one page of UserInfo entries filtered by type, putting the type parameter before calling
 * loadPage with a fixed cmd value.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.model.UserInfo;

public class TypedItemListRequest extends PagedRequest<UserInfo> {
    public TypedItemListRequest load(int page, String token, int gameId, int type)
    {
        putParam("type", Integer.valueOf(type));
        loadPage(10072, page, token, gameId, UserInfo.class);
        return this;
    }
}
