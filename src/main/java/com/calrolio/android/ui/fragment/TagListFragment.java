/*
 * Lists the apps of one class, filtered by a tag row and ordered by a sort row, both shown in the
 * list header. The tag row is filled from the ext string of each loaded or appended page, and its
 * first tab stands for all tags, which maps to an empty keyword. Selecting a tab in either row
 * shows the refresh indicator and passes the tag id or the sort type to the presenter. After each
 * page, updateTags records the selected tab of both rows, and onRefreshed puts those selections
 * back.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calrolio.android.R;
import com.calrolio.android.helper.Navigator;
import com.calrolio.android.helper.SortCategory;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.model.TagInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.SearchPresenter2;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;
import com.calrolio.android.ui.widget.tablayout.SimpleTabLayout;
import com.calrolio.android.ui.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TagListFragment extends BaseListFragment<SearchPresenter2, AppInfo> implements SearchPresenter2.SearchView {
    private String classId;
    /**
     * These tab indexes are recorded in updateTags and reapplied in onRefreshed; 0 is the first
     * tab of each row.
     */
    private int selectedTagIndex = 0;
    private int selectedSortIndex = 0;
    private SimpleTabLayout tagTabs;
    private SimpleTabLayout sortTabs;
    /**
     * Holds the tags parsed from the latest usable ext. Tag i appears at tab i + 1, because tab 0
     * is the all-tags entry.
     */
    private List<TagInfo> tags;

    public static TagListFragment newInstance(String classId) {
        TagListFragment fragment = new TagListFragment();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the tag row only when ext parses into at least one tag; otherwise the previous tags
     * and tabs stay as they were. The current selections of both rows are recorded in every case,
     * even when ext is empty.
     */
    private void updateTags(String ext) {
        if (!TextUtils.isEmpty(ext)) {
            this.tags = TagInfo.parseList(ext);
            if (this.tags != null && this.tags.size() > 0) {
                this.tagTabs.setVisibility(View.VISIBLE);
                List<String> tagList = new ArrayList<>();
                // This all-tags label is placed before the parsed tag names, which shifts every
                // tag one tab to the right.
                tagList.add("全部标签");
                for (TagInfo tag : this.tags) {
                    tagList.add(tag.getName());
                }
                this.tagTabs.setTabList(tagList);
            }
        }
        this.selectedTagIndex = this.tagTabs.getCurrentTab();
        this.selectedSortIndex = this.sortTabs.getCurrentTab();
    }

    @Override
    protected View createHeaderView() {
        View view = View.inflate(getActivity(), R.layout.app_view_header_double_tab_list, null);
        this.tagTabs = view.findViewById(R.id.layout_tag_list);
        this.sortTabs = view.findViewById(R.id.layout_sort_list);
        this.tagTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                refreshLayout.setRefreshing(true);
                // Position 0 is the all-tags tab and clears the keyword. Any other position is
                // shifted back by one, so with tags [A, B], tab 2 selects tags.get(1), which is B.
                String tagId = position == 0 ? "" : tags.get(position - 1).getId();
                presenter.setKeyword(tagId);
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        List<String> sortNames = SortCategory.getSortNames();
        this.sortTabs.setTabList(sortNames);
        this.sortTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                refreshLayout.setRefreshing(true);
                // The sort tabs are built from SortCategory's names, and the tapped name is mapped
                // back to its sort type.
                presenter.setSort(SortCategory.getSortType(sortNames.get(position)));
            }

            @Override
            public void onTabReselected(int position) {

            }

        });
        return view;
    }

    @Override
    public void onRefreshed() {
        super.onRefreshed();
        // Restores the selections recorded by the last updateTags call.
        this.tagTabs.setCurrentTab(this.selectedTagIndex);
        this.sortTabs.setCurrentTab(this.selectedSortIndex);
    }

    @Override
    public void onItemClick(int pos, AppInfo appInfo) {
        Navigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    public void onPageLoaded(PagedResponse<AppInfo> response, boolean success) {
        super.onPageLoaded(response, success);
        updateTags(response.getExt());
    }

    @Override
    public void onPageAppended(PagedResponse<AppInfo> response, boolean success) {
        super.onPageAppended(response, success);
        updateTags(response.getExt());
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();
        classId = args.getString("classId");
    }

    @Override
    public SearchPresenter2 createPresenter() {
        return new SearchPresenter2(this, classId);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CommonAppListAdapter();
    }
}
