/*
 * Binds MainActivity's bottom bar and main pager fields to views found in a source view, and
 * clears both on unbind. unbind nulls target before the fields, so a second call throws instead of
 * clearing twice.
 */
package com.calrolio.android.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.NoScrollViewPager;
import com.calrolio.android.ui.widget.bottombar.HomeBottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of the wrong type fails here rather
    // than leaving a null field.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.view_bottombar, "field 'mBottomBar'", HomeBottomBar.class);
    target.mMainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mMainPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.mMainPager = null;
  }
}
