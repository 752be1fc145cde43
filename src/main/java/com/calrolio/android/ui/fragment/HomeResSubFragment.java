/*
 * Filterable app list for one class id, with a header that holds a tag tab row and a sort tab row.
 * newInstance stores the class id in the arguments, onPreCreate reads it back, and createPresenter
 * passes it to the presenter. A tab tap shows the refresh spinner and sends the new tag or sort
 * filter to the presenter. Each loaded page may rebuild the tag tabs and records both tab
 * selections, which onRefreshComplete then restores.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.SortOptions;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.AppFilterPresenter;
import com.calrolio.android.ui.adapter.NewGameListAdapter;
import com.calrolio.android.ui.widget.tablayout.SimpleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HomeResSubFragment extends BaseListFragment<AppFilterPresenter, AppInfo> implements AppFilterPresenter.AppFilterView {
    /**
     * 分类id
     */
    private String classId;
    /**
     * Tab 0 is "全部标签", so tag tab i maps to tagList.get(i - 1). The list stays null until a load
     * returns tag data that parses to at least one tag.
     */
    private List<TagInfo> tagList;
    private SimpleTabLayout tagTabLayout;
    private SimpleTabLayout sortTabLayout;
    private int selectedTagIndex = 0;
    private int selectedSortIndex = 0;

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        tagTabLayout.setCurrentTab(selectedTagIndex);
        sortTabLayout.setCurrentTab(selectedSortIndex);
    }

    @Override
    protected View getFooterView() {
        // Both tab rows come from this view, so tagTabLayout and sortTabLayout stay null until
        // this method has run.
        View view = View.inflate(getActivity(), R.layout.app_view_header_double_tab_list, null);
        tagTabLayout = (SimpleTabLayout) view.findViewById(R.id.layout_tag_list);
        sortTabLayout = (SimpleTabLayout) view.findViewById(R.id.layout_sort_list);
        tagTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                refreshLayout.setRefreshing(true);
                // the first tab stands for all tags
                String tagId = position == 0 ? "" : tagList.get(position - 1).getId();
                // For example, tapping position 2 sends the id of tagList.get(1).
                presenter.setTagFilter(tagId);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Kept final so the listener can map a tapped position back to its label;
        // SortOptions.getSortValue then turns that label into the value passed as the region
        // filter.
        final List sortLabels = SortOptions.getSortLabels();
        sortTabLayout.setTabList(sortLabels);
        sortTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                refreshLayout.setRefreshing(true);
                String regionId = SortOptions.getSortValue((String) sortLabels.get(position));
                presenter.setRegionFilter(regionId);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        return view;
    }

    @Override
    protected void onPreCreate() {
        Bundle bundle = getArguments();
        // This is the only place classId is set, and createPresenter passes it on. It reads
        // arguments that newInstance always supplies.
        classId = bundle.getString("classId");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new NewGameListAdapter(0, 0);
    }

    /**
     * Keeps classId in the arguments bundle, so the value survives the system recreating the
     * fragment, unlike a constructor argument.
     */
    public static HomeResSubFragment newInstance(String classId) {
        HomeResSubFragment fragment = new HomeResSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public AppFilterPresenter createPresenter() {
        return new AppFilterPresenter(this, classId);
    }

    @Override
    public void onItemClick(int position, AppInfo data) {
        JumpNavigator.openGameDetail(data.getAppId(), data.getAppName());
    }

    private void updateAdapterState(int listSize, boolean isRefresh) {
        ((NewGameListAdapter) adapter).refreshDates(listSize, false);
        // The time shows only outside class "15" and while the first sort tab is selected: class
        // "" on sort tab 0 shows it, class "" on sort tab 1 hides it, and class "15" never shows
        // it.
        if (!TextUtils.equals(classId, "15") && sortTabLayout.getCurrentTab() == 0) {
            ((NewGameListAdapter) adapter).setShowTime(true);
        } else {
            ((NewGameListAdapter) adapter).setShowTime(false);
        }
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> result, boolean isEnd) {
        // The adapter is configured before the base class receives the page, and the tags are
        // parsed from the same result afterwards.
        updateAdapterState(result.getListSize(), true);
        super.onDataLoaded(result, isEnd);
        loadTags(result.getTagData());
    }

    @Override
    public void onMoreDataLoaded(PageResult<AppInfo> result, boolean isEnd) {
        updateAdapterState(result.getListSize(), false);
        super.onMoreDataLoaded(result, isEnd);
        loadTags(result.getTagData());
    }

    private void loadTags(String tagIds) {
        // When the tag data is empty or parses to nothing, tagList, the tab names and the row's
        // visibility are left as they were.
        if (!TextUtils.isEmpty(tagIds)) {
            List<TagInfo> parsed = TagInfo.parseList(tagIds);
            if (parsed != null && parsed.size() > 0) {
                tagList = parsed;
                tagTabLayout.setVisibility(View.VISIBLE);
                List<String> tabNames = new ArrayList<String>();
                // Prepended so tab positions sit one above the tagList indices, which matches the
                // tag listener's position - 1.
                tabNames.add("全部标签");
                for (TagInfo info : tagList) {
                    tabNames.add(info.getName());
                }
                tagTabLayout.setTabList(tabNames);
            }
        }
        // Recorded on every load, even when the tags were not rebuilt, so onRefreshComplete can
        // restore them.
        selectedTagIndex = tagTabLayout.getCurrentTab();
        selectedSortIndex = sortTabLayout.getCurrentTab();
    }
}
