/*
 * Loads one page of AppInfo items with command 10010, sending typeId as classId, tagIds as tagId
 * and keyword as sortType, all set before loadPage.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.model.AppInfo;

/**
 * Description: 游戏列表请求接口
 */
public class GameListRequest extends PagedRequest<AppInfo> {

    public GameListRequest load(int index, String stamp, int size, String typeId, String tagIds, String keyword) {
        super.putParam("classId", typeId);
        super.putParam("tagId", tagIds);
        super.putParam("sortType", keyword);
        super.loadPage(10010, index, stamp, size, AppInfo.class);
        return this;
    }
}
