/*
 * Builds a two-tab picker screen in which a CommonTabLayout and a ViewPager stay in step: the tab
 * list and the fragment list are built in the same order, so tab index n always shows fragment n.
 * onCreate sets the title and then calls initTitleBar, which wires the tabs, the pager adapter and
 * two listeners that mirror selection in each direction. Both view fields are filled by
 * SelectAppActivity_ViewBinding, so anything that touches them must run while the binding is in
 * place.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.data.entity.LocalAppInfo;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.ui.adapter.FragmentAdapter;
import com.calrolio.android.ui.fragment.LocalAppFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calrolio.android.ui.widget.tablayout.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.calrolio.android.ui.activity
 * @Description: 选择安装包, 本地应用
 */
public class SelectAppActivity extends BaseTitleActivity {
    /**
     * Static, so one selection is shared across the whole process rather than held per activity
     * instance.
     */
    public static LocalAppInfo selectedApp;
    @BindView(R.id.layout_tab)
    CommonTabLayout mLayoutTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private void initTitleBar() {
        getTitleBar().bindViewPager(mViewPager);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The labels given here sit at the same indexes as the fragments added below, so the two
        // lists must stay in the same order.
        tabEntities.add(new TabEntity("本机应用"));
        tabEntities.add(new TabEntity("本地安装包"));
        mLayoutTab.setTabData(tabEntities);

        List<Fragment> mFragments = new ArrayList<>();
        // The two pages differ only by this flag; the first tab gets false and the second gets
        // true.
        mFragments.add(LocalAppFragment.newInstance(false));
        mFragments.add(LocalAppFragment.newInstance(true));

        FragmentAdapter mFragAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragAdapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        // With two pages, a limit of 2 keeps both fragments alive, so swiping back and forth never
        // tears one down.
        mViewPager.setOffscreenPageLimit(2); // 一次性创建所有fragment

        mLayoutTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; onPageSelected below does the reverse after a swipe,
                // so the two widgets never disagree.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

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

    /**
     * mLayoutTab is null until the view binding assigns it and again after unbind, so calls made
     * outside that window are silently ignored.
     */
    public void setTabTitle(int tab, String title) {
        if (mLayoutTab != null) {
            mLayoutTab.getTitleView(tab).setText(title);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_tab_and_fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择资源");
        // Runs after super.onCreate because it reads the bound mViewPager and mLayoutTab fields.
        initTitleBar();
    }
}
