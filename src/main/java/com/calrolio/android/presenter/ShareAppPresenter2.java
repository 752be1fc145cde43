/*
 * Pages share-app search results for a keyword. setKeyword stores the keyword and reloads, and the
 * base list then calls requestData, which sends the keyword with the paging data. A broadcast
 * after a share app is submitted also reloads the list.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.ShareAppInfo;
import com.calrolio.android.request.ShareSearchRequest;

import java.util.ArrayList;

public class ShareAppPresenter2 extends ListPresenter<ShareAppPresenter2.ShareAppView, ShareAppInfo> {

    /**
     * Null until setKeyword is called. Unlike SearchPresenter, requestData sends it even when it
     * is null or empty.
     */
    private String keyword;

    public interface ShareAppView extends ListView<ShareAppInfo> {
    }

    public ShareAppPresenter2(ShareAppView view) {
        super(view);
    }

    @Override
    protected PageResult<ShareAppInfo> requestData(int page, String cursor) {
        ShareSearchRequest request = new ShareSearchRequest();
        request.requestShareSearch(page, cursor, getPageSize(), keyword);
        if (request.isSuccess()) {
            return request.getResult();
        }
        return null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reload();
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);
        // Registered so that a submitted share app reloads the list in onBroadcastReceived.
        actions.add("com.kuyu.android.SUBMIT_SHARE_APP_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals("com.kuyu.android.SUBMIT_SHARE_APP_SUCCESS", intent.getAction())) {
            reload();
        }
    }
}
