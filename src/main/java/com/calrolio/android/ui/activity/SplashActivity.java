/*
 * Runs the launch screen. Once the startup permission callback fires, whatever isAllGranted says,
 * it shows a splash image and starts a four-second countdown on the skip button. The countdown
 * ending, a tap on skip, or a tap on the image all lead to jumpToMain, which opens MainActivity
 * with an optional jump string and then finishes. The timer is cancelled before every manual jump
 * and in onDestroy, so it cannot start MainActivity a second time.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.PermissionHelper;
import com.calrolio.android.data.entity.JumpInfo;
import com.calrolio.android.data.entity.SplashInfo;
import com.calrolio.android.framework.base.BaseMvpActivity;
import com.calrolio.android.framework.util.HashHelper;
import com.calrolio.android.presenter.SplashPresenter;
import com.calrolio.android.ui.widget.button.AlphaButton;

import java.io.File;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashPresenter.SplashView {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    @BindView(R.id.btn_skip)
    AlphaButton mBtnSkip;
    private CountDownTimer countDownTimer;
    private SplashInfo splashInfo;

    private void showSplashAndStartCountdown() {
        // 加载本地 Splash
        String splashInfoJson = AppPrefs.getInstance().getNextSplashInfo();
        if (!TextUtils.isEmpty(splashInfoJson)) {
            // splashInfo stays null when nothing is stored, which later also turns off the image
            // tap.
            splashInfo = SplashInfo.parse(splashInfoJson);
        }
        if (splashInfo != null) {
            // The cached file is named by a hash of the image URL inside the image cache
            // directory. If it is absent, the bundled drawable is shown even though splashInfo is
            // set.
            String imagePath = StoragePaths.imageCacheDir + HashHelper.hash(splashInfo.getImageUrl());
            File file = new File(imagePath);

            if (file.exists()) {
                Glide.with(this).load(file).into(mIvSplash);
                // The URL is recorded only when the cached image is actually displayed.
                AppPrefs.getInstance().addSplashImgUrl(splashInfo.getImageUrl());
            } else {
                mIvSplash.setImageResource(R.drawable.app_img_splash);
            }
        } else {
            mIvSplash.setImageResource(R.drawable.app_img_splash);
        }

        // 启动倒计时
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2999 ms left shows "2s".
                mBtnSkip.setText("跳过(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                mBtnSkip.setText("跳过(0s)");
                // The countdown has no jump info of its own, so only a deep-link value can reach
                // MainActivity from here.
                jumpToMain(null);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_splash;
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The splash logic runs inside the callback, so nothing is shown or timed until the
        // permission request has finished.
        PermissionHelper.getInstance().requestStartupPermissions(isAllGranted -> {
            presenter.loadSplash();
            showSplashAndStartCountdown();
        });
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_splash, R.id.btn_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_splash:
                // A tap on the image does nothing when no splash info was parsed. It still works
                // when info exists but the bundled image is shown instead.
                if (splashInfo != null) {
                    if (countDownTimer != null) {
                        // Cancelling first stops onFinish from calling jumpToMain again after this
                        // activity has already left.
                        countDownTimer.cancel();
                    }
                    jumpToMain(splashInfo.getJumpInfo());
                }
                break;
            case R.id.btn_skip:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                jumpToMain(null);
                break;
        }
    }

    private void jumpToMain(JumpInfo jumpInfo) {
        String jumpData = null;
        // The jump string starts from the launching Uri's "jumpdata" query parameter, for example
        // one from a deep link.
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                jumpData = uri.getQueryParameter("jumpdata");
            }
        }
        if (jumpInfo != null) {
            // Jump data from a tapped splash image replaces any value taken from the Uri.
            jumpData = jumpInfo.getJumpData();
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "jump" extra is added only for a non-empty string, so MainActivity sees no extra at
        // all when neither source supplies one.
        if (!TextUtils.isEmpty(jumpData)) {
            intent.putExtra("jump", jumpData);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish();
    }
}
