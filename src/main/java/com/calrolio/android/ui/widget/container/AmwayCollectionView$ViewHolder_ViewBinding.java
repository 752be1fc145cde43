/*
 * Binds a holder's six view fields by looking up IDs in a row view, and clears them again on
 * unbind. The constructor is marked for the UI thread, and each lookup throws an exception naming
 * the field if the view is absent or of another type.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class AmwayCollectionView$ViewHolder_ViewBinding implements Unbinder {
  private AmwayCollectionView.ViewHolder target;

  @UiThread
  public AmwayCollectionView$ViewHolder_ViewBinding(AmwayCollectionView.ViewHolder target,
      View source) {
    this.target = target;

    target.mLayoutGame = Utils.findRequiredViewAsType(source, R.id.layout_game, "field 'mLayoutGame'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", RoundImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first so that a second unbind throws instead of running again; the fields
    // are then nulled so the holder no longer holds the views.
    AmwayCollectionView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutGame = null;
    target.mIvIcon = null;
    target.mTvGameName = null;
    target.mTvComment = null;
    target.mIvUserHead = null;
    target.mTvUserName = null;
  }
}
