/*
 * Looks up the views of a horizontal banner item by resource id and stores them in the holder's
 * fields. unbind() clears those fields and throws if it is called a second time.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class HListBannerGameCollectionView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(). A null value here means the bindings are already
   * cleared.
   */
  private HListBannerGameCollectionView.ViewHolder target;

  @UiThread
  public HListBannerGameCollectionView$ViewHolder_ViewBinding(HListBannerGameCollectionView.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the quoted field.
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mLayoutRoot'", RelativeLayout.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", RoundImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HListBannerGameCollectionView.ViewHolder target = this.target;
    // A repeated unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the item's views.
    target.mLayoutRoot = null;
    target.mIvBanner = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
  }
}
