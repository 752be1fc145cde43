/*
 * Lists the apps of one class under a header with two rows of tabs, one for tags and one for sort
 * order. Picking a tab starts the refresh indicator and gives the presenter a new category or sort
 * type. The tag row is built from the ext string of each loaded page; its first tab means all
 * tags, so tab n maps to tag n-1. After each load the current tab of both rows is saved, and
 * resetView puts those tabs back.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.common.helper.SortTabs;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.AppFilterPresenter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;
import com.calrolio.android.ui.widget.tablayout.SimpleTabLayout;
import com.calrolio.android.ui.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TabAppFragment extends BaseListFragment<AppFilterPresenter, AppInfo>
        implements AppFilterPresenter.AppFilterView {
    private SimpleTabLayout tagTabLayout;
    private SimpleTabLayout sortTabLayout;
    /**
     * Index in the tag row, where 0 is the all-tags tab; saved by updateTags and restored by
     * resetView.
     */
    private int selectedTagTab = 0;
    private int selectedSortTab = 0;

    private String classId;
    /**
     * Tags parsed from the latest non-empty ext; tag tab p shows tagList.get(p - 1).
     */
    private List<TagInfo> tagList;

    @Override
    public void resetView() {
        super.resetView();

        // The tab layouts come from createHeaderView, so they must exist before this reset runs.
        tagTabLayout.setCurrentTab(selectedTagTab);
        sortTabLayout.setCurrentTab(selectedSortTab);
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        classId = bundle.getString("classId");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CommonAppListAdapter();
    }

    @Override
    protected View createHeaderView() {
        View view = View.inflate(getActivity(), R.layout.app_view_header_double_tab_list, null);
        tagTabLayout = view.findViewById(R.id.layout_tag_list);
        sortTabLayout = view.findViewById(R.id.layout_sort_list);

        tagTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // For example, tab 2 sends tagList.get(1).getId(), and tab 0 sends an empty
                // category.
                refreshLayout.setRefreshing(true);

                // 0为全部
                ((AppFilterPresenter) presenter).setCategory(position == 0 ? "" : tagList.get(position - 1).getId());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Final so the listener below can turn a tab position back into its name, which SortTabs
        // maps to a sort type.
        final List<String> sortTabNames = SortTabs.getSortTabNames();
        sortTabLayout.setTabList(sortTabNames);
        sortTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                refreshLayout.setRefreshing(true);

                ((AppFilterPresenter) presenter).setType(SortTabs.getSortType(sortTabNames.get(position)));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        return view;
    }

    public static TabAppFragment newInstance(String id) {
        TabAppFragment fragment = new TabAppFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateTags(String ext) {
        // The tag row is rebuilt and made visible only when ext is non-empty and parses to at
        // least one tag; otherwise the tabs stay as they were.
        if (!TextUtils.isEmpty(ext)) {
            tagList = TagInfo.parseList(ext);
            if (tagList != null && tagList.size() > 0) {
                tagTabLayout.setVisibility(View.VISIBLE);

                List<String> tabs = new ArrayList<>();
                // Tab 0 is the all-tags entry, which shifts every real tag one place to the right.
                tabs.add("全部标签");
                for (TagInfo tagInfo : tagList) {
                    tabs.add(tagInfo.getName());
                }
                tagTabLayout.setTabList(tabs);
            }
        }
        // Both rows are saved after every load, whether or not the tags changed, so resetView
        // restores what was last shown.
        selectedTagTab = tagTabLayout.getCurrentTab();
        selectedSortTab = sortTabLayout.getCurrentTab();
    }

    @Override
    public void onRefreshSuccess(PageResult<AppInfo> info, boolean isRefresh) {
        super.onRefreshSuccess(info, isRefresh);
        // The tags are updated from the ext of this page after the base class has handled the list
        // data.
        updateTags(info.getExt());
    }

    @Override
    public AppFilterPresenter createPresenter() {
        return new AppFilterPresenter(this, classId);
    }

    @Override
    public void onItemClick(int position, AppInfo info) {
        JumpHelper.openGameDetail(info.getId(), info.getPackageName());
    }

    @Override
    public void onLoadMoreSuccess(PageResult<AppInfo> data, boolean isRefresh) {
        super.onLoadMoreSuccess(data, isRefresh);
        // A load-more page also carries ext, so the tags are refreshed on paging as well as on
        // refresh.
        updateTags(data.getExt());
    }
}
