/*
 * Butter Knife binding for the registration screen. The constructor looks up each required view by
 * id and stores it in the activity's fields. Clicks on the get-code text, the register button and
 * the terms text all go to the activity's single onClick handler. unbind reverses this and may run
 * only once per binding.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three clickable views are kept here, apart from the activity fields, so unbind can still
   * detach their listeners after the activity's references are nulled.
   */
  private View viewTvGetCode;

  private View viewBtnRegister;

  private View viewTvTerms;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The untyped lookup is used because the same view is needed both as a plain View for the
    // listener and, through castView, as the TextView field. The description names both uses for
    // the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    // doClick passes the tapped view itself to target.onClick, which lets one handler serve all
    // three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    target.mEtIdName = Utils.findRequiredViewAsType(source, R.id.et_id_name, "field 'mEtIdName'", EditText.class);
    target.mLayoutIdentity = Utils.findRequiredViewAsType(source, R.id.layout_identity, "field 'mLayoutIdentity'", LinearLayout.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onClick'");
    target.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
    viewTvTerms = view;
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
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws, so the listener cleanup below can
    // never run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mEtPasswordConfirm = null;
    target.mBtnRegister = null;
    target.mEtIdNum = null;
    target.mEtIdName = null;
    target.mLayoutIdentity = null;
    target.mCbAgree = null;
    target.mTvTerms = null;

    // Each anonymous listener captures target, so a listener left set would keep the activity
    // reachable from its views. Clearing the listeners here breaks that link.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvTerms.setOnClickListener(null);
    viewTvTerms = null;
  }
}
