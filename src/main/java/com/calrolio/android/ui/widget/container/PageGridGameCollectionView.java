/*
 * Shows an AppInfo list in a four-column grid, eight items per page, one page at a time. setDatas
 * keeps the full list and computes the page count and the size of the last page, then shows the
 * first page through init. Each later init call shows the next page and wraps to the first page
 * after the last. A tap on an app opens its game detail.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.GridGameListAdapter;

import java.util.ArrayList;

public class PageGridGameCollectionView extends ItemCollectionView<AppInfo, GridGameListAdapter.AppViewHolder> {

    /**
     * Holds the full list. The superclass only ever receives a copy of the current page's slice.
     */
    private ArrayList<AppInfo> datas;
    // 每一页显示8个条目,4列，每页两行
    private int pageIndex;
    private int lastPageSize; // 最后一页的数据个数
    private int pageCount;  // 总页数

    public PageGridGameCollectionView(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // 条目之间没有分割线
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so it fits this variable type; 4 is the
        // span count.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    public void init() {
        // 显示下一页，显示完最后一页后回到第一页
        if (datas != null && pageCount > 0) {
            // 如果当前页码等于页数，则是已经滚动到了最后一页,重新设置页码为0
            if (pageIndex == pageCount) {
                pageIndex = 0;
            }
            // With 19 items there are 3 pages and lastPageSize is 3. The third page has pageIndex
            // 2, so start is 16 and end is 19.
            int start = pageIndex * 4 * 2;
            int end;
            // lastPageSize is 0 when the size is a multiple of 8, and the last page then takes the
            // full 8. For 16 items, page 1 gives start 8 and end 16.
            if ((pageIndex + 1) == pageCount && lastPageSize > 0) {
                end = lastPageSize + start;
            } else {
                end = 8 + start;
            }
            // The copy keeps the shown page apart from the subList view into datas.
            super.setDatas(new ArrayList<>(this.datas.subList(start, end)));
            pageIndex++;
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void setDatas(ArrayList<AppInfo> datas) {
        this.datas = datas;
        if (this.datas != null) {
            pageIndex = 0;
            lastPageSize = this.datas.size() % 8;
            // The float division rounds up a partial page: 19 / 8.0 = 2.375 gives 3 pages.
            int pages = (int) Math.ceil(this.datas.size() / 8.0F);
            pageCount = pages;
            init();
        } else {
            pageCount = 0;
        }
        // This covers a null list and an empty list. For an empty list init did nothing because
        // pageCount is 0, so the grid is cleared here.
        if (pageCount == 0) {
            super.setDatas(new ArrayList<AppInfo>());
        }
    }

    public PageGridGameCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseRecyclerAdapter<AppInfo, GridGameListAdapter.AppViewHolder> createAdapter() {
        return new GridGameListAdapter();
    }

    public PageGridGameCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        // A null item is ignored.
        if (item != null) {
            JumpHelper.openGameDetail(item.getAppId(), item.getAppName());
        }
    }
}
