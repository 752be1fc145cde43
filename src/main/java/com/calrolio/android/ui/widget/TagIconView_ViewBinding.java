/*
 * Binds the four child views of TagIconView to its fields by id and releases them again. The
 * constructor looks up each view in the source view, and unbind sets every field back to null.
 */
package com.calrolio.android.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class TagIconView_ViewBinding implements Unbinder {
  private TagIconView target;

  @UiThread
  public TagIconView_ViewBinding(TagIconView target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the field description names
    // the field in any failure.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_tag_icon, "field 'mIvIcon'", RoundImageView.class);
    target.mIvCornerMark = Utils.findRequiredViewAsType(source, R.id.iv_corner_mark, "field 'mIvCornerMark'", ImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_icon_tag, "field 'mTvTag'", TextView.class);
    target.mIvUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'mIvUpdate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagIconView target = this.target;
    // Calling unbind a second time throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mIvCornerMark = null;
    target.mTvTag = null;
    target.mIvUpdate = null;
  }
}
