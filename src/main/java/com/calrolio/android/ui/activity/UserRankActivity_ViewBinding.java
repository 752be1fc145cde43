/*
 * Fills the tab strip and pager fields of UserRankActivity from a view tree, and clears them again
 * in unbind.
 */
package com.calrolio.android.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.flyco.tablayout.CommonTabLayout;

public class UserRankActivity_ViewBinding implements Unbinder {
  private UserRankActivity target;

  @UiThread
  public UserRankActivity_ViewBinding(UserRankActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type, so a layout change shows up at
    // bind time rather than later.
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRankActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTab = null;
    target.mViewPager = null;
  }
}
