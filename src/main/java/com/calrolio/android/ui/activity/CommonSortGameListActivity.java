/*
 * Shows a game list split into tabs, one per sort type from SortTypes, with a ViewPager under a
 * sliding tab strip that is also linked to the title bar. Intent extras supply the list type, an
 * id and an optional title. Each tab's fragment receives the list type, its own sort code and the
 * id. The pages are built once in onCreate, after the title is set.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.helper.SortTypes;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.ui.adapter.FragmentAdapter;
import com.calrolio.android.ui.fragment.CommonSortGameListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonSortGameListActivity extends BaseTitleActivity {
    @BindView(R.id.layout_tab)
    SlidingTabLayout mLayoutTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Read from KEY_LIST_TYPE; it stays 0 when the extra is absent or there is no intent.
     */
    private int listType;
    private String id;
    private String title;

    @Override
    protected void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            listType = intent.getIntExtra("KEY_LIST_TYPE", 0);
            id = intent.getStringExtra("KEY_ID");
            title = intent.getStringExtra("KEY_TITLE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_common_sort_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Labels and fragments are filled in the same order, so the adapter pairs the label at index i
     * with the fragment built for that label's code.
     */
    protected void initViewPager() {
        getTitleBar().setPageScrollView(mLayoutTab);
        getTitleBar().bindViewPager(mViewPager);

        List<String> labels = SortTypes.getLabels();
        List<Fragment> fragments = new ArrayList<>();
        for (String label : labels) {
            fragments.add(createFragment(SortTypes.getLabelCode(label)));
        }


        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),
                fragments, labels);
        mViewPager.setAdapter(adapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        // Keeps up to 8 pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        mViewPager.setOffscreenPageLimit(8);
        mLayoutTab.setViewPager(mViewPager);
    }

    /**
     * Subclasses can override this to supply a different fragment for a sort code.
     */
    protected Fragment createFragment(String type) {
        return CommonSortGameListFragment.newInstance(listType, type, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TextUtils.isEmpty is also true for null, so a missing KEY_TITLE extra falls back to the
        // fixed default title.
        if (TextUtils.isEmpty(title)) {
            setTitleText("游戏列表");
        }else {
            setTitleText(title);
        }
        initViewPager();
    }
}
