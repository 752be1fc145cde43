/*
 * Shows the about screen: a version label and two underlined protocol links, each of which opens a
 * remotely configured web page when tapped. onCreate sets the title and then fills the labels,
 * relying on the bound views being ready by then. The blank presenter carries no data for this
 * screen.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.presenter.BlankPresenter;
import com.calrolio.android.util.AppUtils;

public class AboutActivity extends BaseTitleActivity<BlankPresenter> implements BlankPresenter.BlankView {
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_user_protocol)
    TextView mTvUserProtocol;
    @BindView(R.id.tv_share_protocol)
    TextView mTvShareProtocol;

    private void initTitleBar() {

        // The version name gets a "V" prefix, so a version name "x" is shown as "Vx".
        mTvVersionName.setText("V" + AppUtils.getVersionName());

        // Underlining marks both protocol labels as tappable links.
        AppUtils.setUnderlinedText(mTvUserProtocol, "星帆乐园用户协议");
        AppUtils.setUnderlinedText(mTvShareProtocol, "星帆乐园社区分享协议");
    }

    @OnClick({R.id.tv_user_protocol, R.id.tv_share_protocol})
    public void onClick(View view) {

        // Each label maps to its own URL from RemoteConfig; null is passed as the second argument
        // to openWebPage.
        switch (view.getId()) {

            case R.id.tv_user_protocol:

                JumpNavigator.openWebPage(RemoteConfig.userProtocolUrl, null);
                break;

            case R.id.tv_share_protocol:

                JumpNavigator.openWebPage(RemoteConfig.shareAppTermsUrl, null);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The title is set after super.onCreate, which has to build the title bar first.
        setTitleText("关于");

        initTitleBar();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.app_activity_about;
    }

    @Override
    public BlankPresenter createPresenter() {

        return new BlankPresenter(this);
    }

}
