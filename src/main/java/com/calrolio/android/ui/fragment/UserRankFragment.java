/*
 * Shows a ranked list of users for the rank type given at creation. The rank type goes from the
 * arguments into both the presenter and the adapter. Every loaded or appended page passes its
 * server time to the adapter, with true after a first load and false after an appended page.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;

import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.model.UserInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.ItemListPresenter;
import com.calrolio.android.ui.adapter.UserRankListAdapter;

public class UserRankFragment extends BaseListFragment<ItemListPresenter, UserInfo> implements ItemListPresenter.ItemListView {
    private int rankType;


    public static UserRankFragment newInstance(int rankType) {
        UserRankFragment fragment = new UserRankFragment();
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageLoaded(PagedResponse<UserInfo> response, boolean success) {
        super.onPageLoaded(response, success);
        // The type check keeps the cast from failing; with any other adapter type, the server time
        // is simply not passed on.
        if(adapter instanceof UserRankListAdapter) {
            ((UserRankListAdapter)adapter).setServerTime(response.getServerTime(),true);
        }
    }

    @Override
    public void onPageAppended(PagedResponse<UserInfo> response, boolean success) {
        super.onPageAppended(response, success);
        if(adapter instanceof UserRankListAdapter) {
            ((UserRankListAdapter)adapter).setServerTime(response.getServerTime(),false);
        }
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();
        // If the key is missing, getInt returns 0, and that 0 is then passed to both the presenter
        // and the adapter.
        rankType = args.getInt("rankType");
    }

    @Override
    public ItemListPresenter createPresenter() {
        return new ItemListPresenter(this, rankType);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new UserRankListAdapter(rankType);
    }


}
