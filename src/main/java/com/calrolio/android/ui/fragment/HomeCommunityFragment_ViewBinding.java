/*
 * Extends the slide-title binding to also bind a tab strip and a view pager on the community
 * fragment; the superclass binds its views first and is unbound last.
 */
package com.calrolio.android.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeCommunityFragment_ViewBinding extends HomeSlideTitleFragment_ViewBinding {
  private HomeCommunityFragment target;

  @UiThread
  public HomeCommunityFragment_ViewBinding(HomeCommunityFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTab = null;
    target.mViewPager = null;
    // This class's fields are cleared before the superclass unbinds; a repeated call throws at the
    // check above before reaching super.
    super.unbind();
  }
}
