/*
 * Shows the games of one list: it reads a list id and title from the launching intent, titles the
 * screen, builds a presenter bound to that id, and opens an app's detail page when a row is
 * tapped.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calrolio.android.presenter.SpecialGamePresenter;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.helper.AppLauncher;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;

/**
 * 专题游戏列表
 */
public class SpecialGameListActivity extends BaseListActivity<SpecialGamePresenter, AppInfo> implements SpecialGamePresenter.SpecialGameView {

    private String listId;
    private String listTitle;
    private SpecialGamePresenter presenter;

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent both fields stay null, so the fallback title is used and the presenter
        // gets a null id.
        if (intent != null) {
            listId = intent.getStringExtra("KEY_ID");
            listTitle = intent.getStringExtra("KEY_TITLE");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isEmpty treats both a missing extra and an empty title as absent.
        if (TextUtils.isEmpty(listTitle)) {
            setTitleText("专题游戏列表");
        } else {
            setTitleText(listTitle);
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CommonAppListAdapter();
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        AppLauncher.openAppDetail(item.getAppId(), item.getAppName());
    }

    @Override
    public SpecialGamePresenter createPresenter() {
        // Uses listId as it stands when this runs, and also keeps the presenter in a field.
        return presenter = new SpecialGamePresenter(this, listId);
    }
}
