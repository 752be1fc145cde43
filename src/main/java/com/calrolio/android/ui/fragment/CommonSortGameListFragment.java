/*
 * Shows a list of apps fetched by AppListByParamsPresenter for a given list type, sort type and
 * list id, and opens the game detail page when a row is tapped. newInstance packs the three values
 * into the fragment arguments, onPreCreate copies them into fields, and createPresenter hands
 * those fields to the presenter, so the presenter only sees what onPreCreate stored.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;

import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.AppListByParamsPresenter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;

public class CommonSortGameListFragment extends
		BaseListFragment<AppListByParamsPresenter, AppInfo> implements
		AppListByParamsPresenter.AppListView {

	private int listType;
	private String sortType;
	private String listId;

	@Override
	protected void onPreCreate() {
		Bundle arguments = getArguments();
		listType = arguments.getInt("listType");
		sortType = arguments.getString("sortType");
		listId = arguments.getString("listId");
	}
	
	@Override
	protected BaseRecyclerAdapter createAdapter() {
		return new CommonAppListAdapter();
	}

	public static CommonSortGameListFragment newInstance(int listType,
			String sortType, String listId) {
		CommonSortGameListFragment fragment = new CommonSortGameListFragment();
		Bundle data = new Bundle();
		data.putInt("listType", listType);
		data.putString("sortType", sortType);
		data.putString("listId", listId);
		fragment.setArguments(data);
		return fragment;
	}

	@Override
	public AppListByParamsPresenter createPresenter() {
		// If this ran before onPreCreate, listType would still be 0 and both strings null.
		return new AppListByParamsPresenter(this, listType, sortType, listId);
	}

	@Override
	public void onItemClick(int position, AppInfo item) {
		JumpNavigator.openGameDetail(item.getId(),item.getName());
	}
}
