/*
 * Connects CreateSpeedGameActivity's view fields to the views found under the given source and
 * routes two of them to its onClick. The constructor assigns every field. unbind reverses this
 * once, clearing the fields and the click listeners so the binding no longer reaches the views.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.LinkTextView;

/**
 * Binds the add-file area, progress and install views; the add-file area and the install button go
 * to onClick.
 */
public class CreateSpeedGameActivity_ViewBinding implements Unbinder {
  private CreateSpeedGameActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after it has
   * cleared mLayoutAddFile.
   */
  private View viewLayoutAddFile;

  private View viewBtnInstall;

  @UiThread
  public CreateSpeedGameActivity_ViewBinding(CreateSpeedGameActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout has no view with this id, so a layout that
    // drops it fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.layout_add_file, "field 'mLayoutAddFile' and method 'onClick'");
    target.mLayoutAddFile = Utils.castView(view, R.id.layout_add_file, "field 'mLayoutAddFile'", LinearLayout.class);
    viewLayoutAddFile = view;
    // The debouncing listener drops a click that follows right after another, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAddFile = Utils.findRequiredViewAsType(source, R.id.iv_add_file, "field 'mIvAddFile'", ImageView.class);
    target.mTvAddTips = Utils.findRequiredViewAsType(source, R.id.tv_add_tips, "field 'mTvAddTips'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'mBtnInstall' and method 'onClick'");
    target.mBtnInstall = Utils.castView(view, R.id.btn_install, "field 'mBtnInstall'", Button.class);
    viewBtnInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'mTvAppInfo'", TextView.class);
    // The view must be a LinkTextView, or the type check here throws.
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", LinkTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSpeedGameActivity target = this.target;
    // A second call throws here, before it could reach the view references that the first call
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutAddFile = null;
    target.mIvAddFile = null;
    target.mTvAddTips = null;
    target.mProgressbar = null;
    target.mTvState = null;
    target.mBtnInstall = null;
    target.mTvAppInfo = null;
    target.mTvIntro = null;

    viewLayoutAddFile.setOnClickListener(null);
    viewLayoutAddFile = null;
    viewBtnInstall.setOnClickListener(null);
    viewBtnInstall = null;
  }
}
