/*
 * Connects the views of one gift list item to the fields of a GiftCollectionView.ViewHolder
 * through ButterKnife, then releases them. The constructor finds each id under source and throws
 * if a view is missing or is not of the expected class. unbind nulls the holder's fields and the
 * stored target, so it can run only once; a second call throws.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class GiftCollectionView$ViewHolder_ViewBinding implements Unbinder {
  private GiftCollectionView.ViewHolder target;

  @UiThread
  public GiftCollectionView$ViewHolder_ViewBinding(GiftCollectionView.ViewHolder target,
      View source) {
    this.target = target;

    // The title field is filled from the tv_name view, not from a separate title id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvGiftCode = Utils.findRequiredViewAsType(source, R.id.tv_gift_code, "field 'mTvGiftCode'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mBtnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'mBtnGet'", Button.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCollectionView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target is what sends a repeated unbind to the exception above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvGiftCode = null;
    target.mTvTips = null;
    target.mBtnGet = null;
    target.mDivider = null;
  }
}
