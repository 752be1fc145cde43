/*
 * Fills the view fields of a DownloadListAdapter.AppViewHolder from a row layout and nulls them on
 * unbind. Six lookups check the view class. The divider is found as a plain View, so any view type
 * is accepted for it. Construction fails if any id is missing, and unbind can succeed only once.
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
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.MagicButton;

public class DownloadListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to tell whether the bindings are still
   * live.
   */
  private DownloadListAdapter.AppViewHolder target;

  @UiThread
  public DownloadListAdapter$AppViewHolder_ViewBinding(DownloadListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", ImageView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    // findRequiredView skips the type check, so this only needs the id to exist.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListAdapter.AppViewHolder target = this.target;
    // A repeat unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvGameName = null;
    target.mTvFileSize = null;
    target.mTvSpeed = null;
    target.mBtnDelete = null;
    target.mBtnMagic = null;
    target.mDivider = null;
  }
}
