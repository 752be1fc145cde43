/*
 * Binds a record row's text and divider views to the holder's fields by id, and unbind() nulls
 * both fields again, throwing IllegalStateException if it is called a second time.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class RecordAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private RecordAdapter.AppViewHolder target;

  @UiThread
  public RecordAdapter$AppViewHolder_ViewBinding(RecordAdapter.AppViewHolder target, View source) {
    this.target = target;

    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    // Only the base View type is needed, since the adapter only toggles its visibility.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecord = null;
    target.mViewDivider = null;
  }
}
