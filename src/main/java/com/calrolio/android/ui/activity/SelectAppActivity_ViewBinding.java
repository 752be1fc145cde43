/*
 * Binds the two views of SelectAppActivity by id into its fields and clears them again. The
 * constructor fails if either id is missing from the source view or has the wrong type.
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

public class SelectAppActivity_ViewBinding implements Unbinder {
    private SelectAppActivity target;

    @UiThread
    public SelectAppActivity_ViewBinding(SelectAppActivity target, View source) {
        this.target = target;
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAppActivity target = this.target;
        // A second unbind call throws instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this binder no longer keeps the activity reachable.
        this.target = null;

        target.mLayoutTab = null;
        target.mViewPager = null;
    }
}
