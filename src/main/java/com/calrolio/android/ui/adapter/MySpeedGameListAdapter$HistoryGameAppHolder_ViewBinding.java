/*
 * Attaches the views of a history game row to the holder's fields by id and clears them again on
 * request. The constructor looks up each id under the row's root view, casts it to the field's
 * type and stores it on the holder, and unbind() later nulls those same fields. Calls go in order:
 * construct once, then unbind at most once.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.TagIconView;

public class MySpeedGameListAdapter$HistoryGameAppHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the bindings as already cleared.
   */
  private MySpeedGameListAdapter.HistoryGameAppHolder target;

  @UiThread
  public MySpeedGameListAdapter$HistoryGameAppHolder_ViewBinding(
      MySpeedGameListAdapter.HistoryGameAppHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'mBtnCheck'", Button.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The divider is stored as a plain View, so no cast is applied.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MySpeedGameListAdapter.HistoryGameAppHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so a repeated call hits the check above and
    // throws.
    this.target = null;

    target.mIvIcon = null;
    target.mBtnCheck = null;
    target.mTvName = null;
    target.mTvVersion = null;
    target.mTvSize = null;
    target.mTvTime = null;
    target.mDivider = null;
  }
}
