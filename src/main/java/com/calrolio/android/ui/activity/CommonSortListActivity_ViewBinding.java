/*
 * Finds the tab layout and view pager in the source view and assigns them to a
 * CommonSortListActivity, failing if either id is missing. unbind nulls both fields and forbids a
 * second call.
 */
package com.calrolio.android.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.tablayout.SlidingTabLayout;

public class CommonSortListActivity_ViewBinding implements Unbinder {
  private CommonSortListActivity target;

  @UiThread
  public CommonSortListActivity_ViewBinding(CommonSortListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without these views fails at bind time.
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSortListActivity target = this.target;
    // Clearing target here makes a repeated unbind throw rather than pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTab = null;
    target.mViewPager = null;
  }
}
