/*
 * Pages through the replies of one post in one topic and posts new replies to it. The topic and
 * post ids are fixed at construction and sent with both the fetch in requestData and the comment
 * in submitReply. The list reloads on login and logout broadcasts. A successful reply only calls
 * onReplySuccess and does not reload the list here.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.common.helper.RxHelper.Producer;
import com.calrolio.android.common.helper.RxHelper.ResultConsumer;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.ReplyInfo;
import com.calrolio.android.request.ReplyRequest;
import com.calrolio.android.request.SendCommentRequest;

import java.util.ArrayList;

public class ReplyPresenter extends ListPresenter<ReplyPresenter.ReplyView, ReplyInfo> {

    public interface ReplyView extends ListView<ReplyInfo> {
        void showSubmitting();

        void onReplySuccess();

        void onReplyFailed();
    }

    /**
     * topicId and postId are set only in the constructor, so one presenter serves a single post's
     * replies; another post needs a new presenter.
     */
    private String topicId;

    private String postId;

    public ReplyPresenter(ReplyView view, String topicId, String postId) {
        super(view);
        this.topicId = topicId;
        this.postId = postId;
    }

    /**
     * Empty content stops with a toast and nothing is sent. quote is passed through unchecked, and
     * the target is always SendCommentRequest.defaultTarget.
     */
    public void submitReply(final String content, final String quote) {
        if (TextUtils.isEmpty(content)) {
            showToast("请输入回复内容");
            return;
        }

        view.showSubmitting();
        RxHelper.runAsync(new Producer<SendCommentRequest>() {
            @Override
            protected SendCommentRequest compute() {
                SendCommentRequest request = new SendCommentRequest();
                request.sendComment(content, SendCommentRequest.defaultTarget, topicId, postId, quote);
                return request;
            }
        }).subscribe(new ResultConsumer<SendCommentRequest>() {
            @Override
            protected void onResult(SendCommentRequest res) {
                if (res.isSuccess()) {
                    view.onReplySuccess();
                } else {
                    showToast(res.getMessage());
                    view.onReplyFailed();
                }
            }
        });
    }

    @Override
    protected PageResult<ReplyInfo> requestData(int page, String cursor) {
        ReplyRequest request = new ReplyRequest();
        request.fetchReplies(page, cursor, getPageSize(), topicId, postId);
        if (request.isSuccess()) {
            return request.getResult();
        }
        return null;
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);
        actions.add("com.kuyu.android.LOGIN_SUCCESS");
        actions.add("com.kuyu.android.LOGOUT_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        // Both login and logout reload the replies; any other action is handled only by the base
        // class.
        if (TextUtils.equals("com.kuyu.android.LOGIN_SUCCESS", intent.getAction())
                || TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())) {
            reload();
        }
    }
}
