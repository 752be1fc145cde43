/*
 * Password change screen: the button hands the old password, the new password and its confirmation
 * to ChangePasswordPresenter, which reports back through the view callbacks. The callbacks show
 * and hide a shared loading dialog, and a successful change closes the screen.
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
import com.calrolio.android.presenter.ChangePasswordPresenter;

public class ChangePwdActivity extends BaseTitleActivity<ChangePasswordPresenter> implements
        View.OnClickListener,ChangePasswordPresenter.ChangePasswordView{
    @BindView(R.id.btn_change)
    Button mBtnChange;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_new_password_confirm)
    EditText mEtNewPasswordConfirm;

    @Override
    public void showChangeLoading() {

        LoadingHelper.getInstance().show("正在修改...");
    }

    @Override
    public void hideChangeLoading() {

        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void onPasswordChanged() {

        // The loading dialog is dismissed before finish, so it does not outlive the screen.
        LoadingHelper.getInstance().dismiss();

        finish();
    }

    @Override
    @OnClick(R.id.btn_change)
    public void onClick(View v) {

        switch(v.getId()){

            case R.id.btn_change:

                // The three raw texts are passed unchanged, in the order old, new, confirm; this
                // method does not check them.
                presenter.changePassword(mEtPassword.getText().toString(),mEtNewPassword.getText().toString(),mEtNewPasswordConfirm.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitleText("修改密码");
    }

    @Override
    protected int getLayoutId() {

        return R.layout.app_activity_change_pwd;
    }

    @Override
    public ChangePasswordPresenter createPresenter() {

        return new ChangePasswordPresenter(this);
    }
}
