/*
 * Fills the home community tab by giving HomeSlideTitleFragment two titles and two pages in
 * matching order: game requests first, resource sharing second.
 */
package com.calrolio.android.ui.fragment;

import java.util.List;

/**
 * 首页社区页
 *
 */
public class HomeCommunityFragment extends HomeSlideTitleFragment {

    public static HomeCommunityFragment newInstance() {
        return new HomeCommunityFragment();
    }

    @Override
    protected void populateFragments(List<String> pageTitles, List fragments) {
        //游戏点播fragment
        fragments.add(CustomListFragment.newInstance());

        //资源分享 fragment
        fragments.add(ShareAppListFragment.newInstance());
    }

    @Override
    protected void populateTitles(List<String> pageTitles) {
        pageTitles.add("游戏点播");
        pageTitles.add("资源分享");
    }
}
