/*
 * Looks up the tag, title, image and divider views of a SpecialListAdapter.AppViewHolder by id and
 * assigns them to its fields. Unbind later nulls those fields so the holder stops referencing the
 * views.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class SpecialListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private SpecialListAdapter.AppViewHolder target;

  public SpecialListAdapter$AppViewHolder_ViewBinding(SpecialListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    // The divider is bound as a plain View, so only its presence is checked, not its type.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    SpecialListAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a repeated unbind throws
    // IllegalStateException instead of repeating the work.
    this.target = null;

    target.mTvTag = null;
    target.mTvTitle = null;
    target.mIvImg = null;
    target.mDivider = null;
  }
}
