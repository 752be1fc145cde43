/*
 * Shows a home-screen popup for an ad: a large icon that opens the ad's jump target, plus a bottom
 * action bar when the ad carries an app. The constructor takes the app and jump data from the ad,
 * and onCreate builds the views and sizes the window. The bar's label and icon show whether the
 * app is installed, has a finished apk, or must be downloaded. onClick dismisses the dialog and
 * then checks that state again, so the action uses the state at tap time rather than what the
 * label showed.
 */
package com.calrolio.android.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.helper.AppInstaller;
import com.calrolio.android.helper.Navigator;
import com.calrolio.android.channel.AppUtils;
import com.calrolio.android.common.download.DownloadCache;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.model.AdInfo;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.JumpData;
import com.calrolio.android.framework.base.BaseDialog;
import com.calrolio.android.framework.download.task.DownloadTask;
import com.calrolio.android.framework.util.ToastUtils;
import com.calrolio.android.ui.widget.shapeimageview.PorterShapeImageView;

/**
 * 首页通知
 */
public class HomePopDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeView;
    private ImageView magicView;
    private TextView magicText;
    private PorterShapeImageView appIconView;
    private View bottomLayout;

    private AdInfo pop;
    private AppInfo app;
    private JumpData target;
    private Drawable iconDrawable;

    /**
     * When pop is null, app and target stay null: the bottom bar is hidden and a tap on the icon
     * passes a null target to Navigator.handleJump.
     */
    public HomePopDialog(Activity activity, AdInfo pop, Drawable iconDrawable) {
        super(activity, R.style.AppTheme_Dialog);
        this.pop = pop;
        this.iconDrawable = iconDrawable;

        if (this.pop != null) {
            app = this.pop.getApp();
            target = this.pop.getJumpData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @SuppressLint("NewApi")
    private void setupViews() {
        setContentView(R.layout.app_dialog_home_pop);

        // The width is the screen width minus 20dp converted by AppUtils.dpToPx; at density 3 a
        // 1080px screen gives 1080 - 60 = 1020px, and the height wraps the content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = screenWidth - AppUtils.dpToPx(20.0F);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        closeView = findViewById(R.id.iv_close);
        magicView = findViewById(R.id.iv_magic);
        appIconView = findViewById(R.id.iv_app_icon);
        magicText = findViewById(R.id.tv_magic);
        bottomLayout = findViewById(R.id.layout_bottom);

        closeView.setOnClickListener(this);
        appIconView.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        // The label follows the same order as the click handler: installed app first, then a
        // cached task whose apk has finished downloading, then download with the size.
        if (app != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (AppUtils.isInstalledApp(app)) {
                magicText.setText("启动游戏");
                magicView.setImageResource(R.drawable.app_ic_launch);
            } else {
                DownloadTask task = DownloadCache.getTask(app.getPackageName());
                if (task != null && isApkDownloaded(task)) {
                    magicText.setText("立即安装(安装包已下载)");
                    magicView.setImageResource(R.drawable.app_ic_install);
                } else {
                    magicText.setText("下载游戏" + "(" + AppUtils.formatMegabytes(app.getSize()) + ")");
                    magicView.setImageResource(R.drawable.app_ic_download);
                }
            }
            // The icon's shape mask is chosen by whether the bottom bar is shown.
            appIconView.setShapeDrawable(R.drawable.app_shape_home_pop_image);

        } else {
            bottomLayout.setVisibility(View.GONE);
            appIconView.setShapeDrawable(R.drawable.app_shape_home_pop_image_no_button);
        }
        appIconView.setImageDrawable(iconDrawable);
    }

    /**
     * The apk counts as downloaded only if the task has a non-empty path and the package manager
     * can parse that file as an archive; a missing or unparseable file gives null from
     * getPackageArchiveInfo and so false here.
     */
    private boolean isApkDownloaded(DownloadTask task) {
        String filePath = task.getFilePath();
        return !TextUtils.isEmpty(filePath)
                && getContext().getPackageManager().getPackageArchiveInfo(filePath, 0) != null;
    }

    /**
     * The download starts only when the app has a non-empty URL; otherwise a toast says downloads
     * are not open yet.
     */
    private void startDownload() {
        if (app != null) {
            if (!TextUtils.isEmpty(app.getDownloadUrl())) {
                DownloadUtils.startDownload(app, "开始下载");
            } else {
                ToastUtils.show("尚未开放下载，请试玩其它游戏~");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses first, so a tap on the bottom bar with no app just closes the
        // dialog.
        if (v == closeView) {
            dismiss();
        } else if (v == appIconView) {
            dismiss();
            Navigator.handleJump(target);
        } else if (v == bottomLayout) {
            dismiss();
            if (app == null) {
                return;
            }
            // An install that happened after the dialog opened is honoured here, because the check
            // runs again at tap time.
            if (AppUtils.isInstalledApp(app)) {
                // 启动应用
                AppUtils.launchAppByInfo(app);
            } else {
                // 查询一下下载任务，看是否已经下载过，然后判断下载完成没有，没有就开始下载
                DownloadTask task = DownloadCache.getTask(app.getPackageName());
                // A finished apk is checked before the state, so it installs whatever the state
                // says. A task in state 3 or 1 only shows the downloading toast. Any other state,
                // or no cached task, falls through to startDownload.
                if (task != null) {
                    int state = task.getState();
                    String packageName = task.getPackageName();
                    if (isApkDownloaded(task)) {
                        String filePath = task.getFilePath();
                        AppInstaller.getInstance().install(filePath);
                        return;
                    } else if (state == 3
                            || state == 1) {
                        ToastUtils.show("游戏正在下载中");
                        return;
                    }
                }

                startDownload();
            }
        }
    }
}
