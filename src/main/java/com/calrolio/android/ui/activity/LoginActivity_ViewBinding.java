/*
 * Binds the login screen's views into a LoginActivity and routes their clicks to its onClick
 * handler, then undoes this on request. The constructor looks up each required view under the
 * source view, casts it and stores it in the activity's fields. It also gives five of those views
 * a debouncing click listener and keeps its own reference to each of them. unbind may run only
 * once after construction; it clears the activity fields and removes those listeners.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * The five view fields are kept apart from the activity's fields so unbind can still reach each
   * clickable view after it has nulled the activity's copies.
   */
  private View mIvMoreView;

  private View mTvFindPwdView;

  private View mBtnRegisterView;

  private View mBtnLoginView;

  private View mIvDeleteView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once and then both cast into the activity
    // field and given a listener.
    View view;
    target.mLayoutUserName = Utils.findRequiredViewAsType(source, R.id.layout_user_name, "field 'mLayoutUserName'", LinearLayout.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    mIvMoreView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, and all five views
    // share one onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "field 'mTvFindPwd' and method 'onClick'");
    target.mTvFindPwd = Utils.castView(view, R.id.tv_find_pwd, "field 'mTvFindPwd'", TextView.class);
    mTvFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    mBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    mBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    mIvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutUserName = null;
    target.mEtUsername = null;
    target.mIvMore = null;
    target.mEtPassword = null;
    target.mTvFindPwd = null;
    target.mBtnRegister = null;
    target.mBtnLogin = null;
    target.mIvDelete = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views stop holding it.
    mIvMoreView.setOnClickListener(null);
    mIvMoreView = null;
    mTvFindPwdView.setOnClickListener(null);
    mTvFindPwdView = null;
    mBtnRegisterView.setOnClickListener(null);
    mBtnRegisterView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    mIvDeleteView.setOnClickListener(null);
    mIvDeleteView = null;
  }
}
