/*
 * Connects ModuleTitleLayout's view fields to the children found by id in a source view, and
 * clears them again on unbind. The constructor fills all five fields, throwing if any id is
 * missing or has the wrong type. Unbind may run once per binding, since a second call finds the
 * target already cleared and throws.
 */
package com.calrolio.android.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class ModuleTitleLayout_ViewBinding implements Unbinder {
  private ModuleTitleLayout target;

  @UiThread
  public ModuleTitleLayout_ViewBinding(ModuleTitleLayout target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mIvMoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_more_arrow, "field 'mIvMoreArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleTitleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvTips = null;
    target.mTvMore = null;
    target.mIvMoreArrow = null;
  }
}
