/*
 * Shows a paged list of game news for one list id. newInstance stores the id, and onPreCreate
 * reads it before createPresenter passes it to AppListPresenter2. After each first-page or
 * next-page load, the adapter receives the server time and the page's extra string is parsed into
 * tags, which are added as tabs on the host GameNewsListActivity. Tapping an item opens its news
 * detail.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.AppListPresenter2;
import com.calrolio.android.ui.activity.GameNewsListActivity;
import com.calrolio.android.ui.adapter.GameNewsListAdapter;

import java.util.List;

/**
 * 游戏资讯列表
 */
public class GameNewsListFragment extends BaseListFragment<AppListPresenter2, AppInfo>
        implements AppListPresenter2.AppListView {

    private String listId;

    public static GameNewsListFragment newInstance(String listId) {
        GameNewsListFragment fragment = new GameNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listId", listId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns silently for an empty string, a tag list that parses to null or empty, or a host
     * that is gone. Otherwise every load with tags adds that page's tags to the host's tabs. The
     * cast assumes the host is a GameNewsListActivity.
     */
    private void showTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return;
        }

        List<TagInfo> tagList = TagInfo.parseList(tags);
        if (tagList == null || tagList.size() <= 0) {
            return;
        }

        GameNewsListActivity activity = (GameNewsListActivity) getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        activity.addTagTabs(tagList);
    }

    @Override
    public void onMoreDataLoaded(PageResult<AppInfo> result, boolean isEnd) {
        super.onMoreDataLoaded(result, isEnd);
        // The flag tells the adapter which kind of load this is: false for a next page here, true
        // for the first page in onDataLoaded.
        if (adapter instanceof GameNewsListAdapter) {
            ((GameNewsListAdapter) adapter).setServerTime(result.getServerTime(), false);
        }
        showTags(result.getExtra());
    }

    @Override
    protected void onPreCreate() {
        listId = getArguments().getString("listId");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new GameNewsListAdapter();
    }

    /**
     * A null item is ignored; otherwise the news detail opens with the item's id and name.
     */
    @Override
    public void onItemClick(int position, AppInfo data) {
        if (data != null) {
            JumpNavigator.openNewsDetail(data.getId(), data.getName());
        }
    }

    /**
     * Uses the listId read in onPreCreate; if the presenter were created before that, it would
     * receive null.
     */
    @Override
    public AppListPresenter2 createPresenter() {
        return new AppListPresenter2(this, listId);
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> data, boolean isEnd) {
        super.onDataLoaded(data, isEnd);
        if (adapter instanceof GameNewsListAdapter) {
            ((GameNewsListAdapter) adapter).setServerTime(data.getServerTime(), true);
        }
        showTags(data.getExtra());
    }
}
