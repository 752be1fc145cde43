/*
 * Shows a title bar with three ranking tabs over a pager of three UserRankListFragment pages,
 * built with the arguments 1, 2 and 3. onCreate sets the title and then builds the tabs, the pages
 * and the adapter. Two listeners keep the tab strip and the pager in step: a tab tap moves the
 * pager, and a page swipe moves the selected tab.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.ui.adapter.FragmentAdapter;
import com.calrolio.android.ui.fragment.UserRankListFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calrolio.android.ui.widget.tablayout.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class UserRankActivity extends BaseTitleActivity {

    @BindView(R.id.layout_tab)
    CommonTabLayout mLayoutTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_tab_and_fragment;
    }

    private void initTitleBar() {
        getTitleBar().bindViewPager(mViewPager);

        // Tab order must match the fragment order below, because tab index i selects page i, and
        // page i holds the fragment built with argument i + 1.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("今日活跃榜"));
        tabEntities.add(new TabEntity("金币排行榜"));
        tabEntities.add(new TabEntity("等级排行榜"));
        mLayoutTab.setTabData(tabEntities);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserRankListFragment.newInstance(1));
        fragments.add(UserRankListFragment.newInstance(2));
        fragments.add(UserRankListFragment.newInstance(3));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        // There are only three pages, so a limit of 8 keeps every page alive and switching tabs
        // never rebuilds a list fragment.
        mViewPager.setOffscreenPageLimit(8);
        // A tab tap sets the pager to the same index; reselecting the current tab does nothing.
        mLayoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Mirrors the tab listener: the index of the page swiped to becomes the selected tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mLayoutTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("玩家排行榜");
        // Runs after super.onCreate because it reads the tab strip and pager fields and wires them
        // together.
        initTitleBar();
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen creates no presenter and returns null.
        return null;
    }
}
