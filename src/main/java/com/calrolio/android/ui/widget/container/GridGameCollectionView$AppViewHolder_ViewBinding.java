/*
 * Looks up each view of a grid game item by resource id in the inflated item view and stores it in
 * the matching field of the holder. unbind() reverses this by clearing the same fields, and it may
 * only be called once per binding.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.TinyMagicButton;

public class GridGameCollectionView$AppViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in the constructor. It is set to null by unbind(), and that
   * null is what marks the binding as cleared.
   */
  private GridGameCollectionView.AppViewHolder target;

  @UiThread
  public GridGameCollectionView$AppViewHolder_ViewBinding(GridGameCollectionView.AppViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout or the view is not of the given class. A layout without one of these six ids
    // therefore cannot be bound.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", TextView.class);
    target.mLayoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mLayoutTag'", LinearLayout.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", TinyMagicButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridGameCollectionView.AppViewHolder target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the item's views.
    target.mIvIcon = null;
    target.mTvGameName = null;
    target.mLayoutTag = null;
    target.mIvTag = null;
    target.mTvTag = null;
    target.mBtnMagic = null;
  }
}
