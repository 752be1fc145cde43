/*
 * Searches apps by keyword with BaseListPresenter paging, and keeps a recent-search history stored
 * in AppPrefs. The constructor loads and shows the history before any search runs. search() stores
 * the keyword, refreshes the list, then moves the keyword to the front of the history and saves
 * it. loadHotApps fetches hot apps separately and shows them only on success.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.action.AppPrefs;
import com.calrolio.android.common.action.RxHelper;
import com.calrolio.android.common.action.RxHelper.ConsumerCallback;
import com.calrolio.android.common.action.RxHelper.SingleCallback;
import com.calrolio.android.common.action.UserInfoUpdater;
import com.calrolio.android.common.base.BaseListPresenter;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.data.model.PageResult;
import com.calrolio.android.data.net.request.HotWordsRequest;
import com.calrolio.android.data.api.request.SearchRequest;

import java.util.List;

public class SearchAppPresenter extends BaseListPresenter<SearchAppPresenter.SearchAppView, AppInfo> {
    private String keyword;
    private List<String> searchHistory;

    public SearchAppPresenter(SearchAppView view) {
        super(view);
        loadSearchHistory();
    }

    @Override
    protected PageResult<AppInfo> requestData(int page, String lastId) {
        // With no keyword no request is sent and the result is null.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }

        SearchRequest request = new SearchRequest().send(page, lastId, getPageSize(), keyword);
        if (request.isSuccess()) {
            return request.getPageResult();
        }
        return null;
    }

    public void search(String keyword) {
        // The keyword is stored even when empty, so later page loads return null.
        this.keyword = keyword;
        if (!TextUtils.isEmpty(this.keyword)) {
            view.showLoading();
            refresh();
            UserInfoUpdater.refreshUserInfo("4");
            // Removing an existing copy first moves a repeated keyword to the front; e.g. [a, b,
            // c] searched with b gives [b, a, c].
            if (searchHistory.contains(keyword)) {
                searchHistory.remove(keyword);
            }
            // Keeps the history at ten entries at most: with ten stored, index 9 is dropped before
            // the insert, so the count stays ten.
            if (searchHistory.size() >= 10) {
                searchHistory.remove(9);
            }
            searchHistory.add(0, keyword);
            view.showSearchHistory(searchHistory);
            // The updated history is saved after every non-empty search.
            AppPrefs.getPreferences().setSearchHistory(searchHistory);
        } else {
            log("请输入关键词");
        }
    }

    public void loadSearchHistory() {
        searchHistory = AppPrefs.getPreferences().getSearchHistory();
        view.showSearchHistory(searchHistory);
    }

    public void loadHotApps () {
        RxHelper.subscribeOnMain(new SingleCallback() {
            protected HotWordsRequest createRequest() {
                return new HotWordsRequest().send();
            }

            @Override
            protected Object produce() {
                return createRequest();
            }
        }).subscribe(new ConsumerCallback<HotWordsRequest>() {
            @Override
            protected void onValue(HotWordsRequest value) {
                // A failed request leaves the view unchanged.
                if (value.isSuccess()) {
                    view.showHotApps(value.getHotApps());
                }
            }
        });
    }

    public interface SearchAppView extends BaseListPresenter.BaseListView<AppInfo> {
        void showHotApps (List<AppInfo> apps);
        void showSearchHistory (List<String> searchHistory);
    }
}
