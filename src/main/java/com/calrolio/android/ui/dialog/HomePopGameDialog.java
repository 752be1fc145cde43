/*
 * Promotional dialog that shows a supplied icon drawable. When the popup info carries an app, it
 * also shows a bottom action labelled by whether the app is installed, already downloaded or not
 * yet downloaded. The close icon dismisses the dialog. The app icon dismisses it and passes the
 * jump info to JumpNavigator. The bottom action dismisses it and then launches, installs, reports
 * progress or starts a download, checking the state again at click time.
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
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.common.download.TaskManager;
import com.calrolio.android.common.helper.InstallHelper;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.HomePopInfo;
import com.calrolio.android.data.entity.JumpInfo;
import com.calrolio.android.framework.base.BaseDialog;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.ui.widget.shapeimageview.PorterShapeImageView;

public class HomePopGameDialog extends BaseDialog implements View.OnClickListener {

    private Activity activity;
    private HomePopInfo popInfo;
    private AppInfo appInfo;
    private JumpInfo jumpInfo;
    private Drawable appIconDrawable;

    private ImageView closeIcon;
    private PorterShapeImageView appIcon;
    private ImageView magicIcon;
    private TextView magicText;
    private View bottomLayout;

    /**
     * A null popInfo leaves appInfo and jumpInfo null, which hides the bottom action and passes a
     * null jump to JumpNavigator.
     */
    public HomePopGameDialog(Activity ctx, HomePopInfo popInfo, Drawable appIcon) {
        super(ctx, R.style.AppTheme_Dialog);
        this.activity = ctx;
        this.popInfo = popInfo;
        this.appIconDrawable = appIcon;

        if (popInfo != null) {
            appInfo = popInfo.getAppInfo();
            jumpInfo = popInfo.getJumpInfo();
        }
    }

    @SuppressLint("NewApi")
    private void initView() {
        setContentView(R.layout.app_dialog_home_pop);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is the screen width minus 20 dp, converted to pixels by AppUtils.dpToPx.
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(20.0f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        closeIcon = findViewById(R.id.iv_close);
        magicIcon = findViewById(R.id.iv_magic);
        appIcon = findViewById(R.id.iv_app_icon);
        magicText = findViewById(R.id.tv_magic);
        bottomLayout = findViewById(R.id.layout_bottom);

        closeIcon.setOnClickListener(this);
        appIcon.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        if (appInfo != null) {
            bottomLayout.setVisibility(View.VISIBLE);

            // The label reflects the state at creation only; onClick checks installation and
            // download state again.
            if (AppUtils.isInstalled(appInfo)) {
                magicText.setText("启动游戏");
                magicIcon.setImageResource(R.drawable.app_ic_launch);
            } else {
                // Download tasks are looked up by the app's hash.
                DownloadTask task = TaskManager.getTask(appInfo.getHash());

                if (task != null && DownloadUtils.isTaskComplete(task.getTaskId())) {
                    magicText.setText("立即安装(安装包已下载)");
                    magicIcon.setImageResource(R.drawable.app_ic_install);
                } else {
                    magicText.setText("下载游戏(" + AppUtils.formatFileSize(appInfo.getFileSize()) + ")");
                    magicIcon.setImageResource(R.drawable.app_ic_download);
                }
            }

            // The icon's shape drawable changes with the presence of the bottom bar, so the icon's
            // outline matches the layout below it.
            appIcon.setShapeDrawable(R.drawable.app_shape_home_pop_image);
        } else {
            bottomLayout.setVisibility(View.GONE);
            appIcon.setShapeDrawable(R.drawable.app_shape_home_pop_image_no_button);
        }

        appIcon.setImageDrawable(appIconDrawable);
    }

    /**
     * A missing download URL shows a toast instead of starting a download.
     */
    private void startDownload() {
        if (appInfo != null) {
            if (!TextUtils.isEmpty(appInfo.getDownloadUrl())) {
                DownloadUtils.startDownload(appInfo, "开始下载");
            } else {
                ToastUtils.show("尚未开放下载，请试玩其它游戏~");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields bound in initView.
        if (view == closeIcon) {
            dismiss();
        } else if (view == appIcon) {
            dismiss();
            JumpNavigator.handleJump(jumpInfo);
        } else if (view == bottomLayout) {
            dismiss();

            if (appInfo == null) return;

            if (AppUtils.isInstalled(appInfo)) {
                AppUtils.openApp(appInfo);
            } else {
                DownloadTask task = TaskManager.getTask(appInfo.getHash());

                if (task != null) {
                    int status = task.getState();

                    // Completion is checked before the state codes. States 1 and 3 show the
                    // in-progress toast, and any other state starts a new download.
                    if (DownloadUtils.isTaskComplete(task.getTaskId())) {
                        String filePath = task.getFilePath();
                        InstallHelper.getInstance().installFile(filePath);
                    } else if (status == 3 || status == 1) {
                        ToastUtils.show("游戏正在下载中");
                    } else {
                        startDownload();
                    }
                } else {
                    startDownload();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
