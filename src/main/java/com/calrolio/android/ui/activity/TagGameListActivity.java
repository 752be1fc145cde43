/*
 * Shows the apps for one tag: the tag id and title come from the launching intent, the id goes
 * with each sort string into an AppListFragment, and the title becomes the screen title.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.ui.fragment.AppListFragment;

public class TagGameListActivity extends CommonSortListActivity {

    private String tagId;
    private String tagTitle;

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra stays null when it is missing, so a null tag id then reaches every
            // fragment.
            tagId = intent.getStringExtra("KEY_ID");
            tagTitle = intent.getStringExtra("KEY_TITLE");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createFragment(String sortStr) {
        return AppListFragment.newInstance(1, sortStr, tagId);
    }

    /********************************************* 自己的逻辑 ********************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty title falls back to the fixed default label.
        setTitleText(TextUtils.isEmpty(tagTitle) ? "标签游戏" : tagTitle);
    }
}
