/*
 * Sets up a tab strip and a ViewPager with one page per sort tab, taking the tab names and their
 * sort types from SortTabs. Subclasses decide what each page shows by returning a fragment for a
 * given sort type. onCreate builds the pager straight after the base setup, and the title bar is
 * told about the tab strip and pager before the adapter is set.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.helper.SortTabs;
import com.calrolio.android.ui.adapter.FragmentAdapter;
import com.calrolio.android.ui.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonSortListActivity extends BaseTitleActivity {

    @BindView(R.id.layout_tab)
    SlidingTabLayout mLayoutTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * The tab layout and pager fields are dereferenced here, so they must already be bound when
     * this runs.
     */
    protected void setupViewPager() {
        getTitleBar().setPageScrollView(mLayoutTab);
        getTitleBar().attachViewPager(mViewPager);
        List<String> tabNameList = SortTabs.getTabNames();
        List<Fragment> fragmentList = new ArrayList<>();
        for(String tabName : tabNameList) {
            // Fragments are added in the same order as tabNameList, so index i of both lists
            // refers to the same tab.
            fragmentList.add(createFragment(SortTabs.getSortType(tabName)));
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                fragmentList, tabNameList);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        // Keeps up to 8 pages on each side of the current one alive, so switching between tabs
        // does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(8);
        // The adapter is set before the tab strip is linked, so the strip can read the page titles
        // from it.
        mLayoutTab.setViewPager(mViewPager);
    }

    /**
     * Called once for each tab while the pager is built, with that tab's sort type.
     */
    protected abstract Fragment createFragment(String sortType);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_common_sort_list;
    }
}
