/*
 * Shows a paged game ranking for one rank type, which is passed to AppSearchPresenter. The base
 * list's footer slot is filled with an inflated rank header layout, and its tips text shows the
 * HTML from each loaded page's extra string. Tapping a row opens that game's detail page.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.AppSearchPresenter;
import com.calrolio.android.ui.adapter.GameRankListAdapter;

/**
 * 游戏榜单列表
 */
public class GameRankListFragment extends BaseListFragment<AppSearchPresenter, AppInfo>
        implements AppSearchPresenter.AppSearchView {

    private int rankType;

    /**
     * Both are set only in getFooterView; until then showTips does nothing.
     */
    private View headerView;
    private TextView tipsView;

    public static GameRankListFragment newInstance(int rankType) {
        GameRankListFragment fragment = new GameRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empty tips leave the previous text in place, and an HTML parsing error is printed and
     * ignored.
     */
    private void showTips(String tips) {
        if (tipsView == null || TextUtils.isEmpty(tips)) {
            return;
        }
        try {
            tipsView.setText(Html.fromHtml(tips));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View getFooterView() {
        // Inflated with no parent and returned as the list's footer view; tipsView is kept so
        // later loads can update it.
        headerView = (ViewGroup) View.inflate(getActivity(), R.layout.app_view_header_rank_list, null);
        tipsView = headerView.findViewById(R.id.tv_tips);
        return headerView;
    }

    @Override
    public void onMoreDataLoaded(PageResult<AppInfo> result, boolean isEnd) {
        super.onMoreDataLoaded(result, isEnd);
        // Every page refreshes the tips, and a page with an empty extra string keeps the earlier
        // text.
        showTips(result.getExtra());
    }

    @Override
    protected void onPreCreate() {
        rankType = getArguments().getInt("rankType");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new GameRankListAdapter();
    }

    @Override
    public void onItemClick(int position, AppInfo data) {
        // Opens the game detail page with the row's id and name.
        JumpNavigator.openGameDetail(data.getId(), data.getName());
    }

    @Override
    public AppSearchPresenter createPresenter() {
        return new AppSearchPresenter(this, rankType);
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> data, boolean isEnd) {
        super.onDataLoaded(data, isEnd);
        showTips(data.getExtra());
    }
}
