/*
 * Submits a comment in the background and reports the outcome to a CommentView. submitComment
 * checks the text, shows loading, and sends a SendMessageRequest to its default target with the
 * given entity inside RxHelper's producer. The result then either calls onCommentSuccess, or
 * toasts the request's message and calls onCommentFailed.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.request.SendMessageRequest;

public class CommentPresenter extends BackgroundPresenter<CommentPresenter.CommentView> {


    public CommentPresenter(CommentView view) {
        super(view);
    }

    public void submitComment(final String content, final String entity) {
        // Empty content only shows a toast and returns before showLoading, so no success or
        // failure callback follows on this path.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }

        view.showLoading();

        RxHelper.runAsync(new RxHelper.Producer<SendMessageRequest>() {
            @Override
            protected SendMessageRequest compute() {
                SendMessageRequest request = new SendMessageRequest();
                request.sendMessage(content, SendMessageRequest.defaultTarget, entity);

                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<SendMessageRequest>() {
            @Override
            protected void onResult(SendMessageRequest request) {
                // On failure the server message is toasted before onCommentFailed is called.
                if (request.isSuccess()) {
                    view.onCommentSuccess();

                } else {
                    showToast(request.getMessage());
                    view.onCommentFailed();
                }
            }
        });
    }


    public interface CommentView {
        void showLoading();

        void onCommentSuccess();

        void onCommentFailed();
    }
}
