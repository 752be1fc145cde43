/*
 * Login screen that fills in the first cached account and offers a drop-down of all cached
 * accounts. It logs in either with a saved account's stored name and password or with the typed
 * text. The autoFilled flag links these paths: fillUserInfo sets it when it inserts a stored
 * password, and the shared text watcher clears it, together with the password field, on any later
 * edit. The presenter reports back through showLoading, showLoginFailed and onLoginSuccess.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.util.UserCache;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.presenter.LoginPresenter;
import com.calrolio.android.ui.dialog.UserPopup;

import java.util.List;

public class LoginActivity extends BaseTitleActivity<LoginPresenter>
        implements View.OnClickListener, LoginPresenter.LoginView {
    @BindView(R.id.layout_user_name)
    LinearLayout mLayoutUserName;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_find_pwd)
    TextView mTvFindPwd;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    /**
     * Created on first use in showUserPopup and reused afterwards.
     */
    private UserPopup userPopup;
    /**
     * Last account passed to fillUserInfo; it is only used for login while autoFilled is true.
     */
    private UserInfo currentUser;
    /**
     * True only while the password field holds a stored password that has not been edited since.
     */
    private boolean autoFilled;

    @Override
    @OnClick({R.id.tv_find_pwd, R.id.btn_login, R.id.btn_register, R.id.iv_more, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // A saved account logs in with its stored name and password rather than the typed
                // text. Typed credentials are used once autoFilled has been cleared.
                if (autoFilled && currentUser != null) {
                    presenter.loginWithToken(currentUser.getUserName(), currentUser.getPassword());
                } else {
                    presenter.loginWithPassword(mEtUsername.getText().toString(), mEtPassword.getText().toString());
                }
                break;
            case R.id.btn_register:
                JumpNavigator.openRegister();
                break;
            case R.id.iv_delete:
                mEtUsername.setText("");
                mEtPassword.setText("");
                break;
            case R.id.iv_more:
                // The popup is posted 10 ms later, after the keyboard is asked to hide; the
                // isShowing check stops a second tap from opening it twice.
                hideKeyboard();
                mLayoutUserName.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (userPopup == null || !userPopup.isShowing()) {
                            showUserPopup();
                            // The arrow points up while the list is open, and the dismiss listener
                            // sets it back to down.
                            mIvMore.setImageResource(R.drawable.app_ic_arrow_up);
                        }
                    }
                }, 10);
                break;
            case R.id.tv_find_pwd:
                JumpNavigator.openFindPassword();
                break;
        }
    }

    /**
     * Builds the popup once, then shows it below the username row with the current cached
     * accounts, but only if at least one exists.
     */
    private void showUserPopup() {
        if (userPopup == null) {
            userPopup = new UserPopup(this);
            // The width is taken once, on first creation, from the username row's current width.
            userPopup.setWidth(mLayoutUserName.getWidth());
            userPopup.setOnUserSelectListener(new UserPopup.OnUserSelectListener() {
                @Override
                public void onDelete(int position, UserInfo user) {
                    // After removing the account, the list is read again. If no accounts remain,
                    // the more button is hidden and the popup closes.
                    deleteUser(user);
                    List<UserInfo> users = getSavedUsers();
                    if (users != null && users.size() > 0) {
                        userPopup.setUsers(users);
                    } else {
                        mIvMore.setVisibility(View.GONE);
                        userPopup.dismiss();
                    }
                }

                @Override
                public void onSelect(int position, UserInfo user) {
                    fillUserInfo(user);
                    if (userPopup != null) {
                        userPopup.dismiss();
                    }
                }
            });

            userPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvMore.setImageResource(R.drawable.app_ic_arrow_down);
                }
            });
        }

        List<UserInfo> users = getSavedUsers();
        if (users != null && users.size() > 0) {
            userPopup.setUsers(getSavedUsers());
            // A vertical offset of −2 dp makes the popup overlap the bottom of the username row
            // slightly.
            userPopup.showAsDropDown(mLayoutUserName, 0, AppUtils.dpToPx(2.0F) * -1);
        }
    }

    private List<UserInfo> getSavedUsers() {
        return UserCache.loadCachedUsers();
    }

    /**
     * The watcher is attached before fillUserInfo runs, so the text that fillUserInfo inserts also
     * passes through the watcher.
     */
    private void setupInputs() {
        mEtUsername.addTextChangedListener(textWatcher);
        mEtPassword.addTextChangedListener(textWatcher);

        List<UserInfo> users = getSavedUsers();
        // The more button appears only when there are at least two accounts; a single account is
        // just filled in directly.
        if (users != null && users.size() > 1) {
            mIvMore.setVisibility(View.VISIBLE);
        } else {
            mIvMore.setVisibility(View.GONE);
        }

        if (users != null && users.size() > 0) {
            fillUserInfo(users.get(0));
        }
    }

    /**
     * This watcher is shared by both fields, so editing either the name or the password drops the
     * saved password.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // any edit invalidates the auto-filled saved password
            if (autoFilled) {
                autoFilled = false;
                // Clearing the password here triggers this watcher again, but autoFilled is
                // already false by then, so there is no loop.
                mEtPassword.setText("");
            }
            // Visibility follows the field that changed last, so clearing both fields hides the
            // delete icon.
            if (!TextUtils.isEmpty(s.toString())) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void showLoading() {
        LoadingHelper.getInstance().show("正在登录...");
    }

    @Override
    public void showLoginFailed() {
        LoadingHelper.getInstance().dismiss();
        if (autoFilled) {
            mEtPassword.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setTitleText("登录");
        setupInputs();
    }

    @Override
    public void onLoginSuccess() {
        LoadingHelper.getInstance().dismiss();
        finish();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * A null user is ignored. The name is set before the password, and autoFilled is only set
     * afterwards. When switching accounts, the name change clears the previous password through
     * the watcher first, then the new one is filled in; setting the flag earlier would make the
     * watcher wipe the new password at once. An account without a stored password fills only the
     * name.
     */
    private void fillUserInfo(UserInfo user) {
        this.currentUser = user;
        if (currentUser != null) {
            mEtUsername.setText(currentUser.getUserName());
            if (!TextUtils.isEmpty(user.getPassword())) {
                mEtPassword.setText(currentUser.getPassword());
                autoFilled = true;
            }
            // Puts the cursor at the end of the filled name and takes focus off the field.
            mEtUsername.setSelection(mEtUsername.length());
            mEtUsername.clearFocus();
        }
    }

    private void deleteUser(UserInfo userInfo) {
        UserCache.clearCache(userInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_loign;
    }
}
