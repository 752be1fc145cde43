/*
 * Shows a pager of news list fragments under the title bar. It starts with one tab whose fragment
 * gets an empty tag id, and keeps the tab strip and divider hidden. addTagTabs later appends one
 * tab and one fragment per TagInfo and reveals the strip. The title comes from the "KEY_TITLE"
 * intent extra that parseIntent stores, and onCreate falls back to a fixed text when it is null.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.ui.adapter.FragmentAdapter;
import com.calrolio.android.ui.fragment.GameNewsListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class GameNewsListActivity extends BaseTitleActivity {
    @BindView(R.id.layout_tab)
    SlidingTabLayout mLayoutTab;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Null until parseIntent fills it from the intent; onCreate uses a default title in that case.
     */
    private String title;
    /**
     * Runs parallel to fragments: entry i labels page i, so both lists must grow together.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;

    /**
     * Wires the title bar to the tab strip and pager, then builds the single starting page and
     * attaches the adapter that holds both lists.
     */
    private void initTitleBar() {
        getTitleBar().setPageScrollView(this.mLayoutTab);
        getTitleBar().bindViewPager(this.mViewPager);
        this.mLayoutTab.setVisibility(View.GONE);
        this.mViewDivider.setVisibility(View.GONE);
        this.tabTitles = new ArrayList<>();
        this.tabTitles.add("全部游戏");
        this.fragments = new ArrayList<>();
        // The empty tag id marks the page that is not filtered by any tag.
        this.fragments.add(createFragment(""));
        FragmentAdapter fragmentPageAdapter = new FragmentAdapter(getSupportFragmentManager(), this.fragments, this.tabTitles);
        // Keeps up to 8 pages on each side of the current one alive, so tag pages are not rebuilt
        // when swiping back.
        this.mViewPager.setOffscreenPageLimit(8);
        this.mViewPager.setAdapter(fragmentPageAdapter);
        this.mLayoutTab.setViewPager(this.mViewPager);
        this.mLayoutTab.notifyDataSetChanged();
        this.mViewPager.getAdapter().notifyDataSetChanged();
    }

    public void addTagTabs(List<TagInfo> tagInfos) {
        // tabs are only added once, while only the "all" tab exists
        if (tabTitles.size() == 1 && fragments.size() == 1) {
            // The strip appears even for an empty list, showing just the one starting tab; a null
            // list throws at the loop.
            mLayoutTab.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
            for (TagInfo tagInfo : tagInfos) {
                // With three tags the lists grow from 1 to 4 entries, and the notifications make
                // the strip and pager pick them up.
                tabTitles.add(tagInfo.getName());
                fragments.add(createFragment(tagInfo.getId()));
            }

            mLayoutTab.notifyDataSetChanged();
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Each page, including the starting one, is built here, so a subclass can override this to
     * supply a different fragment per tag id.
     */
    protected Fragment createFragment(String tagId) {
        return GameNewsListFragment.newInstance(tagId);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setTitleText(title != null ? title : "小编精选");
        initTitleBar();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_common_sort_list;
    }

    @Override
    protected void parseIntent() {
        title = getIntent().getStringExtra("KEY_TITLE");
    }
}
