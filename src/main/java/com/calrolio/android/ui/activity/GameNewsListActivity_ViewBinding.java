/*
 * Binds the tab strip, divider and view pager of a game news list screen into its activity's
 * fields, looked up by id in the source view; unbind nulls those same fields and may be called
 * only once.
 */
package com.calrolio.android.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GameNewsListActivity_ViewBinding implements Unbinder {
  private GameNewsListActivity target;

  @UiThread
  public GameNewsListActivity_ViewBinding(GameNewsListActivity target, View source) {
    this.target = target;

    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", SlidingTabLayout.class);
    // Fetched as a plain View, so no widget type is checked for the divider, only that the id
    // exists.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameNewsListActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTab = null;
    target.mViewDivider = null;
    target.mViewPager = null;
  }
}
