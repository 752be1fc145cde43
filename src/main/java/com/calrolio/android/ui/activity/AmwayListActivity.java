/*
 * Lists comments in a two-column staggered grid and opens a comment's detail page when it is
 * tapped. The base list activity drives loading through CommentListPresenter and asks this class
 * for its layout manager, decoration, adapter and item handling.
 */
package com.calrolio.android.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.CommentListPresenter;
import com.calrolio.android.ui.adapter.AmwayListAdapter;
import com.calrolio.android.util.AppUtils;

public class AmwayListActivity extends BaseListActivity<CommentListPresenter, CommentInfo> implements
        CommentListPresenter.CommentListView {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        // With gap handling turned off, the grid does not move items between spans by itself.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change recomputes span assignments, so items of uneven height
                // are laid out again once scrolling settles.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });

        return staggeredGridLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {

        // Null is returned instead of a decoration; spacing comes from the padding set in
        // initListView.
        return null;
    }

    @Override
    protected void initListView() {

        super.initListView();
        setTitleText("精彩热评");
        // 5dp padding on the left and right and 10dp on top, with no bottom padding.
        refreshLayout.setPadding(AppUtils.dpToPx(5.0F), AppUtils.dpToPx(10.0F), AppUtils.dpToPx(5.0F), 0);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {

        return new AmwayListAdapter();
    }

    @Override
    public CommentListPresenter createPresenter() {

        return new CommentListPresenter(this);
    }

    @Override
    public void onItemClick(int position, CommentInfo data) {

        // The detail page needs both the comment and its app, so a tap on an item missing either
        // one does nothing.
        if (data != null) {

            AppInfo appInfo = data.getAppInfo();

            if (appInfo != null) {

                JumpNavigator.openCommentDetail(appInfo, data);
            }
        }
    }
}
