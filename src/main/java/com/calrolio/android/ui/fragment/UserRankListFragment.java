/*
 * Shows a ranked user list for one rank type, passed through newInstance's arguments and read in
 * onPreCreate before the adapter and presenter are built with it. After each page loads, the
 * page's extra data is handed to a UserRankListAdapter.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;

import com.calrolio.android.presenter.UserListPresenter;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.UserRankListAdapter;

public class UserRankListFragment extends BaseListFragment<UserListPresenter, UserInfo> implements UserListPresenter.UserListView {

    /**
     * Drives both the adapter and the presenter; it is 0 until onPreCreate runs.
     */
    private int rankType;

    public static UserRankListFragment newInstance(int rankType) {
        UserRankListFragment fragment = new UserRankListFragment();
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDataLoaded(PageResult<UserInfo> result, boolean isEnd) {
        super.onDataLoaded(result, isEnd);
        // true is passed for a first page and false for later pages, so the adapter can tell a
        // fresh load from an appended one.
        if (adapter instanceof UserRankListAdapter) {
            ((UserRankListAdapter) adapter).setExtra(result.getExtra(), true);
        }
    }

    @Override
    public void onMoreDataLoaded(PageResult<UserInfo> result, boolean isEnd) {
        super.onMoreDataLoaded(result, isEnd);
        if (adapter instanceof UserRankListAdapter) {
            ((UserRankListAdapter) adapter).setExtra(result.getExtra(), false);
        }
    }

    @Override
    protected void onPreCreate() {
        // Expects arguments from newInstance; getArguments() would otherwise return null.
        rankType = getArguments().getInt("rankType");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new UserRankListAdapter(rankType);
    }

    @Override
    public UserListPresenter createPresenter() {
        return new UserListPresenter(this, rankType);
    }
}
