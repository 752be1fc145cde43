/*
 * Shows a list page with a header text above the items, driven by a TipsPresenter that reports
 * back to this view. createHeaderView inflates the header and keeps its LinkTextView. onPageData
 * lets the base class handle each page, then fills that header, so the header must exist before
 * page data arrives.
 */
package com.calrolio.android.ui.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.core.AppConfig;
import com.calrolio.android.common.model.ListResult;
import com.calrolio.android.framework.base.BaseListAdapter;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.presenter.TipsPresenter;
import com.calrolio.android.ui.adapter.CustomListAdapter;
import com.calrolio.android.ui.widget.LinkTextView;

public class TipsFragment extends BaseListFragment
                implements TipsPresenter.TipsView {

    private LinkTextView tipsView;

    public static TipsFragment newInstance() {
        return new TipsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_common_list;
    }

    @Override
    protected View createHeaderView() {
        View view = View.inflate(c(), R.layout.app_view_header_custom, null);
        tipsView = (LinkTextView) view.findViewById(R.id.tv_tips);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new CustomListAdapter();
    }

    @Override
    public BasePresenter getPresenter() {
        // Each call builds a new presenter rather than returning a stored one.
        return createPresenter();
    }

    public TipsPresenter createPresenter() {
        return new TipsPresenter(this);
    }

    @Override
    public void onPageData(ListResult result, boolean isLoadMore) {
        super.onPageData(result, isLoadMore);
        // HTML from AppConfig.customTips takes precedence; a null or empty value falls back to the
        // fixed built-in notice below.
        if (!TextUtils.isEmpty(AppConfig.customTips)) {
            tipsView.setText(Html.fromHtml(AppConfig.customTips));
        } else {
            tipsView.setText(Html.fromHtml(
                    "★乐游app免费为玩家提供游戏加速服务，点击右上角“游戏加速”按钮，即可定制你的加速版游戏！<br/>" +
                            "★<font color=\"#0aaeec\"><a href=\" \">乐游游戏官网：http://www.leyougames.example</a ></font>"));
        }
    }
}
