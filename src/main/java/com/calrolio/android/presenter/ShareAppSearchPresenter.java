/*
 * Pages share-app search results for the current keyword. search stores the keyword and calls
 * refresh, and the base list then reloads through loadPage with that keyword. A successful
 * share-app submission broadcast also triggers refresh.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.api.request.ShareSearchRequest;
import com.calrolio.android.common.base.BaseListPresenter;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.ShareAppInfo;

import java.util.ArrayList;

public class ShareAppSearchPresenter extends BaseListPresenter<ShareAppSearchPresenter.ShareAppSearchView, ShareAppInfo> {

    /**
     * Null until search is first called, so a refresh before that sends a null keyword to the
     * request.
     */
    private String keyword;

    public ShareAppSearchPresenter(ShareAppSearchView view) {
        super(view);
    }

    @Override
    protected PageResult<ShareAppInfo> loadPage(int page, String lastId) {
        ShareSearchRequest request = new ShareSearchRequest();
        request.searchShareApps(page, lastId, getPageSize(), keyword);
        if (request.isSuccess()) {
            return request.getData();
        }
        return null;
    }

    /**
     * The keyword is stored before refresh so that the reload triggered by refresh reads the new
     * value.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        refresh();
    }

    @Override
    public void addReceiverActions(ArrayList<String> actions) {
        super.addReceiverActions(actions);
        actions.add("com.kuyu.android.SUBMIT_SHARE_APP_SUCCESS");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // 提交分享应用成功后刷新列表
        if (TextUtils.equals("com.kuyu.android.SUBMIT_SHARE_APP_SUCCESS", intent.getAction())) {
            refresh();
        }
    }

    public interface ShareAppSearchView extends BaseListPresenter.BaseListView<ShareAppInfo> {

    }
}
