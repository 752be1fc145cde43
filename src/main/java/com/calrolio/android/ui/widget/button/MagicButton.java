/*
 * Turns the bound app's download and install situation into a numeric state and draws the matching
 * label, text colour and background. refresh computes the state with getButtonState and hands it
 * to updateButton. performAction later acts on that cached state: it toggles a running or paused
 * download, opens an installed app, installs a finished package or starts a download. For apps
 * whose status is 3, it goes to the detail screen instead. normalStyle keeps the default look
 * whatever the state.
 */
package com.calrolio.android.ui.widget.button;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.calrolio.android.R;
import com.calrolio.android.common.download.DownloadTasks;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.common.helper.InstallHelper;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.manager.DownloadTaskManager;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.ui.activity.GameDetailActivity;

public class MagicButton extends BaseMagicButton {
    // 按钮状态: 1 未下载, 2 下载中, 3 等待中, 4 已暂停, 5 已安装, 6 可更新, 7 待安装
    protected int state = 1;
    protected boolean showProgress = true;

    public MagicButton(Context context) {
        this(context, null);
    }

    /**
     * Requires a non-null appInfo. An active task gives 2, a paused one gives 3, and a task in any
     * other unfinished state gives 4. With no task or a complete one, an installed app gives 6
     * when a newer version exists and 5 otherwise. An app that is not installed gives 7 only when
     * a complete task's file still exists. For example, a complete download whose file was
     * deleted, for an app not installed, gives 1.
     */
    public static final int getButtonState(AppInfo appInfo) {
        BaseApplication.getAppContext();
        String hash = appInfo.getHash();
        appInfo.getPackageName();
        appInfo.getVersionCode();

        DownloadTask downloadTask = DownloadTasks.getTask(hash);
        int state = 5;
        boolean isActive = DownloadTasks.isActive(hash);

        boolean isPaused = false;
        if (!isActive) {
            isPaused = DownloadTasks.isPaused(hash);
        }

        if (isActive || isPaused) {
            state = isActive ? 2 : 3;
        } else if (downloadTask == null || downloadTask.getState() == DownloadTaskManager.STATE_COMPLETE) {
            if (AppUtils.isInstalled(appInfo)) {
                if (AppUtils.hasNewVersion(appInfo)) {
                    state = 6;
                } else {
                    state = 5;
                }
            } else {
                if (downloadTask != null && downloadTask.getState() == DownloadTaskManager.STATE_COMPLETE && FileUtils.fileExists(downloadTask.getFilePath())) {
                    state = 7;
                } else {
                    state = 1;
                }
            }
        } else {
            state = 4;
        }
        return state;
    }

    /**
     * Does nothing until an app is bound. With updateText false, only the colours and background
     * change.
     */
    protected void refresh(boolean updateText) {
        if (appInfo != null) {
            String packageName = appInfo.getPackageName();
            state = getButtonState(appInfo);
            updateButton(updateText, packageName, state);
        }
    }

    @Override
    public void refreshState() {
        refresh(true);
    }

    public int getState() {
        return state;
    }

    public void setNormalBtn(boolean isNormal) {
        // true keeps the default blue look and leaves the text untouched for every state.
        this.normalStyle = isNormal;
        refreshState();
    }

    protected boolean normalStyle = false;


    public MagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 点击按钮,触发的行为
     */
    @Override
    protected void performAction(AppInfo app) {
        // Uses the state cached by the last refresh instead of recomputing it.
        if (app != null) {
            int appStatus = app.getStatus();
            String hash = app.getHash();
            String pkgName = app.getPackageName();
            // Status 3 bypasses the state: on the detail screen only a toast is shown, and
            // elsewhere the detail screen opens.
            if (appStatus == 3) {
                if (ActivityStack.getInstance().getTopActivity() instanceof GameDetailActivity) {
                    ToastUtils.show(app.getDownloadUrl());
                } else {
                    JumpNavigator.openGameDetail(app.getId(), app.getName());
                }
            } else if (this.state != 2 && this.state != 3) {
                if (this.state == 5) {
                    AppUtils.openApp(app);
                } else {
                    if (this.state == 7) {
                        // While this package is being installed, a toast is shown and the label
                        // refreshed instead of starting another install.
                        if (InstallHelper.getInstance().isInstalling(pkgName)) {
                            ToastUtils.show("正在安装中..");
                            refreshState();
                        } else {
                            // The file is checked again because it may have been deleted since the
                            // state was computed.
                            DownloadTask task = DownloadTasks.getTask(hash);
                            if (task != null && task.getState() == DownloadTaskManager.STATE_COMPLETE && FileUtils.fileExists(task.getFilePath())) {
                                String filePath = task.getFilePath();
                                InstallHelper.getInstance().install(filePath, task.getUrl());
                            } else {
                                ToastUtils.show("安装文件已删除，请重新下载");
                            }
                        }
                    } else if (!TextUtils.isEmpty(app.getDownloadUrl())) {
                        // Reached for states 1, 4 and 6 when a download URL exists.
                        DownloadUtils.startDownload(app, null);
                    } else {
                        ToastUtils.show("尚未开放下载，请试玩其它游戏~");
                    }
                }
            } else {
                // States 2 and 3 hand the task to toggleTask.
                DownloadUtils.toggleTask(hash);
            }
        }
    }

    protected void updateButton(boolean refreshText, String pkgName, int newState) {
        // Starts from the blue download look, which states 1 and 6 keep; state 6 changes only the
        // label.
        String btnText = "下载";
        int textColor = R.color.app_selector_text_color_blue;
        int background = R.drawable.app_selector_btn_blue_round_bg;

        if (!this.normalStyle) {
            if (this.appInfo.getStatus() == 3) {
                btnText = (ActivityStack.getInstance().getTopActivity() instanceof GameDetailActivity) ? "暂无下载" :"查看";

                textColor = R.color.common_w3;
                background = R.drawable.app_selector_btn_gray_round;
            } else if (newState == 2 || newState == 3) {
                // A running task shows its percent, or 0% when no task is found. With showProgress
                // false, a running task shows the pause label instead. State 3 shows the waiting
                // label.
                btnText = "0%";
                if (newState == 3) {
                    btnText = "等待中..";
                } else if (showProgress == false) {
                    btnText = "暂停";
                } else if (appInfo != null) {
                    DownloadTask task = DownloadTasks.getTask(appInfo.getHash());
                    if (task != null) {
                        btnText = DownloadUtils.getPercentText(task) + "%";
                    }
                }
            } else if (newState == 4) {
                btnText = "继续";
                textColor = R.color.app_selector_text_color_red;
                background = R.drawable.app_selector_btn_red_bg;
            } else if (newState == 5) {
                btnText = "启动";
                textColor = R.color.common_white;
                background = R.drawable.app_selector_btn_blue_round_full;
            } else if (newState == 7) {
                if (InstallHelper.getInstance().isInstalling(pkgName)) {
                    btnText = "安装中..";
                    textColor = R.color.app_selector_text_color_gray;
                    background = R.drawable.app_selector_btn_gray_round;
                } else {
                    btnText = "安装";
                    textColor = R.color.app_selector_text_color_green;
                    background = R.drawable.app_selector_btn_green_round;
                }
            } else if (newState == 6) {
                btnText = "更新";
            }

            if (refreshText) {
                setText(btnText);
            }
        }

        // Background and text colour are applied even in normal style, where they stay at the blue
        // defaults.
        setBackgroundResource(background);
        setTextColor(getResources().getColorStateList(textColor));
    }
}
