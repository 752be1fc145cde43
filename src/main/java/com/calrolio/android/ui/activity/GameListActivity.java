/*
 * Shows the games of one category in a list screen built on BaseListActivity. handleIntent stores
 * the "classId" and "title" extras, createPresenter passes classId to a GameListPresenter, and a
 * tapped row opens that game's detail page through Navigator. Both the toolbar title and the
 * presenter depend on handleIntent having run first.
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
import com.calrolio.android.presenter.GameListPresenter;
import com.calrolio.android.ui.adapter.GameListAdapter;

public class GameListActivity extends BaseListActivity implements GameListPresenter.Callback {

    private GameListPresenter presenter;

    private String classId;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty or missing "title" extra falls back to the fixed category-list label.
        if (TextUtils.isEmpty(title)) {
            setToolbarTitle("分类列表");
        } else {
            setToolbarTitle(title);
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Same row setup as the column screen: last divider shown, appName used instead of
        // altName.
        return new GameListAdapter(true, false);
    }

    @Override
    protected void handleIntent() {
        Intent intent = getIntent();
        // A null intent leaves classId null, and that null is what createPresenter hands to the
        // presenter.
        if (intent != null) {
            classId = intent.getStringExtra("classId");
            title = intent.getStringExtra("title");
        }
    }

    public void onItemClick(int itemIndex, GameInfo appInfo) {
        Navigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    // Untyped entry point from the callback; forwards to the typed handler
    @Override
    public void onItemClick(int itemIndex, Object appInfo) {
        // Each item of GameListAdapter is a GameInfo, so this cast matches what the callback
        // delivers.
        onItemClick(itemIndex, (GameInfo) appInfo);
    }

    @Override
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public GameListPresenter createPresenter() {
        // Builds a new presenter on each call and replaces the stored reference with it.
        presenter = new GameListPresenter(this, classId);
        return presenter;
    }
}
