/*
 * Lists every grade from GradePresenter in one load, because loading more is disabled. After each
 * result it scrolls the list so the row for the user's current level is visible.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.GradeInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.GradePresenter;
import com.calrolio.android.ui.adapter.GradeIntroAdapter;

public class GradeIntroActivity extends BaseListActivity<GradePresenter, GradeInfo>
        implements GradePresenter.GradeListView {
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new GradeIntroAdapter();
    }

    @Override
    public GradePresenter createPresenter() {
        return new GradePresenter(this);
    }

    /**
     * Level n maps to position n - 1, capped at the last item: level 3 gives position 2, and level
     * 10 with 5 items gives position 4. A level of 0 or less leaves the scroll alone.
     */
    private void scrollToCurrentGrade() {
        if (UserSession.getLevel() > 0) {
            mRecyclerView.scrollToPosition(
                    Math.min(UserSession.getLevel() - 1, mRecyclerView.getAdapter().getItemCount() - 1));
        }
    }

    @Override
    public void onDataLoaded(PageResult<GradeInfo> result, boolean isEnd) {
        // The scroll runs after super has handled the result, so it reads the item count from that
        // point on.
        super.onDataLoaded(result, isEnd);
        scrollToCurrentGrade();
    }

    @Override
    public void onMoreDataLoaded(PageResult<GradeInfo> result, boolean isEnd) {
        super.onMoreDataLoaded(result, isEnd);
        scrollToCurrentGrade();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("等级说明");
    }
}
