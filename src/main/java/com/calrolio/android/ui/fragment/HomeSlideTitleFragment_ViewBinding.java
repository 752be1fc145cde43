/*
 * Connects a HomeSlideTitleFragment to its inflated view: the constructor looks up three views and
 * stores them in the fragment's fields, then sends clicks on the search icon and on the download
 * title area to the fragment's single onClick. unbind reverses this by nulling the fields and
 * removing both listeners. The constructor must run on the UI thread and unbind may be called only
 * once per binding.
 */
package com.calrolio.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeSlideTitleFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private HomeSlideTitleFragment target;

    /**
     * Kept only so that unbind can detach the click listener it set.
     */
    private View viewTitleSearch;

    private View viewTitleDownload;

    @UiThread
    public HomeSlideTitleFragment_ViewBinding(final HomeSlideTitleFragment target, View source) {
        this.target = target;

        View view;
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'mTvDownloadNum'", TextView.class);
        // The description string is used in ButterKnife's error message if the id is missing from
        // the layout; the same applies to every required lookup here.
        view = Utils.findRequiredView(source, R.id.iv_title_search, "method 'onClick'");
        viewTitleSearch = view;
        // Both listeners call the same target.onClick, so the fragment must tell the two views
        // apart by view id; the debouncing base drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_title_download, "method 'onClick'");
        viewTitleDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSlideTitleFragment target = this.target;
        // A second unbind fails fast instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTab = null;
        target.mViewPager = null;
        target.mTvDownloadNum = null;

        // Removing the listeners drops the anonymous classes' captured reference to the fragment.
        viewTitleSearch.setOnClickListener(null);
        viewTitleSearch = null;
        viewTitleDownload.setOnClickListener(null);
        viewTitleDownload = null;
    }
}
