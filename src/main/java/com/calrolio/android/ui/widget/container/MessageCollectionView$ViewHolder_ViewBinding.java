/*
 * Wires a MessageCollectionView.ViewHolder to its item view by finding the tv_text view as a
 * TextView and the divider view as a plain View. unbind then nulls both fields again.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class MessageCollectionView$ViewHolder_ViewBinding implements Unbinder {
  private MessageCollectionView.ViewHolder target;

  @UiThread
  public MessageCollectionView$ViewHolder_ViewBinding(MessageCollectionView.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required lookups, so the holder cannot be built from a layout that lacks
    // either id.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCollectionView.ViewHolder target = this.target;
    // Only one unbind is allowed: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
    target.mViewDivider = null;
  }
}
