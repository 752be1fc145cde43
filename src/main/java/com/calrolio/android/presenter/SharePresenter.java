/*
 * Pages Reservation results from KeywordSearchRequest, using shareId as the keyword. setShareId
 * stores a new id and refreshes, and an intent carrying the share-submit success action, which
 * addActions adds to the list, refreshes as well.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.api.request.KeywordSearchRequest;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.model.Reservation;

import java.util.ArrayList;

public class SharePresenter extends BasePresenter<SharePresenter.ShareView, Reservation> {
    /**
     * Null until setShareId runs; requestPage passes it unchecked to searchByKeyword.
     */
    private String shareId;

    public SharePresenter(ShareView a) {
        super(a);
    }

    @Override
    protected PagedResponse<Reservation> requestPage(int page, String lastId) {
        KeywordSearchRequest request = new KeywordSearchRequest();
        request.searchByKeyword(page, lastId, getPageSize(), shareId);
        // Any failed search returns null.
        if (request.isSuccess()) {
            return request.getData();
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base handling runs first, then the extra action check.
        super.onReceive(context, intent);
        if (TextUtils.equals("com.kuyu.android.SUBMIT_SHARE_APP_SUCCESS", intent.getAction())) {
            refresh();
        }
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.kuyu.android.SUBMIT_SHARE_APP_SUCCESS");
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
        refresh();
    }

    public interface ShareView extends BaseView<Reservation> {
    }
}
