/*
 * Shows the experience and coin rule texts fetched through SignPresenter, with a PageStatusHelper
 * overlay on the scroll view for the loading and error states. onCreate builds the overlay and
 * starts the request. The presenter then reports back through showLoading, hideLoading and
 * showSignResult.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.helper.PageStatusHelper;
import com.calrolio.android.presenter.SignPresenter;

public class UserRuleActivity extends BaseTitleActivity<SignPresenter>
        implements View.OnClickListener, SignPresenter.SignView {

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tv_exp_rule)
    TextView mTvExpRule;
    @BindView(R.id.tv_coin_rule)
    TextView mTvCoinRule;
    @BindView(R.id.tv_exp_rule_tag)
    TextView mTvExpRuleTag;
    @BindView(R.id.tv_coin_rule_tag)
    TextView mTvCoinRuleTag;

    private PageStatusHelper loadingHelper;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_user_rule;
    }

    @Override
    public SignPresenter createPresenter() {
        return new SignPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("奖罚规则");

        // The overlay is created before the request so that presenter callbacks find it ready.
        loadingHelper = new PageStatusHelper(mScrollView);
        presenter.requestSign();
    }

    @Override
    public void showLoading() {
        // These null checks cover callbacks that arrive before onCreate assigns the helper.
        if (loadingHelper != null) {
            loadingHelper.showLoading("正在加载中...");
        }
    }

    @Override
    public void hideLoading() {
        // Rather than simply hiding, this switches the overlay to an error message; tapping it
        // calls requestSign again and repeats the whole load.
        if (loadingHelper != null) {
            loadingHelper.showError("加载失败，请点击屏幕重试", view -> presenter.requestSign());
        }
    }

    @Override
    public void showSignResult(String expRule, String coinRule) {
        if (loadingHelper != null) {
            loadingHelper.hide();
        }
        // An empty or null rule hides its heading as well. Otherwise the rule is parsed as HTML,
        // so its markup shows as styled text.
        if (TextUtils.isEmpty(expRule)) {
            mTvExpRuleTag.setVisibility(View.GONE);
            mTvExpRule.setVisibility(View.GONE);
        } else {
            mTvExpRuleTag.setVisibility(View.VISIBLE);
            mTvExpRule.setVisibility(View.VISIBLE);
            mTvExpRule.setText(Html.fromHtml(expRule));
        }
        // The coin text follows the same visibility rule as the experience text above.
        if (TextUtils.isEmpty(coinRule)) {
            mTvCoinRuleTag.setVisibility(View.GONE);
            mTvCoinRule.setVisibility(View.GONE);
        } else {
            mTvCoinRuleTag.setVisibility(View.VISIBLE);
            mTvCoinRule.setVisibility(View.VISIBLE);
            mTvCoinRule.setText(Html.fromHtml(coinRule));
        }
    }
}
