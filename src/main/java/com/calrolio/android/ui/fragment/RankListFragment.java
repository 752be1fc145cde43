/*
 * Shows a ranked list of apps. newInstance packs a rank type into a Bundle under "rankType",
 * initArguments reads it back into rankType, and createPresenter hands that value to a
 * TaskListPresenter. Rows come from RankListAdapter, and a tap opens the game detail by the item's
 * id and name.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;

import com.calrolio.android.common.action.Navigator;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.presenter.TaskListPresenter;
import com.calrolio.android.ui.adapter.RankListAdapter;

public class RankListFragment extends BaseListFragment implements TaskListPresenter.TaskListView {
    /**
     * Stays 0 until initArguments runs, so the presenter gets the real rank type only if
     * initArguments is called before createPresenter.
     */
    private int rankType;

    @Override
    public void onItemClick(int position, AppInfo item) {
        Navigator.openGameDetail(item.getId(), item.getAppName());
    }

    public static RankListFragment newInstance(int rankType) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        fragment.b(args);
        return fragment;
    }

    public TaskListPresenter newPresenter() {
        return new TaskListPresenter(this, rankType);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new RankListAdapter();
    }

    @Override
    protected void initArguments() {
        rankType = b().getInt("rankType");
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }
}
