/*
 * Attaches the views of a local app list row to its holder's fields and detaches them. The
 * constructor looks up the icon, check button, name, version, size and divider by id in the row
 * root. It casts all but the divider to their field types and throws with the field name if any
 * view is missing or mistyped. unbind clears the holder reference before the fields, so calling it
 * twice throws.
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

public class LocalAppListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private LocalAppListAdapter.AppViewHolder target;

  @UiThread
  public LocalAppListAdapter$AppViewHolder_ViewBinding(LocalAppListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'mBtnCheck'", Button.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    // The divider is kept as a plain View, so no type check applies.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAppListAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mBtnCheck = null;
    target.mTvName = null;
    target.mTvVersion = null;
    target.mTvSize = null;
    target.mDivider = null;
  }
}
