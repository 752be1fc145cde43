package com.calrolio.android.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class TextInputDialog_ViewBinding implements Unbinder {
  private TextInputDialog target;

  @UiThread
  public TextInputDialog_ViewBinding(TextInputDialog target, View source) {
    this.target = target;

    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mEtText = null;
  }
}
