/*
 * Binds the nine views of a shared-app list row to its holder's fields and later releases them.
 * The constructor finds each child by id in the row root and casts all but the divider to their
 * field types. It raises an exception naming the field when a view is absent or of another type,
 * so the row layout must contain every listed id. unbind takes the holder, nulls the stored
 * reference, then nulls each field; the null reference makes a second unbind throw rather than
 * silently repeat.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.MagicButton;

public class MyShareAppListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private MyShareAppListAdapter.AppViewHolder target;

  @UiThread
  public MyShareAppListAdapter$AppViewHolder_ViewBinding(MyShareAppListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // Bound as a plain View, the divider needs no cast.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareAppListAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvGameName = null;
    target.mTvVersion = null;
    target.mTvSize = null;
    target.mTvState = null;
    target.mTvTime = null;
    target.mBtnMagic = null;
    target.mTvRemark = null;
    target.mDivider = null;
  }
}
