/*
 * Connects the three views of a home-list banner row to its holder's fields and releases them. The
 * constructor finds the tag, title and icon views by id in the row root and casts each to its
 * field type, throwing with the field name if one is missing. unbind clears the holder reference
 * first, then the three fields, and throws if called twice.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class HomeListAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.BannerViewHolder target;

  @UiThread
  public HomeListAdapter$BannerViewHolder_ViewBinding(HomeListAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.mTvAdTag = Utils.findRequiredViewAsType(source, R.id.tv_ad_tag, "field 'mTvAdTag'", TextView.class);
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'mTvAdTitle'", TextView.class);
    target.mIvAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'mIvAdIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdTag = null;
    target.mTvAdTitle = null;
    target.mIvAdIcon = null;
  }
}
