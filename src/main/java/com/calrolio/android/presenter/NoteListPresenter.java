/*
 * Supplies pages of AppInfo to the base list presenter through TagListRequest.loadByTagId. It
 * forwards both requestPage arguments, the base page limit and the user key; a failed request
 * returns null.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.api.request.TagListRequest;
import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.PagedResponse;

public class NoteListPresenter extends BasePresenter<NoteListPresenter.NoteListView, AppInfo> {

    public interface NoteListView extends BasePresenter.BaseView<AppInfo> {
    }

    private String userKey;

    public NoteListPresenter(NoteListView view, String userKey) {
        super(view);
        this.userKey = userKey;
    }

    @Override
    protected PagedResponse<AppInfo> requestPage(int arg0, String arg1) {
        // A null or empty key is stored back as an empty string, so every later page sends an
        // empty string rather than null.
        if (TextUtils.isEmpty(userKey)) {
            userKey = "";
        }
        TagListRequest request = new TagListRequest();
        request.loadByTagId(arg0, arg1, getPageLimit(), userKey);
        if (request.isSuccess()) {
            return request.getResponse();
        }
        return null;
    }
}
