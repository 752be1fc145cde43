/*
 * Binds a holder's single tag TextView from a row view and nulls it on unbind; a second unbind
 * throws IllegalStateException because target is already cleared.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class GameTagCollectionView$ViewHolder_ViewBinding implements Unbinder {
  private GameTagCollectionView.ViewHolder target;

  @UiThread
  public GameTagCollectionView$ViewHolder_ViewBinding(GameTagCollectionView.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_tag is missing or is not a TextView, naming mTvTag in the message.
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTagCollectionView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTag = null;
  }
}
