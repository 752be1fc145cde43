/*
 * Loads one app by package name and routes the outcome to the view. loadAccount first shows
 * loading, then a producer builds an AppLoadRequest and loads it. The finished request reaches
 * onResult through the RxHelper subscription. On success it shows the app; on failure it shows the
 * request's message as a toast and then the error state.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.api.request.AppLoadRequest;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.helper.RxHelper;
import com.calrolio.android.model.AppInfo;

public class AccountPresenter2 extends BasePresenter2<AccountPresenter2.AccountView> {
    public interface AccountView {
        void showLoading();

        void showLoadError();

        void showApp(AppInfo app);
    }

    public AccountPresenter2(AccountView view) {
        super(view);
    }

    public void loadAccount(final String packageName) {
        view.showLoading();
        RxHelper.runAsync(new RxHelper.Producer<AppLoadRequest>() {
            @Override
            protected AppLoadRequest produce() {
                AppLoadRequest request = new AppLoadRequest();
                // packageName is captured by the anonymous producer, which is why the parameter is
                // final.
                request.loadApp(packageName);
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<AppLoadRequest>() {
            @Override
            protected void onResult(AppLoadRequest request) {
                if (request.isSuccess()) {
                    view.showApp(request.getApp());
                } else {
                    AccountPresenter2.this.showToast(request.getMessage());
                    view.showLoadError();
                }
            }
        });
    }

}
