/*
 * Pages through apps matching a keyword by running a tag-app request for each page the list base
 * class asks for, returning its result or null on failure.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.base.BaseListPresenter;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.api.request.TagAppRequest;

public class AppSearchPresenter2 extends BaseListPresenter<AppSearchPresenter2.AppSearchView, AppInfo> {

    private String keyword;

    public AppSearchPresenter2(AppSearchView view, String keyword) {
        super(view);
        this.keyword = keyword;
    }

    @Override
    protected PageResult<AppInfo> loadData(int pageIndex, String pageToken) {
        // A null keyword is replaced in the field itself, so every later page sends an empty
        // string too.
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        TagAppRequest tagAppRequest = new TagAppRequest();
        tagAppRequest.loadTagApps(pageIndex, pageToken, getPageSize(), keyword);
        if (tagAppRequest.isSuccess()) {
            return tagAppRequest.getResult();
        } else {
            return null;
        }
    }

    public interface AppSearchView extends BaseListPresenter.BaseListView<AppInfo> {}
}
