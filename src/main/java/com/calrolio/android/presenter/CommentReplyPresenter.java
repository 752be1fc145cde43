/*
 * Shows a paged list of comments for one target, given by targetId and targetType, through
 * BaseListPresenter, and posts replies to a comment on that target. Login and logout broadcasts
 * are added to the action filters and trigger a refresh. submitReply calls showReplying, then
 * sends the request through RxHelper and reports the result to the view as success or failure.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.action.RxHelper;
import com.calrolio.android.common.action.RxHelper.ConsumerCallback;
import com.calrolio.android.common.action.RxHelper.SingleCallback;
import com.calrolio.android.common.base.BaseListPresenter;
import com.calrolio.android.data.model.CommentInfo;
import com.calrolio.android.data.model.PageResult;
import com.calrolio.android.data.api.request.CommentListRequest;
import com.calrolio.android.data.api.request.ReplyRequest;

import java.util.ArrayList;

public class CommentReplyPresenter extends BaseListPresenter<CommentReplyPresenter.CommentReplyView, CommentInfo> {
    /**
     * Sent with both the list request and the reply request.
     */
    private String targetId;
    private String targetType;

    public CommentReplyPresenter(CommentReplyView view, String targetId, String targetType) {
        super(view);
        this.targetId = targetId;
        this.targetType = targetType;
    }

    @Override
    protected PageResult<CommentInfo> requestData(int page, String lastId) {
        CommentListRequest request = new CommentListRequest().send(page, lastId, getPageSize(), targetId, targetType);
        if (request.isSuccess()) {
            return request.getPageResult();
        }
        return null;
    }

    @Override
    public void onReceive2(Context context, Intent intent) {
        super.onReceive2(context, intent);

        // These two actions are the ones added in initFilters, so a change in login state reloads
        // the list from the start.
        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction()) ||
                TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())) {
            refresh();
        }
    }

    public void submitReply(final String content, final String targetCommentId) {
        // Empty or null content only logs a prompt; the view is not told, and showReplying is
        // never called.
        if (TextUtils.isEmpty(content)) {
            log("请输入回复内容");
            return;
        }


        view.showReplying();

        RxHelper.subscribeOnMain(new SingleCallback() {
            protected ReplyRequest createRequest() {
                // The request is built inside produce(), so the network call happens in the Rx
                // source rather than in the caller.
                return new ReplyRequest().send(content, ReplyRequest.TYPE_COMMENT, targetId, targetType, targetCommentId);
            }

            @Override
            protected Object produce() {
                return createRequest();
            }
        }).subscribe(new ConsumerCallback<ReplyRequest>() {
            @Override
            protected void onValue(ReplyRequest value) {
                // Exactly one of onReplySuccess or onReplyFailed is called; on failure the server
                // message is logged first.
                if (value.isSuccess()) {
                    view.onReplySuccess();
                } else {
                    log(value.getMessage());
                    view.onReplyFailed();
                }
            }
        });
    }

    @Override
    public void initFilters(ArrayList<String> actionFilters) {
        super.initFilters(actionFilters);
        // Registering the actions here is what lets onReceive2 receive them.
        actionFilters.add("com.kuyu.android.LOGIN_SUCCESS");
        actionFilters.add("com.kuyu.android.LOGOUT_SUCCESS");
    }

    public interface CommentReplyView extends BaseListPresenter.BaseListView<CommentInfo> {
        void onReplySuccess();

        void onReplyFailed();

        void showReplying();
    }
}
