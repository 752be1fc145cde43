/*
 * Rank screen with four tabs, each a GameRankListFragment for one numeric rank type that is looked
 * up by the tab's title.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

public class HomeRankFragment extends HomeSlideTitleFragment {
    private HashMap<String, Integer> rankTypeIds;

    public static HomeRankFragment newInstance() {
        HomeRankFragment fragment = new HomeRankFragment();
        return fragment;
    }

    @Override
    protected void populateFragments(List<String> titleList, List fragmentList) {
        for (int i = 0; i < titleList.size(); i++) {
            // The title's map value picks the rank type; for example "新游榜" maps to 2, so the first
            // tab loads list 2.
            fragmentList.add(GameRankListFragment.newInstance(rankTypeIds.get(titleList.get(i))));
        }
    }

    @Override
    protected void populateTitles(List<String> titleList) {
        titleList.add("新游榜");
        titleList.add("BT榜");
        titleList.add("MOD榜");
        titleList.add("热游榜");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Filled before super.onViewCreated because the superclass builds the tabs there through
        // populateFragments, which reads this map.
        rankTypeIds = new HashMap<String, Integer>();
        rankTypeIds.put("热游榜", 1);
        rankTypeIds.put("新游榜", 2);
        rankTypeIds.put("BT榜", 3);
        rankTypeIds.put("MOD榜", 4);
        rankTypeIds.put("加速榜", 5);
        super.onViewCreated(view, savedInstanceState);
    }

}
