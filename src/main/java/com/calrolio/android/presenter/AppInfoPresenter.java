/*
 * Fetches one app's details and hands the result to the view. loadAppInfo shows a loading state
 * and runs the request through RxHelper.runAsync. On completion it either passes the AppInfo to
 * showAppInfo or shows the server message and hides the loading state.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.request.AppInfoRequest;

public class AppInfoPresenter extends BackgroundPresenter<AppInfoPresenter.AppInfoView> {

    public AppInfoPresenter(AppInfoView view) {
        super(view);
    }

    /**
     * 载入应用信息
     *
     * @param appId
     */
    public void loadAppInfo(final String appId) {
        view.showLoading();

        RxHelper.runAsync(new RxHelper.Producer<AppInfoRequest>() {
            @Override
            protected AppInfoRequest compute() {
                AppInfoRequest request = new AppInfoRequest();
                request.fetchAppInfo(appId);
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<AppInfoRequest>() {
            @Override
            protected void onResult(AppInfoRequest result) {
                // Only the failure branch calls hideLoading, so the success path does not clear
                // the loading state here.
                if (result.isSuccess()) {
                    view.showAppInfo(result.getAppInfo());
                } else {
                    showToast(result.getMessage());
                    view.hideLoading();
                }
            }
        });
    }

    public interface AppInfoView {

        /**
         * 显示正在加载
         */
        void showLoading();

        /**
         * 显示应用信息
         *
         * @param data
         */
        void showAppInfo(AppInfo data);

        /**
         * 隐藏加载
         */
        void hideLoading();
    }
}
