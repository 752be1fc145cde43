/*
 * Requests one page of the app list: the class, tag and sort filters are put as parameters, then
 * the inherited loadPage sends them with the page values and parses the items as AppInfo.
 */
package com.calrolio.android.api.request;

import com.calrolio.android.data.entity.AppInfo;

/**
 * 应用列表
 */
public class AppListApi extends PagedRequest<AppInfo> {

    //region 请求数据

    public AppListApi requestAppList(int page, String pageKey, int pageSize, String classId, String tagId, String sort) {
        putParam("classId", classId);
        putParam("tagId", tagId);
        putParam("sortType", sort);
        loadPage(10010, page, pageKey, pageSize, AppInfo.class);
        return this;
    }

    //endregion
}
