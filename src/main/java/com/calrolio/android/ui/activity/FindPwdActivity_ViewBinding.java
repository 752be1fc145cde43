/*
 * Looks up the password-reset screen's phone, code and two password inputs, plus a get-code label
 * and a reset button, and stores each on the activity's fields. Clicks on the label and on the
 * button both reach the same onClick on the activity, each through its own debouncing listener, so
 * onClick must tell them apart by the view it receives. Both clickable views are held here so
 * unbind can detach their listeners; unbind nulls every bound field and throws if called twice.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View codeView;

  private View resetView;

  public FindPwdActivity_ViewBinding(FindPwdActivity target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The message names both the field and the method, so a missing id reports which binding
    // needed it.
    codeView = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    // castView reuses the view already found instead of a second lookup, and fails if that view is
    // not a TextView.
    target.mTvGetCode = Utils.castView(codeView, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    // The debouncing listener forwards to doClick only when a click has not just been handled, so
    // a quick double tap does not call onClick twice.
    codeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    resetView = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onClick'");
    target.mBtnReset = Utils.castView(resetView, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    resetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent before any field is cleared.
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mEtPasswordConfirm = null;
    target.mBtnReset = null;

    // Each listener captured the activity, so detaching both releases it before the view
    // references are dropped.
    codeView.setOnClickListener(null);
    codeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
