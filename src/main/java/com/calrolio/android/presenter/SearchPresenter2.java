/*
 * Pages search results for one category, which is fixed at construction, filtered by keyword and
 * ordered by sort. Changing either the keyword or the sort through its setter calls reload at
 * once.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.api.request.GameListRequest;
import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.PagedResponse;

public class SearchPresenter2 extends BasePresenter<SearchPresenter2.SearchView, AppInfo> {
    private String keyword;
    private String category;
    private String sort;

    public SearchPresenter2(SearchView view, String category) {
        super(view);
        this.category = category;
    }

    @Override
    protected PagedResponse<AppInfo> requestPage(int page, String lastId) {
        // Null or empty filters are replaced with empty strings, and the fields keep that value.
        // For example, after setKeyword(null) an empty keyword is sent on this page and on every
        // later page.
        if (TextUtils.isEmpty(category)) {
            category = "";
        }
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        if (TextUtils.isEmpty(sort)) {
            sort = "";
        }
        GameListRequest request = new GameListRequest();
        request.load(page, lastId, getPageSize(), category, keyword, sort);
        if (request.isFinished()) {
            return request.getResponse();
        }
        return null;
    }

    public void setSort(String sort) {
        this.sort = sort;
        reload();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reload();
    }

    public interface SearchView extends BasePresenter.BaseView<AppInfo> {

    }
}
