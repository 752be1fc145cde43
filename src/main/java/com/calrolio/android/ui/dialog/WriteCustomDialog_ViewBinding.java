/*
 * Connects a WriteCustomDialog to its layout. The constructor finds the close icon, title and
 * content fields, submit button, agree checkbox, terms text and tips text by id, and stores them
 * on the dialog. Taps on the close icon, submit button and terms text all go to one
 * onViewClicked(View) method, which gets the clicked view so it can tell them apart. unbind clears
 * the fields and the three listeners, and it throws if called again.
 */
package com.calrolio.android.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class WriteCustomDialog_ViewBinding implements Unbinder {
  private WriteCustomDialog target;

  /**
   * Kept so unbind can detach the click listener after the dialog's own field is nulled.
   */
  private View viewIvClose;

  private View viewBtnSubmit;

  private View viewTvTerms;

  @UiThread
  public WriteCustomDialog_ViewBinding(WriteCustomDialog target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable lookup. It is copied into its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // Each wrapper passes the clicked view p0 through, which is how the shared handler tells
    // close, submit and terms taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    // Fails when tv_terms is absent, naming both the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onViewClicked'");
    target.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
    viewTvTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCustomTips = Utils.findRequiredViewAsType(source, R.id.tv_custom_tips, "field 'mTvCustomTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCustomDialog target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mBtnSubmit = null;
    target.mCbAgree = null;
    target.mTvTerms = null;
    target.mTvCustomTips = null;

    // Detaching lets each view drop the anonymous wrapper, which holds a reference to the dialog.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvTerms.setOnClickListener(null);
    viewTvTerms = null;
  }
}
