/*
 * Fetches home screen data in a TaskHelper background task and hands the banner and app-list JSON
 * strings to the view, or shows a toast on failure.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.helper.TaskHelper;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.api.request.HomeDataRequest2;

public class HomeDataPresenter extends BasePresenter2<HomeDataPresenter.HomeDataView> {

    public HomeDataPresenter(HomeDataView view) {
        super(view);
    }

    public void loadData() {
        // The loading state is shown before the task starts; only the failure branch calls
        // hideLoading here, while the success branch goes straight to showData.
        view.showLoading();
        TaskHelper
                .execute(new TaskHelper.BackgroundTask<HomeDataRequest2>() {

                    @Override
                    protected HomeDataRequest2 doInBackground() {
                        HomeDataRequest2 homeDataResponse =
                                new HomeDataRequest2();
                        // The request object is returned whole so onResult can read success, both
                        // JSON strings and the error message from it.
                        homeDataResponse.loadHomeData();
                        return homeDataResponse;
                    }
                })
                .subscribe(new TaskHelper.ResultCallback<HomeDataRequest2>() {

                    @Override
                    protected void onResult(HomeDataRequest2 entity) {
                        if (entity.isSuccess()) {
                            HomeDataPresenter.this.view.showData(entity.getBannerJson(),
                                    entity.getAppListJson());
                        } else {
                            HomeDataPresenter.this.showToast(entity.getMessage());
                            HomeDataPresenter.this.view.hideLoading();
                        }
                    }
                });
    }

    public interface HomeDataView {
        void showData(String bannerJson, String appListJson);

        void showLoading();

        void hideLoading();
    }
}
