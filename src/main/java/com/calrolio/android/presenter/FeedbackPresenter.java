/*
 * Validates and sends user feedback. submitFeedback rejects empty content or contact with a toast;
 * otherwise it shows the submitting state, sends the request in RxHelper.runAsync, and calls the
 * view's success or failure callback along with a toast.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.common.helper.RxHelper.Producer;
import com.calrolio.android.common.helper.RxHelper.ResultConsumer;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.request.FeedbackRequest;

public class FeedbackPresenter extends BackgroundPresenter<FeedbackPresenter.FeedbackView> {
    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    public interface FeedbackView {
        void showSubmitting();

        void onFeedbackSuccess();

        void onFeedbackFailed();
    }

    /**
     * Checks run in order, so when both fields are empty only the content prompt appears.
     * showSubmitting is reached only when both fields pass, and nothing is sent before that.
     */
    public void submitFeedback(final String content, final String contact) {
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }

        if (TextUtils.isEmpty(contact)) {
            showToast("请输入联系方式 ");
            return;
        }

        view.showSubmitting();

        RxHelper.runAsync(new Producer<FeedbackRequest>() {
            @Override
            protected FeedbackRequest compute() {
                FeedbackRequest feedback = new FeedbackRequest();
                feedback.sendFeedback(content, contact);
                return feedback;
            }
        }).subscribe(new ResultConsumer<FeedbackRequest>() {
            @Override
            protected void onResult(FeedbackRequest feedback) {
                // On success the view is told before the toast. On failure the server message is
                // toasted first, then onFeedbackFailed runs.
                if (feedback.isSuccess()) {
                    view.onFeedbackSuccess();
                    showToast("提交反馈成功");
                } else {
                    showToast(feedback.getMessage());
                    view.onFeedbackFailed();
                }
            }
        });
    }
}
