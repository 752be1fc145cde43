/*
 * Sets up the home screen's three tabs: recommended, discovery and hot. The sliding-title base
 * class builds them from two parallel lists. populateTitles and populateFragments must add entries
 * in the same order, because the title at each index labels the fragment at that index.
 */
package com.calrolio.android.ui.fragment;

import java.util.List;

/**
 * 首页
 */

public class HomeMainFragment extends HomeSlideTitleFragment {

    public static HomeMainFragment newInstance() {
        HomeMainFragment fragment = new HomeMainFragment();
        return fragment;
    }

    @Override
    protected void populateTitles(List<String> titles) {
        titles.add("推荐");
        titles.add("发现");
        titles.add("火热");
    }

    @Override
    protected void populateFragments(List<String> titles, List  fragments) {
        fragments.add(HomeMainRecFragment.newInstance());
        fragments.add(HomeMainFindFragment.newInstance());
        fragments.add(HomeMainHotFragment.newInstance());
    }
}
