/*
 * Shows a paged list of apps for one column, taking the column id and title from the launching
 * intent. The id feeds both the presenter and the choice of adapter, and the title sets the
 * header. After each successful refresh or load-more, the base list handling runs first and then,
 * for the new-game adapter only, the page's server time is passed on. Tapping an item opens the
 * game detail screen.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrolio.android.common.action.Navigator;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.data.model.PageResult;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.TopicPresenter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;
import com.calrolio.android.ui.adapter.NewGameListAdapter;

/**
 * 栏目游戏列表Activity
 */
public class ColumnGameListActivity extends BaseListActivity implements TopicPresenter.TopicView {
    private String title;
    private String columnId;

    @Override
    public TopicPresenter createPresenter() {
        // columnId stays null until initView has read the intent, so the presenter gets whatever
        // value is set at the time this runs.
        return new TopicPresenter(this, columnId);
    }

    @Override
    public void onRefreshSuccess(PageResult data, boolean isTabChecked) {
        super.onRefreshSuccess(data, isTabChecked);
        // Passes true here and false on load-more, so the adapter learns which of the two paths
        // produced the page.
        if (mAdapter instanceof NewGameListAdapter) {
            ((NewGameListAdapter) mAdapter).updateDates(data.getServerTime(), true);
        }
    }

    @Override
    public void onLoadMoreSuccess(PageResult data, boolean isTabChecked) {
        super.onLoadMoreSuccess(data, isTabChecked);
        if (mAdapter instanceof NewGameListAdapter) {
            ((NewGameListAdapter) mAdapter).updateDates(data.getServerTime(), false);
        }
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        Navigator.openGameDetail(appInfo.getId(), appInfo.getAppName());
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            columnId = intent.getStringExtra("KEY_ID");
            title = intent.getStringExtra("KEY_TITLE");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty title falls back to the default column-list label.
        setTitleText(TextUtils.isEmpty(title) ? "栏目列表" : title);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // TextUtils.equals accepts null, so a missing id falls through to the common adapter; only
        // the exact id "2" selects the new-game adapter.
        if (TextUtils.equals(columnId, "2")) {
            return new NewGameListAdapter();
        } else {
            return new CommonAppListAdapter();
        }
    }
}
