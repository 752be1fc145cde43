/*
 * Binds the ten views of HomeMainHotListAdapter.AppViewHolder from an inflated row and releases
 * them again. The constructor looks up the icon, four text views and five screenshot images by id
 * and writes each into the holder's field. unbind nulls the same fields and can run only once,
 * because the stored target is cleared on the first call.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class HomeMainHotListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private HomeMainHotListAdapter.AppViewHolder target;

  @UiThread
  public HomeMainHotListAdapter$AppViewHolder_ViewBinding(HomeMainHotListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked. It throws with the field name in the message if
    // its id is missing or the view has another type, so the row layout must contain all ten ids
    // with these types.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'mTvWelfare'", TextView.class);
    target.mTvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'mTvPopularity'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mViewScreenshot1 = Utils.findRequiredViewAsType(source, R.id.view_screenshot1, "field 'mViewScreenshot1'", RoundImageView.class);
    target.mViewScreenshot2 = Utils.findRequiredViewAsType(source, R.id.view_screenshot2, "field 'mViewScreenshot2'", RoundImageView.class);
    target.mViewScreenshot3 = Utils.findRequiredViewAsType(source, R.id.view_screenshot3, "field 'mViewScreenshot3'", RoundImageView.class);
    target.mViewScreenshot4 = Utils.findRequiredViewAsType(source, R.id.view_screenshot4, "field 'mViewScreenshot4'", RoundImageView.class);
    target.mViewScreenshot5 = Utils.findRequiredViewAsType(source, R.id.view_screenshot5, "field 'mViewScreenshot5'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainHotListAdapter.AppViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so code that reads them must run only while
    // the holder is bound.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvWelfare = null;
    target.mTvPopularity = null;
    target.mTvIntro = null;
    target.mViewScreenshot1 = null;
    target.mViewScreenshot2 = null;
    target.mViewScreenshot3 = null;
    target.mViewScreenshot4 = null;
    target.mViewScreenshot5 = null;
  }
}
