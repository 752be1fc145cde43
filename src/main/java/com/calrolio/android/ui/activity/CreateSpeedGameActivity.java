package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.LocalAppInfo;
import com.calrolio.android.data.entity.SpeedAppInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.util.ApkInstaller;
import com.calrolio.android.presenter.LocalAppPresenter;
import com.calrolio.android.presenter.SpeedAppUploadPresenter;
import com.calrolio.android.ui.dialog.MessageDialog;
import com.calrolio.android.ui.widget.LinkTextView;
import com.calrolio.android.util.AppUtils;

import app.apkmod.ApkModder;
import app.apkmod.callback.ProcessCallback;

import java.io.File;
import java.io.IOException;

import net.dongliu.apk.parser.ApkFile;

import org.json.JSONObject;

/**
 * Lets the user pick an installed app and builds a speed version of its APK. The result is saved
 * locally and uploaded. While a build runs, back and picking another app are blocked.
 */
public class CreateSpeedGameActivity extends BaseTitleActivity<SpeedAppUploadPresenter> implements SpeedAppUploadPresenter.SpeedAppView {

    @BindView(R.id.layout_add_file)
    LinearLayout mLayoutAddFile;
    @BindView(R.id.iv_add_file)
    ImageView mIvAddFile;
    @BindView(R.id.tv_add_tips)
    TextView mTvAddTips;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.btn_install)
    Button mBtnInstall;
    @BindView(R.id.tv_app_info)
    TextView mTvAppInfo;
    @BindView(R.id.tv_intro)
    LinkTextView mTvIntro;

    private LocalAppInfo localAppInfo;
    /**
     * True from picking an app until the build succeeds, fails or the user cancels. It blocks back
     * navigation and a new pick.
     */
    private boolean processing;
    private String title;

    @Override
    protected void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("KEY_TITLE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_create_speed_game;
    }

    @Override
    public SpeedAppUploadPresenter createPresenter() {
        return new SpeedAppUploadPresenter(this);
    }

    private void showIntro() {
        // The intro is only replaced when the remote config has non-empty text; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(RemoteConfig.createSpeedIntro)) {
            mTvIntro.setText(Html.fromHtml(RemoteConfig.createSpeedIntro));
        }
    }

    @OnClick({R.id.layout_add_file, R.id.btn_install})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add_file:
                if (processing) {
                    showToast("正在处理中，请稍候...");
                    return;
                }

                Intent intent = new Intent(this, SelectAppActivity.class);
                // Request code 1 is the one checked in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_install:
                // Needs a selected app with a non-empty file path. It installs the file at
                // localAppInfo's file path.
                if (localAppInfo != null && !TextUtils.isEmpty(localAppInfo.getFilePath())) {
                    ApkInstaller.install(BaseApplication.getInstance(), localAppInfo.getFilePath());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == 1) {
            if (data == null) {
                return;
            }

            // The picked app arrives through a static field. Clearing it here stops a later result
            // from reusing the same app.
            if (SelectAppActivity.selectedApp != null) {
                processing = true;
                // Back and install are locked before any async work starts, so the user cannot
                // leave or install mid-build.
                setBackEnabled(false);
                localAppInfo = SelectAppActivity.selectedApp;
                SelectAppActivity.selectedApp = null;
                mBtnInstall.setEnabled(false);
                mTvState.setText("");

                // 检测游戏类型，并提示用户
                RxHelper.runAsync(new RxHelper.Producer<Integer>() {
                    @Override
                    protected Integer compute() {
                        // Detection runs off the main thread. A result of 0 asks the user before
                        // building; any other value builds at once.
                        return ApkModder.detectEngineType(localAppInfo.getFilePath());
                    }
                }).subscribe(new RxHelper.ResultConsumer<Integer>() {
                    @Override
                    protected void onResult(Integer integer) {
                        if (integer.intValue() == 0) {
                            MessageDialog dialog = new MessageDialog(CreateSpeedGameActivity.this,
                                    "该游戏可能不是卡牌游戏，酷鱼加速器可能无法正常运行，是否继续加速？");
                            dialog.setDialogTitle(null);
                            // Cancel must reset both the back flag and processing, or the screen
                            // stays locked.
                            dialog.setCancelButton("取消", view -> {
                                setBackEnabled(true);
                                processing = false;
                            });
                            dialog.setConfirmButton("继续", view -> buildSpeedVersion());
                            dialog.show();
                        } else {
                            buildSpeedVersion();
                        }
                    }
                });


            }

        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through onBackButtonClick, so the processing check applies to both back
        // paths.
        onBackButtonClick();
    }

    /**
     * 开始处理
     */
    private void buildSpeedVersion() {
        // 获取apk基本信息，显示出来
        RxHelper.runAsync(new RxHelper.Producer<ApkFile>() {
            @Override
            protected ApkFile compute() {
                // Also sets minSdkVersion and, if missing, the icon on localAppInfo for the
                // display step. A parse failure returns null, but onResult reads only
                // localAppInfo.
                try {
                    File file = new File(localAppInfo.getFilePath());
                    ApkFile apkFile = new ApkFile(file);
                    try {
                        localAppInfo.setMinSdkVersion(apkFile.getApkMeta().getMinSdkVersion());
                    } finally {
                        apkFile.close();
                    }
                    if (localAppInfo.getIcon() == null) {
                        localAppInfo.setIcon(AppUtils.loadAppIcon(localAppInfo.getPackageName(),
                                localAppInfo.getFilePath()));
                    }
                    return apkFile;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribe(new RxHelper.ResultConsumer<ApkFile>() {
            @Override
            protected void onResult(ApkFile apkFile) {
                if (localAppInfo.getIcon() != null) {
                    mIvAddFile.setImageBitmap(localAppInfo.getIcon());
                }

                String name = localAppInfo.getName();
                String versionName = localAppInfo.getVersionName();
                String size = AppUtils.formatFileSize(localAppInfo.getSize());
                String sdk = AppUtils.getAndroidVersionName(localAppInfo.getSdkVersion());

                mTvAppInfo.setText("游戏：" + name +
                        "\n版本：" + versionName +
                        "\n大小：" + size +
                        "\n系统：" + sdk + "以上");
                mTvAppInfo.setVisibility(View.VISIBLE);
            }
        });

        // 开始加速
        JSONObject params = new JSONObject();
        try {
            // If either put fails, the exception is only logged and the JSON passed to start3
            // lacks that key.
            params.put("rootFolder", StoragePaths.remoteDir);
            params.put("srcApk", localAppInfo.getFilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApkModder.start3(this, params.toString(), new ProcessCallback() {
            @Override
            public void onProgress(int progress, String currentItemName, String currentItemReason) {
                // Each update shows the bar and the percent; for example, progress 42 shows
                // "正在制作加速版本...42%".
                mProgressbar.setVisibility(View.VISIBLE);
                mProgressbar.setProgress(progress);
                mTvState.setText("正在制作加速版本..." + progress + "%");

                // Only progress 100 counts as done. currentItemReason then carries a JSON result
                // whose outApk becomes the output path.
                if (progress == 100) {
                    mTvState.setText("加速版制作成功!");
                    // If the original package is still installed, the user is told to uninstall it
                    // before installing the speed version.
                    if (AppUtils.isPackageInstalled(localAppInfo.getPackageName())) {
                        mTvState.append("\n1、请先卸载原版再安装加速版");
                        mTvState.append("\n2、文件可在“我加速的游戏”中找到");
                    } else {
                        mTvState.append("\n提示：文件可在“我加速的游戏”中找到");
                    }

                    try {
                        JSONObject result = new JSONObject(currentItemReason);

                        String srcApkMD5 = result.optString("srcApkMd5");
                        String outApkMD5 = result.optString("outApkMd5");
                        String outApkPath = result.optString("outApk");
                        localAppInfo.setOutputPath(outApkPath);

                        mBtnInstall.setEnabled(true);

                        // The saved record copies the source file path and source MD5 from
                        // localAppInfo, plus the current time.
                        SpeedAppInfo speedAppInfo = new SpeedAppInfo();
                        speedAppInfo.setPackageName(localAppInfo.getPackageName());
                        speedAppInfo.setName(localAppInfo.getName());
                        speedAppInfo.setSize(localAppInfo.getSize());
                        speedAppInfo.setVersionName(localAppInfo.getVersionName());
                        speedAppInfo.setVersionCode(localAppInfo.getVersionCode());
                        speedAppInfo.setSourceMd5(localAppInfo.getSourceMd5());
                        speedAppInfo.setFilePath(localAppInfo.getFilePath());
                        speedAppInfo.setCreateTime(System.currentTimeMillis());

                        ThisApplication.getDataStore().save(speedAppInfo);

                        presenter.uploadSpeedApp(speedAppInfo);

                        setBackEnabled(true);
                        processing = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorInfo) {
                try {
                    // errorInfo is parsed as JSON and its errorMsg is shown. Progress resets to 0,
                    // install stays disabled and the screen unlocks.
                    JSONObject result = new JSONObject(errorInfo);

                    String srcApkMD5 = result.optString("srcApkMd5");
                    String srcApkPath = result.optString("srcApk");
                    String errorMsg = result.optString("errorMsg");
                    mTvState.setText("加速版制作失败!\n" + errorMsg);
                    mProgressbar.setProgress(0);
                    mBtnInstall.setEnabled(false);

                    setBackEnabled(true);
                    processing = false;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onBackButtonClick() {
        // While processing, back only shows a toast and the activity stays open.
        if (processing) {
            showToast("正在制作加速版，请稍候");
        } else {
            super.onBackButtonClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first.
        LocalAppPresenter.preloadAppLists();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (TextUtils.isEmpty(title)) {
            setTitleText("欢迎使用酷鱼加速器");
        } else {
            setTitleText(title);
        }
        // The "历史记录" title button opens the user's speed-game list.
        bindTextButton(R.id.tv_title_text, "历史记录", view -> {
            JumpNavigator.openMySpeedGames();
        });
        showIntro();
    }
}
