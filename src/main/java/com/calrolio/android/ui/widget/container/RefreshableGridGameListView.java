/*
 * Shows eight games at a time in a grid and steps to the next eight on each tap of the refresh
 * area, wrapping back to the start of the list. Call setShowType before setDatas, because setDatas
 * copies the type into the grid.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class RefreshableGridGameListView extends LinearLayout {

    @BindView(R.id.view_collection_app)
    GridGameCollectionView mViewCollectionList;
    @BindView(R.id.layout_refresh)
    LinearLayout mLayoutRefresh;

    private int showType;

    /**
     * Counts refresh taps and is never reset, so a later setDatas resumes at the same page offset.
     */
    private int clickTime;

    public RefreshableGridGameListView(Context context) {
        super(context);
        init();
    }

    public RefreshableGridGameListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshableGridGameListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and binds the fields, so they are set after any
     * constructor.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.app_item_home_class_app_list, this);
        ButterKnife.bind(this);
    }

    private void incrementClickTime() {
        ++clickTime;
    }

    private int getClickTime() {
        return clickTime;
    }

    public void setDatas(List<AppInfo> apps) {
        mViewCollectionList.setShowType(showType);
        mViewCollectionList.setDatas(buildPage(apps, getClickTime()));
        // The listener captures this apps list; calling setDatas again replaces the listener and
        // the list.
        mLayoutRefresh.setOnClickListener(v -> {
            incrementClickTime();
            mViewCollectionList.setDatas(buildPage(apps, getClickTime()));
        });
    }

    /**
     * 构建分页
     */
    private List<AppInfo> buildPage(List<AppInfo> apps, int clickTime) {
        List<AppInfo> result = new ArrayList<>();
        if (apps == null || apps.size() == 0) {
            return result;
        }

        int size = apps.size();
        int pageSize = 8;
        int pageClickTime = clickTime;

        // A page starts at clickTime × 8, and indices wrap with modulo. For example, 10 apps at
        // clickTime 1 give items 8, 9, 0, 1, 2, 3, 4, 5; with fewer than 8 apps, items repeat.
        int startIndex = pageClickTime * pageSize;
        int endIndex = startIndex + pageSize;

        for (int i = startIndex; i < endIndex; i++) {
            result.add(apps.get(i%size));
        }

        return result;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
