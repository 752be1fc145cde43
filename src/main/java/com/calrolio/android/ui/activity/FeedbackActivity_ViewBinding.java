/*
 * Binds the feedback screen's two text inputs and its submit button from a root view onto the
 * activity's fields. Submit clicks go to the activity's onClick through a debouncing listener. The
 * constructor does every lookup, and unbind clears the fields and the listener and can succeed
 * only once per binding.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View submitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout mismatch fails at bind time.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    // The raw view is kept in a field so unbind can later detach its listener.
    submitView = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(submitView, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mEtContact = null;
    target.mBtnSubmit = null;

    // Clearing the listener drops the anonymous listener's captured reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
