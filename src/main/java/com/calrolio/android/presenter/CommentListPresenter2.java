/*
 * Pages through the comments of one target and reloads the whole list whenever the user logs in or
 * out or a comment or reply is sent. initActions registers those four broadcast actions, and
 * onBroadcastReceived calls reload for any of them.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.request.CommentListRequest;

import java.util.ArrayList;

public class CommentListPresenter2 extends ListPresenter<CommentListPresenter2.CommentListView, CommentInfo> {

    public interface CommentListView extends com.calrolio.android.common.base.ListPresenter.ListView<CommentInfo> {

    }


    /**
     * Id whose comments are listed. It is fixed at construction and sent with every page request.
     */
    private String targetId;

    public CommentListPresenter2(CommentListView view, String targetId) {
        super(view);
        this.targetId = targetId;
    }

    @Override
    protected PageResult<CommentInfo> requestData(int page, String cursor) {
        CommentListRequest commentsRequest = new CommentListRequest();
        commentsRequest.requestComments(page,cursor, getPageSize(), targetId);
        if (commentsRequest.isSuccess()) {
            return commentsRequest.getResult();
        } else {
            // null is how a failed page is reported back to ListPresenter.
            return null;
        }
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        // The base class actions are kept, and these four are added after them.
        super.initActions(actions);
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
        actions.add("com.kuyu.android.LOGOUT_SUCCESS");
        actions.add("com.kuyu.android.SEND_COMMENT_SUCCESS");
        actions.add("com.kuyu.android.SEND_REPLY_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        // super runs first so base handling still happens. The action is then matched against the
        // same four strings registered in initActions. Adding an action in only one of the two
        // places leaves it either unregistered or ignored.
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction())
                || TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())
                || TextUtils.equals("com.kuyu.android.SEND_COMMENT_SUCCESS", intent.getAction())
                || TextUtils.equals("com.kuyu.android.SEND_REPLY_SUCCESS", intent.getAction())) {

            {
                reload();
            }
        }
    }
}
