/*
 * Shows a list of apps picked by a list type, sort type and list id, and opens an app's detail
 * screen when an item is tapped. The three values travel through the fragment arguments:
 * newInstance stores them, readArguments copies them into fields, and createPresenter hands them
 * to the presenter, so readArguments has to run before createPresenter.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;

import com.calrolio.android.helper.Navigator;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.TypedListPresenter2;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;

public class AppListFragment extends BaseListFragment<TypedListPresenter2, AppInfo> implements TypedListPresenter2.TypedListView {
    private int listType;
    private String sortType;
    private String listId;
    /**
     * The values go into a Bundle under the same keys that readArguments reads back, so they live
     * with the fragment's arguments and not only in fields.
     */
    public static AppListFragment newInstance(int listType, String sortType, String listId) {
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        args.putString("sortType", sortType);
        args.putString("listId", listId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(int i, AppInfo appInfo) {
        Navigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();
        listType = args.getInt("listType");
        sortType = args.getString("sortType");
        listId = args.getString("listId");

    }

    @Override
    public TypedListPresenter2 createPresenter() {
        // Fields that were never filled in would arrive here as 0 and null.
        return new TypedListPresenter2(this, listType, sortType, listId);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CommonAppListAdapter();
    }
}
