/*
 * Base for home pages that show a title bar over swipeable tabs. onViewCreated asks the subclass
 * for titles, then for fragments given those titles, and passes both lists to a FragmentAdapter
 * that drives the pager and the tab strip. The download badge shows the number of visible download
 * tasks. It is refreshed when the view is created and whenever the presenter reports an app state
 * change.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.framework.base.BaseMvpFragment;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.presenter.AppChangePresenter;
import com.calrolio.android.ui.adapter.FragmentAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeSlideTitleFragment extends BaseMvpFragment<AppChangePresenter> implements AppChangePresenter.AppChangeView {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.layout_tab)
    SlidingTabLayout mLayoutTab;
    @BindView(R.id.tv_download_num)
    TextView mTvDownloadNum;

    /**
     * Must add one fragment per title, in title order, because the adapter pairs them by index; it
     * is called after populateTitles with the filled title list.
     */
    protected abstract void populateFragments(List<String> titleList, List fragmentList);

    protected abstract void populateTitles(List<String> titleList);

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_slide_title;
    }

    private void updateDownloadBadge() {
        // A null or empty list hides the badge; three tasks show "3".
        ArrayList<DownloadTask> tasks = DownloadUtils.getVisibleTasks();
        if (tasks != null && tasks.size() > 0) {
            mTvDownloadNum.setVisibility(View.VISIBLE);
            mTvDownloadNum.setText(String.valueOf(tasks.size()));
        } else {
            mTvDownloadNum.setVisibility(View.GONE);
        }
    }

    public void selectPage(int position) {
        // Ignores positions outside the adapter's range, and calls made before mViewPager is
        // bound.
        if (mViewPager != null && position >= 0 && position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onAppStateChanged() {
        updateDownloadBadge();
    }

    @OnClick({R.id.iv_title_search, R.id.layout_title_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_search:
                JumpNavigator.openSearch(null);
                break;
            case R.id.layout_title_download:
                JumpNavigator.openDownloadManager();
                break;
        }
    }

    @Override
    public AppChangePresenter createPresenter() {
        return new AppChangePresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ArrayList<String> titles = new ArrayList<String>();
        populateTitles(titles);

        final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        populateFragments(titles, fragments);

        // The child fragment manager makes the pages belong to this fragment.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        // Keeps up to 8 pages on each side alive, so with the four-tab and two-tab subclasses
        // every page stays created while the user swipes.
        mViewPager.setOffscreenPageLimit(8);
        mLayoutTab.setViewPager(mViewPager);

        updateDownloadBadge();
    }
}
