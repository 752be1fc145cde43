/*
 * Binds the question text, its container and the answer text of an FAQ row to a
 * FaqAdapter.AppViewHolder, and clears those three fields on unbind.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.LinkTextView;

public class FaqAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private FaqAdapter.AppViewHolder target;

  @UiThread
  public FaqAdapter$AppViewHolder_ViewBinding(FaqAdapter.AppViewHolder target, View source) {
    this.target = target;

    // Both text fields must be LinkTextView instances; a plain TextView under these ids makes the
    // lookup throw.
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", LinkTextView.class);
    target.mLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'mLayoutQuestion'", LinearLayout.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", LinkTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into an IllegalStateException.
    this.target = null;

    target.mTvQuestion = null;
    target.mLayoutQuestion = null;
    target.mTvAnswer = null;
  }
}
