/*
 * Binds a fragment's tab layout and view pager fields to views found by id under the source view,
 * extending the parent binding, and clears those references when unbind is called, failing if
 * called twice.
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

public class HomeResFragment_ViewBinding extends HomeSlideTitleFragment_ViewBinding {
    private HomeResFragment target;

    @UiThread
    public HomeResFragment_ViewBinding(HomeResFragment target, View source) {
        // The parent constructor binds its own fields before this one looks up the tab and pager.
        super(target, source);
        this.target = target;

        // A missing or wrongly typed view raises an exception rather than leaving the field null.
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeResFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target here is what makes a repeated unbind throw.
        this.target = null;

        target.mLayoutTab = null;
        target.mViewPager = null;
        // The parent unbind runs after these fields are nulled.
        super.unbind();
    }
}
