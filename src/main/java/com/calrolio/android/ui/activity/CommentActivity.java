/*
 * Comment posting screen for a single app passed in through the intent. parseIntent reads the app,
 * the send button submits the typed text with that app's id to CommentPresenter, and the
 * presenter's callbacks drive a loading dialog. On success the user info is updated, a success
 * broadcast goes out so other screens can react, and the screen closes.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.common.helper.UserInfoHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.presenter.CommentPresenter;

public class CommentActivity extends BaseTitleActivity<CommentPresenter> implements CommentPresenter
        .CommentView {

    /**
     * Intent key under which callers must put the Parcelable AppInfo.
     */
    public static String EXTRA_APP_INFO = "KEY_APP_INFO";

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_send)
    LinearLayout mBtnSend;

    /**
     * Assigned only in parseIntent; stays null if the intent or the extra is missing.
     */
    private AppInfo appInfo;

    @Override
    protected int getLayoutId() {

        return R.layout.app_activity_comment;
    }

    @Override
    public void onCommentSuccess() {

        LoadingHelper.getInstance().dismiss();
        // Asks the helper to refresh the user info after a successful post.
        UserInfoHelper.updateUserInfo("5");

        // 广播发表成功
        BroadcastHelper.send(new Intent("com.kuyu.android.SEND_COMMENT_SUCCESS"));

        finish();
    }

    @Override
    public void onCommentFailed() {

        // On failure only the dialog is dismissed, so the typed text stays in place for another
        // try.
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void showLoading() {

        LoadingHelper.getInstance().show("正在发表...");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Dereferences appInfo, so parseIntent must already have filled it from the intent before
        // this line runs.
        setTitleText(appInfo.getName());
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {

        // The text is sent as typed; this method does not check it before submitting.
        presenter.submitComment(mEtContent.getText().toString(), appInfo.getId());
    }

    @Override
    protected void parseIntent() {

        Intent intent = getIntent();
        if (intent != null) {

            appInfo = intent.getParcelableExtra(EXTRA_APP_INFO);
        }
    }

    @Override
    public CommentPresenter createPresenter() {

        return new CommentPresenter(this);
    }
}
