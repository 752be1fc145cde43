/*
 * Shows a list of apps picked by a list type, a sort type and a list id, and opens the game detail
 * page when an item is tapped. newInstance stores the three values in the fragment's arguments.
 * initArguments copies them into fields, and createPresenter hands those fields to
 * SortListPresenter. They hold their defaults until initArguments has run.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;

import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.SortListPresenter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;

public class SortListFragment extends BaseListFragment<SortListPresenter, AppInfo>
        implements SortListPresenter.SortListView {
    private int listType;
    private String sortType;
    private String listId;

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        // Expects the fragment to come from newInstance: these keys must match the ones it writes,
        // and the arguments bundle must exist.
        listType = bundle.getInt("listType");
        sortType = bundle.getString("sortType");
        listId = bundle.getString("listId");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CommonAppListAdapter();
    }

    public static SortListFragment newInstance(int type, String sortType, String listId) {
        SortListFragment fragment = new SortListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", type);
        bundle.putString("sortType", sortType);
        bundle.putString("listId", listId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SortListPresenter createPresenter() {
        // The presenter gets the values as read by initArguments; a zero type or null strings
        // reach it if the arguments lacked them.
        return new SortListPresenter(this, listType, sortType, listId);
    }

    @Override
    public void onItemClick(int position, AppInfo info) {
        // Both the id and the package name of the tapped app are passed on to the detail page.
        JumpHelper.openGameDetail(info.getId(), info.getPackageName());
    }
}
