/*
 * Connects an IdentityDialog to its layout. The constructor finds each required view by id,
 * assigns it to the dialog's fields, and hooks the close icon and submit button to onViewClicked
 * with debouncing listeners. unbind reverses this exactly once by nulling the fields and detaching
 * both listeners; a second call throws IllegalStateException.
 */
package com.calrolio.android.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class IdentityDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to reject a repeat call.
   */
  private IdentityDialog target;

  /**
   * Kept here so the listener can be removed after the dialog's own field is nulled.
   */
  private View viewIvClose;

  private View viewBtnSubmit;

  @UiThread
  public IdentityDialog_ViewBinding(IdentityDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks the id, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // Debouncing ignores rapid repeat taps, so a double tap on submit does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIdentityTips = Utils.findRequiredViewAsType(source, R.id.tv_identity_tips, "field 'mTvIdentityTips'", TextView.class);
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    target.mEtIdName = Utils.findRequiredViewAsType(source, R.id.et_id_name, "field 'mEtIdName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call hits the guard above.
    this.target = null;

    target.mIvClose = null;
    target.mTvIdentityTips = null;
    target.mEtIdNum = null;
    target.mEtIdName = null;
    target.mBtnSubmit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the dialog.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
