/*
 * Binds the three views of a FindListAdapter.AppViewHolder by id during construction and nulls
 * them on unbind, keeping the holder reference only until unbind runs.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.container.HListGameCollectionView;
import com.calrolio.android.ui.widget.itemtitle.TitleLayoutView;

public class FindListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private FindListAdapter.AppViewHolder target;

  public FindListAdapter$AppViewHolder_ViewBinding(FindListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, or if a typed lookup finds
    // another class, naming the quoted field in the message.
    target.mHitTitle = Utils.findRequiredViewAsType(source, R.id.hit_title, "field 'mHitTitle'", TitleLayoutView.class);
    target.mGameView = Utils.findRequiredViewAsType(source, R.id.game_view, "field 'mGameView'", HListGameCollectionView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    FindListAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run again.
    this.target = null;

    target.mHitTitle = null;
    target.mGameView = null;
    target.mViewDivider = null;
  }
}
