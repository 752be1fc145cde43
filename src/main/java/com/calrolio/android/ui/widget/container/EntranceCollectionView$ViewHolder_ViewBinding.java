/*
 * Holds the view lookups that ButterKnife.bind performs for EntranceCollectionView's row holder.
 * The constructor finds the icon, the red-dot view and the title by id in the row and stores them
 * on the holder; unbind sets those fields back to null.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.AlphaImageView;

public class EntranceCollectionView$ViewHolder_ViewBinding implements Unbinder {
  private EntranceCollectionView.ViewHolder target;

  @UiThread
  public EntranceCollectionView$ViewHolder_ViewBinding(EntranceCollectionView.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", AlphaImageView.class);
    target.mViewRedDot = Utils.findRequiredView(source, R.id.view_reddot, "field 'mViewRedDot'");
    target.mTvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sort_name, "field 'mTvSortName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntranceCollectionView.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mViewRedDot = null;
    target.mTvSortName = null;
  }
}
