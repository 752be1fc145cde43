/*
 * Shows the games of one column in a list screen built on BaseListActivity. handleIntent stores
 * the column id and title from the launching intent, createPresenter hands that id to a
 * ColumnListPresenter, and item taps open the game's detail page through Navigator. The title and
 * the presenter only see the extras if handleIntent has run before them.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.model.GameInfo;
import com.calrolio.android.common.navigation.Navigator;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.ColumnListPresenter;
import com.calrolio.android.ui.adapter.GameListAdapter;

public class ColumnListActivity extends BaseListActivity implements ColumnListPresenter.Callback {

    /**
     * Kept so the activity holds the same instance it returned from providePresenter.
     */
    private ColumnListPresenter presenter;

    private String columnId;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title stays null when handleIntent has not run or the intent lacks a "title" extra, and
        // then the fixed fallback label is shown.
        if (TextUtils.isEmpty(title)) {
            setToolbarTitle("栏目列表");
        } else {
            setToolbarTitle(title);
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // true keeps the divider under the last row, and false shows appName rather than altName.
        return new GameListAdapter(true, false);
    }

    @Override
    protected void handleIntent() {
        Intent intent = getIntent();
        // With no intent both fields stay null, so the presenter is built with a null column id.
        if (intent != null) {
            columnId = intent.getStringExtra("columnId");
            title = intent.getStringExtra("title");
        }
    }

    public void onItemClick(int itemIndex, GameInfo appInfo) {
        Navigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    // Untyped entry point from the callback; forwards to the typed handler
    @Override
    public void onItemClick(int itemIndex, Object appInfo) {
        // The cast holds because this screen's adapter is a GameListAdapter, whose items are
        // GameInfo.
        onItemClick(itemIndex, (GameInfo) appInfo);
    }

    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public ColumnListPresenter createPresenter() {
        // columnId is read here, so it must already be set by handleIntent or the presenter gets
        // null.
        presenter = new ColumnListPresenter(this, columnId);
        return presenter;
    }
}
