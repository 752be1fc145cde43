/*
 * Fetches two rule texts and hands them to the view. loadConfig shows loading, then a producer
 * creates a RuleRequest and calls load. onResult receives that request from the RxHelper
 * subscription. Success passes the exp and coin rules together to showRules, while failure toasts
 * the request's message and switches the view to its error state.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.api.request.RuleRequest;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.helper.RxHelper;

public class ConfigPresenter extends BasePresenter2<ConfigPresenter.ConfigView> {

    public interface ConfigView {
        void showLoading();

        void showLoadError();

        void showRules(String expRule, String coinRule);
    }

    public ConfigPresenter(ConfigView view) {
        super(view);
    }

    public void loadConfig() {
        view.showLoading();
        RxHelper.runAsync(new RxHelper.Producer<RuleRequest>() {
            @Override
            protected RuleRequest produce() {
                RuleRequest request = new RuleRequest();
                request.load();
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<RuleRequest>() {
            @Override
            protected void onResult(RuleRequest request) {
                if (request.isSuccess()) {
                    view.showRules(request.getExpRule(), request.getCoinRule());
                } else {
                    ConfigPresenter.this.showToast(request.getMessage());
                    view.showLoadError();
                }
            }
        });
    }
}
