/*
 * Generic paged game list: the intent's list type chooses both the presenter query and the item
 * style of the adapter, and an optional title replaces the default heading. Tapping an item opens
 * that game's detail page.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.AppListByCategoryPresenter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;

public class CommonSimpleGameListActitity extends BaseListActivity<AppListByCategoryPresenter,
        AppInfo> implements AppListByCategoryPresenter.AppListView {

    private String title;
    /**
     * Defaults to 0 when the intent has no KEY_LIST_TYPE extra, which createAdapter maps to style
     * 0.
     */
    private int listType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without a title extra, a fixed generic heading is used.
        if (TextUtils.isEmpty(title)) {

            setTitleText("游戏列表");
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

        // 根据列表类型选择条目样式
        int type = 1;

        // Example: types 1, 4, 8, 9 and 10 give style 3, type 7 gives style 4, and any other type,
        // including the missing-extra default 0, gives style 0.
        switch (listType){

            case 1:
            case 4:
            case 8:
            case 9:
            case 10:
                type = 3;
                break;

            case 2:
            case 5:
            case 6:
                break;

            case 7:
                type = 4;
                break;

            default:
                type = 0;
                break;
        }

        return new CommonAppListAdapter(type);
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {

        // The detail page is opened with the app's id and name.
        JumpNavigator.openGameDetail(appInfo.getId(), appInfo.getName());
    }

    @Override
    public AppListByCategoryPresenter createPresenter() {

        return new AppListByCategoryPresenter(this, listType);
    }
}
