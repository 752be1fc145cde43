/*
 * Feedback form with a content field and a contact field. Submit passes both texts to
 * FeedbackPresenter, which reports back through the view callbacks. showSubmitting raises the
 * shared loading dialog. Success dismisses it and closes the screen, and failure dismisses it and
 * keeps the screen open with the typed text.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.presenter.FeedbackPresenter;

public class FeedbackActivity extends BaseTitleActivity<FeedbackPresenter> implements View.OnClickListener, FeedbackPresenter.FeedbackView {

    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_feedback;
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    /**
     * ButterKnife attaches this to the submit button; the presenter takes content first, then
     * contact.
     */
    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                presenter.submitFeedback(mEtContent.getText().toString(), mEtContact.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("用户反馈");
    }

    @Override
    public void showSubmitting() {
        LoadingHelper.getInstance().show("正在提交...");
    }

    @Override
    public void onFeedbackSuccess() {
        LoadingHelper.getInstance().dismiss();
        finish();
    }

    @Override
    public void onFeedbackFailed() {
        // The form stays open with its text intact, so the user can submit again.
        LoadingHelper.getInstance().dismiss();
    }
}
