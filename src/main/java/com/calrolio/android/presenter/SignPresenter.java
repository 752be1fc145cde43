/*
 * Fetches the exp and coin rule strings and shows them as the sign-in result. requestSign shows a
 * loading state and runs a RuleRequest through RxHelper.runAsync. On success it passes the two
 * rule strings to showSignResult; on failure it shows the server message and hides the loading
 * state.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.request.RuleRequest;

public class SignPresenter extends BackgroundPresenter<SignPresenter.SignView> {

    public SignPresenter(SignView view) {
        super(view);
    }

    /**
     * 请求签到
     */
    public void requestSign() {
        view.showLoading();

        RxHelper.runAsync(new RxHelper.Producer<RuleRequest>() {
            @Override
            protected RuleRequest compute() {
                RuleRequest request = new RuleRequest();
                request.fetchRules();
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<RuleRequest>() {
            @Override
            protected void onResult(RuleRequest result) {
                if (result.isSuccess()) {
                    // The strings from getExpRule and getCoinRule are passed in that order, and
                    // success does not call hideLoading here.
                    view.showSignResult(result.getExpRule(), result.getCoinRule());
                } else {
                    showToast(result.getMessage());
                    view.hideLoading();
                }
            }
        });
    }

    public interface SignView {

        /**
         * 显示正在加载
         */
        void showLoading();

        /**
         * 显示签到成功
         *
         * @param expRule
         * @param coinRule
         */
        void showSignResult(String expRule, String coinRule);

        /**
         * 隐藏正在加载
         */
        void hideLoading();
    }
}
