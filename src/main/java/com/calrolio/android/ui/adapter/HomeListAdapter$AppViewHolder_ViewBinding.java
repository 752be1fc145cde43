/*
 * Fills the view fields of a home-list app row holder from its inflated row and clears them again.
 * The constructor looks up each child by id in the given root view and stores it in the matching
 * holder field. It fails with an exception that names the field if a view is absent or of another
 * type. unbind drops the stored holder before nulling its fields, so a second call throws.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.MagicButton;

public class HomeListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private HomeListAdapter.AppViewHolder target;

  @UiThread
  public HomeListAdapter$AppViewHolder_ViewBinding(HomeListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvGameName = null;
    target.mTvIntro = null;
    target.mTvTag = null;
    target.mTvVersion = null;
    target.mBtnMagic = null;
    target.mDivider = null;
  }
}
