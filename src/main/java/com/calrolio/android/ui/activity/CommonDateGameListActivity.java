/*
 * Paged game list whose kind comes from the intent's list type, with dates shown per item. The
 * type picks the presenter's query and the fallback title, and every page's extra data is handed
 * to the adapter as date information before the base class receives the page.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.AppListByTypePresenter;
import com.calrolio.android.ui.adapter.NewGameListAdapter;

public class CommonDateGameListActivity extends BaseListActivity<AppListByTypePresenter, AppInfo>
        implements AppListByTypePresenter.AppListView {

    private String title;
    /**
     * Defaults to 0 when the intent has no KEY_LIST_TYPE extra.
     */
    private int listType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A title from the intent wins; without one only list type 1 gets a fixed title, and other
        // types leave the title unset.
        if (TextUtils.isEmpty(title)) {
            if (listType == 1) {

                setTitleText("最新BT上线");
            }
        } else {

            setTitleText(title);
        }
    }

    @Override
    protected void parseIntent() {

        Intent intent = getIntent();
        if (intent != null) {

            listType = intent.getIntExtra("KEY_LIST_TYPE", 0);
            title = intent.getStringExtra("KEY_TITLE");
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (listType == 1) {
            new NewGameListAdapter(0, 0);
        }
        // Every list type gets the same adapter built with (0, 0).
        NewGameListAdapter adapter = new NewGameListAdapter(0, 0);
        return adapter;
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {

        JumpNavigator.openGameDetail(appInfo.getId(), appInfo.getName());
    }

    @Override
    public AppListByTypePresenter createPresenter() {

        return new AppListByTypePresenter(this, listType);
    }


    @Override
    public void onMoreDataLoaded(PageResult<AppInfo> result, boolean isEnd) {
        ((NewGameListAdapter) adapter).refreshDates(result.getExtraData(), false);
        super.onMoreDataLoaded(result, isEnd);
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> result, boolean isEnd) {
        ((NewGameListAdapter) adapter).refreshDates(result.getExtraData(), true);
        super.onDataLoaded(result, isEnd);
    }

}
