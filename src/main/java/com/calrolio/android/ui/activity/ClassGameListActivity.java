/*
 * Shows a sortable list for one class, whose id and title come from the launching intent's KEY_ID
 * and KEY_TITLE extras. Each sort gets a new AppListFragment built from the sort id and the class
 * id.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.n;
import android.text.TextUtils;

import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.ui.fragment.AppListFragment;

public class ClassGameListActivity extends CommonSortListActivity {

    private String classId;
    private String classTitle;

    @Override
    protected n createFragment(String currentSortId) {
        return AppListFragment.newInstance(0, currentSortId, classId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing title is shown as an empty title rather than null.
        setTitleText(TextUtils.isEmpty(classTitle) ? "" : classTitle);
    }

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent both fields stay null, giving an empty title and a null class id.
        if (intent != null) {
            classId = intent.getStringExtra("KEY_ID");
            classTitle = intent.getStringExtra("KEY_TITLE");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
