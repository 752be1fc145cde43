/*
 * Extends the common app row binding: the parent constructor binds the shared views first, then
 * this adds the position image and text. On unbind these two are cleared before the parent clears
 * its own.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calrolio.android.R;

public class RankListAdapter$AppViewHolder_ViewBinding extends CommonAppListAdapter$AppViewHolder_ViewBinding {
  private RankListAdapter.AppViewHolder target;

  public RankListAdapter$AppViewHolder_ViewBinding(RankListAdapter.AppViewHolder target,
      View source) {
    super(target, source);
    // A separate typed reference is kept because unbind here needs the RankListAdapter holder's
    // own fields.
    this.target = target;

    target.mIvPos = Utils.findRequiredViewAsType(source, R.id.iv_pos, "field 'mIvPos'", ImageView.class);
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
  }

  @Override
  public void unbind() {
    RankListAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPos = null;
    target.mTvPos = null;

    // Runs last so the parent's already-cleared check and field clearing still follow this
    // class's.
    super.unbind();
  }
}
