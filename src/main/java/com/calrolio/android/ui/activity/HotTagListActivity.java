/*
 * Shows the tag list from ClassListPresenter as a two-column grid with 1 dp dividers and no
 * paging. Tapping a tag opens the sorted game list for that tag's id and name.
 */
package com.calrolio.android.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.ListHelper;
import com.calrolio.android.data.entity.ClassInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.ClassListPresenter;
import com.calrolio.android.ui.adapter.ClassListAdapter;
import com.calrolio.android.ui.widget.recyclerview.divider.ClassGridDivider;

public class HotTagListActivity extends BaseListActivity<ClassListPresenter, ClassInfo>
        implements ClassListPresenter.ClassListView {

    /**
     * The title is set after super has set up the list, so it stays part of the list
     * initialisation.
     */
    @Override
    protected void initListView() {
        super.initListView();
        setTitleText("热门标签");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Both spacing arguments are 1 dp, converted to pixels for the current screen density.
        return new ClassGridDivider(AppUtils.dpToPx(1.f), AppUtils.dpToPx(1.f));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns per row.
        return ListHelper.createGridLayoutManager(mRecyclerView, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_common_list;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new ClassListAdapter();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // All tags arrive in one load, so no more pages are requested on scroll.
        return false;
    }

    @Override
    public void onItemClick(int position, ClassInfo classInfo) {
        // Passes the tag's id and name on to the game list screen.
        JumpNavigator.openSortGameList(2, classInfo.getId(), classInfo.getName());
    }

    @Override
    public ClassListPresenter createPresenter() {
        return new ClassListPresenter(this);
    }
}
