/*
 * Shows the user's shared resources as a paged list, with an optional HTML tip banner above it.
 * The base list class drives loading through ShareAppPresenter and calls back onDataLoaded and
 * onMoreDataLoaded. Each override lets the base update the list first, then refreshes the banner
 * from that page's tips. Tapping an item opens the game detail page when its status and app info
 * allow.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.presenter.ShareAppPresenter;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ShareAppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.MyShareAppListAdapter;

public class MyShareAppListActivity extends BaseListActivity<ShareAppPresenter, ShareAppInfo> implements ShareAppPresenter.ShareAppView {

    @BindView(R.id.layout_tips)
    LinearLayout mLayoutTips;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_my_share_app_list;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new MyShareAppListAdapter();
    }

    @Override
    public void onItemClick(int position, ShareAppInfo item) {
        // statuses 2 and 3 do not open the detail page
        if (item != null
                && item.getStatus() != 2
                && item.getStatus() != 3) {
            // 打开游戏详情
            AppInfo appInfo = item.getAppInfo();
            // An item without app info has nothing to open, so the tap is ignored.
            if (appInfo != null) {
                JumpNavigator.openGameDetail(appInfo.getId(), appInfo.getName());
            }
        }
    }

    @Override
    public ShareAppPresenter createPresenter() {
        return new ShareAppPresenter(this);
    }

    /**
     * Null or empty tips hide the whole banner. Any other text is parsed as HTML, so tags in the
     * tips render as markup.
     */
    private void showTips(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            mLayoutTips.setVisibility(View.VISIBLE);
            mTvTips.setText(Html.fromHtml(tips));
        } else {
            mLayoutTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataLoaded(PageResult<ShareAppInfo> result, boolean isEnd) {
        super.onDataLoaded(result, isEnd);
        // result is dereferenced here, so the presenter must not deliver a null page. The banner
        // follows the most recent page, so a later page can replace or hide earlier tips.
        showTips(result.getTips());
    }

    @Override
    public void onMoreDataLoaded(PageResult<ShareAppInfo> result, boolean isEnd) {
        super.onMoreDataLoaded(result, isEnd);
        showTips(result.getTips());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我分享的资源");

    }
}
