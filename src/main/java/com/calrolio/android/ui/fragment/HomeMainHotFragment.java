/*
 * Shows a plain list tab of apps. AppListPresenter supplies AppInfo items through the base list
 * fragment, and HomeMainHotListAdapter renders them. Tapping an item opens that game's detail page
 * using its id and name.
 */
package com.calrolio.android.ui.fragment;

import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.AppListPresenter;
import com.calrolio.android.ui.adapter.HomeMainHotListAdapter;

/**
 * 游戏列表
 */

public class HomeMainHotFragment extends BaseListFragment<AppListPresenter, AppInfo> implements AppListPresenter.AppListView {

    public static HomeMainHotFragment newInstance() {
        HomeMainHotFragment fragment = new HomeMainHotFragment();
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
       return new HomeMainHotListAdapter();
    }

    @Override
    public void onItemClick(int position, AppInfo itemData) {
        // A null item is skipped instead of opening a detail page with missing id and name.
        if (itemData != null) {
            JumpNavigator.openGameDetail(itemData.getId(), itemData.getName());
        }
    }

    @Override
    public AppListPresenter createPresenter() {
        return new AppListPresenter(this);
    }
}
