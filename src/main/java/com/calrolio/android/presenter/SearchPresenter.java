/*
 * Searches apps by keyword and keeps a history of recent searches. search stores the keyword,
 * reloads the base list (whose requestData queries with that keyword), and moves the keyword to
 * the front of the history saved in AppPrefs. The history is read in the constructor, so the view
 * receives showSearchHistory during construction. loadHotApps fetches a separate app list for the
 * view.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.common.helper.RxHelper.Producer;
import com.calrolio.android.common.helper.RxHelper.ResultConsumer;
import com.calrolio.android.common.helper.UserInfoHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.request.AppListRequest;
import com.calrolio.android.request.AppSearchRequest;

import java.util.List;

public class SearchPresenter extends ListPresenter<SearchPresenter.SearchView, AppInfo> {

    private String keyword;

    /**
     * Most recent first. The same list object is shown to the view and saved to AppPrefs, and
     * search keeps a list of at most 10 from growing past 10.
     */
    private List<String> searchHistory;

    public interface SearchView extends ListView<AppInfo> {
        void showSearchHistory(List<String> history);

        void showHotApps(List<AppInfo> result);
    }

    public SearchPresenter(SearchView view) {
        super(view);
        loadSearchHistory();
    }

    /**
     * The keyword is stored even when empty, so a later reload makes requestData return null.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键词");
        } else {
            view.onLoadStart();
            reload();

            UserInfoHelper.updateUserInfo("4");

            // Example: with history [b, a] and keyword a, a is removed to give [b], then inserted
            // at 0 to give [a, b]. A list already holding 10 loses its last entry before the
            // insert, so it stays at 10.
            if (searchHistory.contains(keyword)) {
                searchHistory.remove(keyword);
            }
            if (searchHistory.size() >= 10) {
                searchHistory.remove(9);
            }
            searchHistory.add(0, keyword);
            view.showSearchHistory(searchHistory);
            AppPrefs.getInstance().setSearchHistory(searchHistory);
        }
    }

    public void loadSearchHistory() {
        searchHistory = AppPrefs.getInstance().getSearchHistory();
        view.showSearchHistory(searchHistory);
    }

    /**
     * Failures are dropped silently; the view gets showHotApps only on success.
     */
    public void loadHotApps() {
        RxHelper.runAsync(new Producer<AppListRequest>() {
            @Override
            protected AppListRequest compute() {
                AppListRequest request = new AppListRequest();
                request.fetchAppList();
                return request;
            }
        }).subscribe(new ResultConsumer<AppListRequest>() {
            @Override
            protected void onResult(AppListRequest res) {
                if (res.isSuccess()) {
                    view.showHotApps(res.getAppList());
                }
            }
        });
    }

    @Override
    protected PageResult<AppInfo> requestData(int page, String cursor) {
        if (!TextUtils.isEmpty(keyword)) {
            AppSearchRequest request = new AppSearchRequest();
            request.requestAppSearch(page, cursor, getPageSize(), keyword);
            if (request.isSuccess()) {
                return request.getResult();
            }
        }
        return null;
    }
}
