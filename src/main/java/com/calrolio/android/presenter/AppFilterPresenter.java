/*
 * Loads pages of apps for one category, narrowed by optional region and tag filters. The category
 * comes from the constructor and the two filters from setters that reload the list. requestData
 * sends all three values with the page, last-time tag and page size on each request.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.request.AppClassListRequest;

public class AppFilterPresenter extends ListPresenter<AppFilterPresenter.AppFilterView, AppInfo> {

    // 游戏类型
    private String category;
    // 地区
    private String regionFilter;
    // 类型
    private String tagFilter;

    public AppFilterPresenter(AppFilterView view, String category) {
        super(view);
        this.category = category;
    }

    @Override
    protected PageResult<AppInfo> requestData(int page, String lastTimeTag) {
        // Null or empty values are written back as "" so the request gets non-null strings, and
        // the fields keep the "" afterwards.
        if (TextUtils.isEmpty(category)) {
            category = "";
        }

        if (TextUtils.isEmpty(tagFilter)) {
            tagFilter = "";
        }

        if (TextUtils.isEmpty(regionFilter)) {
            regionFilter = "";
        }

        AppClassListRequest request = new AppClassListRequest();
        request.requestAppsByClass(page, lastTimeTag, getPageSize(), category,
                tagFilter, regionFilter);

        if (request.isSuccess()) {
            return request.getResult();
        }
        // A failed request yields null rather than an empty page.
        return null;
    }

    /**
     * Setting a filter calls reload right away. The new value applies from that request on.
     */
    public void setRegionFilter(String regionFilter) {
        this.regionFilter = regionFilter;
        reload();
    }

    /**
     * Like setRegionFilter, this replaces the stored value and reloads at once, and an empty value
     * becomes "" on the next request.
     */
    public void setTagFilter(String tagFilter) {
        this.tagFilter = tagFilter;
        reload();
    }

    public interface AppFilterView extends ListPresenter.ListView<AppInfo> {

    }
}
