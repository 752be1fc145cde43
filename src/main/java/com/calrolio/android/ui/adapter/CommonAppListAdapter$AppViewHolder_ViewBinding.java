/*
 * Fills the view fields of a CommonAppListAdapter.AppViewHolder from its row view and clears them
 * again. The constructor looks up each of the nine views by resource id and stores it on the
 * holder. unbind nulls the same fields and the stored holder, so a binding can be cleared only
 * once.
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
import com.calrolio.android.ui.widget.ShareAppLabelsView;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.MagicButton;

public class CommonAppListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It stays set until unbind, and null afterwards marks the binding as
   * cleared.
   */
  private CommonAppListAdapter.AppViewHolder target;

  @UiThread
  public CommonAppListAdapter$AppViewHolder_ViewBinding(CommonAppListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception naming the quoted field when the
    // layout lacks the id or the view has another type, so the layout must hold all nine ids.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mViewLabels = Utils.findRequiredViewAsType(source, R.id.view_labels, "field 'mViewLabels'", ShareAppLabelsView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    // The divider is fetched as a plain View, so no type check is done for it.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAppListAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above
    // and throws.
    this.target = null;

    target.mIvIcon = null;
    target.mTvGameName = null;
    target.mTvIntro = null;
    target.mIvTag = null;
    target.mTvTag = null;
    target.mViewLabels = null;
    target.mTvVersion = null;
    target.mBtnMagic = null;
    target.mDivider = null;
  }
}
