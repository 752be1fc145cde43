/*
 * Connects the icon, name and size fields of a HomeHListGameCollectionView.ViewHolder to views in
 * the game item layout through ButterKnife. Lookup throws when an id is missing or a view is not
 * of the expected class. unbind nulls the three fields once and throws if it is called again.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.TagIconView;

public class HomeHListGameCollectionView$ViewHolder_ViewBinding implements Unbinder {
  private HomeHListGameCollectionView.ViewHolder target;

  @UiThread
  public HomeHListGameCollectionView$ViewHolder_ViewBinding(
      HomeHListGameCollectionView.ViewHolder target, View source) {
    this.target = target;

    // The icon must be a TagIconView, because the adapter calls setAppInfo on it.
    target.mIvGame = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvGame'", TagIconView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHListGameCollectionView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGame = null;
    target.mTvName = null;
    target.mTvSize = null;
  }
}
