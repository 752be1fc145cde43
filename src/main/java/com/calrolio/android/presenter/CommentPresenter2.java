/*
 * Checks the comment text, posts it to the server in a TaskHelper background task, and reports the
 * outcome through the CommentView callbacks. Empty input stops with a toast before any loading
 * state or request is started.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.api.request.CommentPostRequest;
import com.calrolio.android.common.helper.TaskHelper;
import com.calrolio.android.framework.base.BasePresenter2;

public class CommentPresenter2 extends BasePresenter2<CommentPresenter2.CommentView> {

    public CommentPresenter2(CommentView view) {
        super(view);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so neither one reaches showLoading or
     * the network.
     */
    public void submitComment(String content, String targetId) {
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }
        view.showLoading();
        TaskHelper.execute(new TaskHelper.BackgroundTask<CommentPostRequest>() {
            @Override
            protected CommentPostRequest doInBackground() {
                CommentPostRequest request = new CommentPostRequest();
                request.sendComment(content, CommentPostRequest.TARGET_APP, targetId);
                return request;
            }
        }).subscribe(new TaskHelper.ResultCallback<CommentPostRequest>() {
            @Override
            protected void onResult(CommentPostRequest result) {
                // Nothing here hides the loading state started by showLoading, so each of the two
                // view callbacks is where that state has to end.
                if (result.isSuccess()) {
                    view.onCommentSuccess();
                } else {
                    CommentPresenter2.this.showToast(result.getMessage());
                    view.onCommentFailed();
                }
            }
        });
    }

    public interface CommentView {
        void onCommentSuccess();
        void onCommentFailed();

        void showLoading();
    }
}
