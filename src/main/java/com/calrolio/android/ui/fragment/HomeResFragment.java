/*
 * Resource screen with two tabs whose titles and HomeResSubFragment pages are added in matching
 * order: games with an empty class id, tools with class id "15".
 */
package com.calrolio.android.ui.fragment;

import java.util.List;

public class HomeResFragment extends HomeSlideTitleFragment {
    public static HomeResFragment newInstance() {
        return new HomeResFragment();
    }

    @Override
    protected void populateFragments(List<String> titleList, List fragmentList) {
        fragmentList.add(HomeResSubFragment.newInstance(""));
        fragmentList.add(HomeResSubFragment.newInstance("15"));
    }

    @Override
    protected void populateTitles(List<String> titleList) {
        titleList.add("游戏");
        titleList.add("工具");
    }
}
