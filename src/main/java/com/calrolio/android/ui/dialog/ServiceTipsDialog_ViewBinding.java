/*
 * Fills ServiceTipsDialog's message text and agree checkbox from the given source view and sets no
 * click handling. unbind nulls both fields and throws if called again.
 */
package com.calrolio.android.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.LinkTextView;

public class ServiceTipsDialog_ViewBinding implements Unbinder {
  private ServiceTipsDialog target;

  @UiThread
  public ServiceTipsDialog_ViewBinding(ServiceTipsDialog target, View source) {
    this.target = target;

    // Throws if tv_message is missing or is not a LinkTextView; the next line does the same for
    // cb_agree and CheckBox.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", LinkTextView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mCbAgree = null;
  }
}
