/*
 * Debug screen showing the app's version name, version code and channel, with radio buttons that
 * choose between the online and test server environments. ServerConfig stores the environment as
 * an int: 0 for online, 1 for test. Choosing a button writes that value and shows a notice asking
 * the user to reopen the app. After three seconds it finishes every activity in the stack and
 * exits the process.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.network.ServerConfig;
import com.calrolio.android.util.AppUtils;

public class DebugActivity extends BaseTitleActivity {

    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.tv_channel_id)
    TextView mTvChannelId;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbtn_url_online)
    RadioButton mRbtnUrlOnline;
    @BindView(R.id.rbtn_url_test)
    RadioButton mRbtnUrlTest;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_debug;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Any environment value other than 0 or 1 leaves both buttons unchecked.
     */
    private void checkUrlRadio() {
        // 0 = online environment, 1 = test environment
        switch (ServerConfig.getEnvironment()) {
            case 0:
                mRbtnUrlOnline.setChecked(true);
                break;
            case 1:
                mRbtnUrlTest.setChecked(true);
                break;
        }
    }

    private void switchEnvironment(int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_url_online:
                ServerConfig.setEnvironment(0);
                break;
            case R.id.rbtn_url_test:
                ServerConfig.setEnvironment(1);
                break;
        }

        showToast("已切换环境，即将关闭，请重新打开App");
        // The Handler uses the calling thread's looper, here the main thread, so the shutdown runs
        // on the UI thread after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.getInstance().finishAll();
                System.exit(0);
            }
        }, 3000);
    }

    private void showVersionInfo() {
        setTitleText("DEBUG");
        mTvVersionName.setText(AppUtils.getVersionName());
        mTvVersionCode.setText(String.valueOf(AppUtils.getVersionCode()));
        mTvChannelId.setText(String.valueOf(AppUtils.getChannel()));
        checkUrlRadio();
    }

    private void initRadioGroup() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchEnvironment(checkedId);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // showVersionInfo must run before initRadioGroup: checking the radio for the current
        // environment fires no listener yet, whereas with the listener attached it would call
        // switchEnvironment and close the app every time this screen opens.
        showVersionInfo();
        initRadioGroup();
    }
}
