/*
 * Drives the login screen: it fills the username and password from the first stored account, lets
 * the user pick another stored account from a drop-down, and sends either the stored credentials
 * or the typed text to the presenter. A single text watcher on both fields keeps the login button
 * enabled only when both are non-empty and drops the saved-password state on any edit, so
 * fillAccount must set its flag after setting the text. The presenter reports back through
 * showLoading, onLoginSuccess and onLoginFailed, which show or dismiss the shared loading
 * indicator.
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
import com.calrolio.android.core.helper.LoadingHelper;
import com.calrolio.android.core.helper.NavigationHelper;
import com.calrolio.android.core.util.AccountManager;
import com.calrolio.android.core.util.DensityUtils;
import com.calrolio.android.data.bean.Account;
import com.calrolio.android.presenter.LoginPresenter;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.ui.dialog.AccountListPopup;

import java.util.List;

public class LoignActivity extends BaseTitleActivity<LoginPresenter> implements View.OnClickListener, LoginPresenter.LoginView {

    @BindView(R.id.layout_user_name)
    LinearLayout mLayoutUserName;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_find_pwd)
    TextView mTvFindPwd;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    /**
     * Created on the first tap of the more icon and reused afterwards, so its listeners and width
     * are set only once.
     */
    AccountListPopup accountPopup;

    /**
     * True only while the password field holds a saved account's password. The text watcher clears
     * it on any edit of either field.
     */
    boolean hasSavedPassword;

    /**
     * Account last written into the fields by fillAccount; its stored login id and password are
     * used for login only while hasSavedPassword is still true.
     */
    private Account currentAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_loign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        setupViews();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    @OnClick({R.id.btn_login, R.id.btn_register, R.id.tv_find_pwd, R.id.iv_delete, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Reuse the stored credentials when the password was filled in from a saved account
                if (hasSavedPassword && currentAccount != null) {
                    presenter.loginWithAccount(currentAccount.getLoginId(), currentAccount.getPassword());
                } else {
                    // Otherwise the typed text of both fields is sent, so an edited stored
                    // password is never paired with the stored account's login id.
                    presenter.login(mEtUsername.getText().toString(), mEtPassword.getText().toString());
                }
                break;
            case R.id.btn_register:
                NavigationHelper.openRegister();
                break;
            case R.id.tv_find_pwd:
                NavigationHelper.openFindPwd();
                break;
            case R.id.iv_delete:
                // Each setText fires the text watcher, which drops the saved-password state and
                // disables login because both fields end up empty.
                mEtUsername.setText("");
                mEtPassword.setText("");
                break;
            case R.id.iv_more:
                // The popup is posted with a 10 ms delay, so it is shown in a later pass of the
                // main loop, after this click and the keyboard hide request have been handled.
                hideSoftInput(this);
                mLayoutUserName.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAccountPopup();
                    }
                }, 10);
                break;
        }
    }

    private void removeAccount(Account account) {
        AccountManager.remove(account);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cleared on every change of either field; fillAccount therefore assigns the flag only
            // after its setText calls, which run this method.
            hasSavedPassword = false;
            // Skips the button update once unbind has nulled the bound views.
            if (mBtnLogin != null) {
                boolean okUsername = false;
                boolean okPassword = false;
                // Any edit of either field drops the saved-password state, so the next login uses the
                // typed fields. Login is enabled only when both fields are non-empty.
                if (mEtUsername.length() > 0) {
                    okUsername = true;
                } else if (hasSavedPassword) {
                    hasSavedPassword = false;
                }
                if (mEtPassword.length() > 0) {
                    okPassword = true;
                } else if (hasSavedPassword) {
                    hasSavedPassword = false;
                }
                mBtnLogin.setEnabled(okUsername && okPassword);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void setupViews() {
        mEtUsername.addTextChangedListener(textWatcher);
        mEtPassword.addTextChangedListener(textWatcher);
        List<Account> list = getAccounts();
        // The more icon shows only with at least two stored accounts: two accounts give VISIBLE,
        // one gives GONE, since a single account is already filled in below.
        if (list != null && list.size() > 1) {
            mIvMore.setVisibility(View.VISIBLE);
        } else {
            mIvMore.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {
            // The first stored account is taken as the default.
            fillAccount(list.get(0));
        }
    }

    private void fillAccount(Account account) {
        this.currentAccount = account;
        if (account != null) {
            // This setText fires the watcher and clears hasSavedPassword, which is why the flag is
            // assigned afterwards.
            mEtUsername.setText(account.getUsername());
            // If the account has no saved password, the password field and flag are cleared.
            if (!TextUtils.isEmpty(account.getPassword())) {
                mEtPassword.setText(account.getPassword());
                hasSavedPassword = true;
            } else {
                mEtPassword.setText("");
                hasSavedPassword = false;
            }
            // Moves the caret to the end of the filled username.
            mEtUsername.setSelection(mEtUsername.length());
            mEtUsername.clearFocus();
        }
    }

    final void showAccountPopup() {
        if (accountPopup == null) {
            accountPopup = new AccountListPopup(this);
            // Width is taken from the username row when the popup is first built; later layout
            // changes do not resize it.
            accountPopup.setWidth(mLayoutUserName.getWidth());
            accountPopup.setOnAccountSelectListener(new AccountListPopup.OnAccountSelectListener() {
                @Override
                public void onAccountSelect(Account account) {
                    fillAccount(account);
                }
            });
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    List<Account> list = getAccounts();
                    // After the drop-down closes the accounts are read again, and the more icon is
                    // hidden once at most one remains; nothing here shows it again.
                    if (list == null || list.size() <= 1) {
                        mIvMore.setVisibility(View.GONE);
                    }
                }
            });
        }

        List<Account> list = getAccounts();
        if (list != null && list.size() > 0) {
            accountPopup.setAccounts(getAccounts());
            // Anchored below the username row and raised by 2 dp so it overlaps the row's bottom
            // edge; nothing is shown when no accounts are stored.
            accountPopup.showAsDropDown(mLayoutUserName, 0, -DensityUtils.dp(2.0F));
        }
    }

    final List<Account> getAccounts() {
        return AccountManager.getAccounts();
    }

    @Override
    public void onLoginSuccess() {
        LoadingHelper.getInstance().dismiss();
        // Closes the login screen once the loading indicator is gone.
        finish();
    }

    @Override
    public void showLoading() {
        LoadingHelper.getInstance().show("正在登录...");
    }

    @Override
    public void onLoginFailed() {
        LoadingHelper.getInstance().dismiss();
        if (hasSavedPassword) {
            // Clearing the field fires the watcher, which drops the saved-password state and
            // disables login until a new password is typed.
            mEtPassword.setText("");
        }
    }

}
