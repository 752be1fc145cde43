/*
 * A button for an app that works out a state from the download task manager, the install helper
 * and installed-package checks, then picks a label, text colour and background for that state.
 * refresh recomputes the state from appInfo through getButtonState and repaints through
 * updateButton. handleClick acts on the state saved by the last refresh, not on a fresh check.
 * setNormalBtn switches to a mode that keeps the default blue styling and leaves the text alone.
 */
package com.calrolio.android.ui.widget.magicbtn;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.calrolio.android.R;
import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.helper.InstallHelper;
import com.calrolio.android.common.util.CommonUtils;
import com.calrolio.android.common.download.DownloadController;
import com.calrolio.android.common.download.DownloadTaskManager;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.framework.download.task.DownloadTask;
import com.calrolio.android.framework.util.FileUtil;
import com.calrolio.android.framework.util.ToastUtil;

public class MagicButton extends BaseMagicButton{

    /**
     * The last state computed by refresh; it stays 1 until appInfo is set and refresh runs, so a
     * click before then takes the start-download branch.
     */
    private int state = 1;

    /**
     * When false, states 2 and 3 other than waiting show the pause label instead of a percentage.
     */
    private boolean downloadEnabled = true;

    private boolean normalMode = false;

    public MagicButton(Context context) {
        this(context,null);
    }

    public MagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refresh() {
        refresh(true);
    }

    /**
     * Works out label and colours for btnState; the text is applied only when updateText is true,
     * but background and text colour are always applied.
     */
    private void updateButton(boolean updateText,String packageName,int btnState){
        String text = null;
        int textColorResId = R.color.app_selector_text_color_blue;
        int bgResId = R.drawable.app_selector_btn_blue_bg;
        // In normal mode the state is ignored: the blue defaults are applied and the text is not
        // changed.
        if(!normalMode){
            // States 2 and 3 keep the blue styling. State 3 shows the waiting label, and state 2
            // shows the task's progress as a percentage, for example 42%, or 0% when there is no
            // task or no appInfo.
            if(btnState == 2 || btnState == 3){
                //进行中
                if(btnState == 3){
                    text = "等待中..";
                }else if(!downloadEnabled){
                    text = "暂停";
                }else if(appInfo != null){
                    DownloadTask task = DownloadTaskManager.getTask(appInfo.getAppId());
                    if(task != null){
                        text = DownloadController.getProgress(task) + "%";
                    }else{
                        text = "0%";
                    }
                }else{
                    text = "0%";
                }
            }else if(btnState == 4){
                text = "继续";
                textColorResId = R.color.app_selector_text_color_red;
                bgResId = R.drawable.app_selector_btn_red_bg;
            }else if(btnState == 5){
                text = "启动";
                textColorResId = R.color.common_white;
                bgResId = R.drawable.app_selector_btn_blue_full;
            }else if(btnState == 7){
                // State 7 splits on whether InstallHelper reports the package as installing: a
                // gray busy label if so, otherwise the green install label.
                if(InstallHelper.getInstance().isInstalling(packageName)){
                    text = "安装中..";
                    textColorResId = R.color.app_selector_text_color_gray;
                    bgResId = R.drawable.app_selector_btn_gray;
                }else{
                    text = "安装";
                    textColorResId = R.color.app_selector_text_color_green;
                    bgResId = R.drawable.app_selector_btn_green_bg;
                }
            }else if(btnState == 6){
                // States 6 and 1, and any other value, keep the blue defaults with the update or
                // download label.
                text = "更新";
            }else{
                text = "下载";
            }
            if(updateText){
                setText(text);
            }
        }
        setBackgroundResource(bgResId);
        setTextColor(getResources().getColorStateList(textColorResId));
    }

    /**
     * 获取按钮状态
     * @return 1:普通 2：进行  3:等待 4:暂停 5:打开 6:更新 7:安装
     */
    public final static int getButtonState(AppInfo data){
        Context context = ThisApplication.getAppContext();
        // The app id is the key for every download task lookup, both here and in handleClick.
        String downloadKey = data.getAppId();
        String packageName = data.getPackageName();
        int versionCode = data.getVersionCode();
        DownloadTask task = DownloadTaskManager.getTask(downloadKey);
        boolean downloading = DownloadTaskManager.isDownloading(downloadKey);
        // Downloading takes priority, so waiting is only checked when not downloading.
        boolean justWaiting = downloading?false:DownloadTaskManager.isWaiting(downloadKey);
        // The default of 5 survives only for an installed package that passes the latest-version
        // check.
        int btnState = 5;
        // Decision order: an active download gives 2 and waiting gives 3. Otherwise a task not in
        // state 5 gives 4. With no task or a state-5 task, an installed package gives 6 if it is
        // not the latest version, else 5. An uninstalled package gives 7 only if a state-5 task's
        // saved file still exists, else 1.
        if(!downloading && !justWaiting){
            if(task == null || task.getState() == 5){
                if(CommonUtils.isInstalled(packageName)){
                    //判断是否最新包
                    if(!CommonUtils.isLatestVersion(context,packageName,versionCode)){
                        btnState = 6;
                    }
                }else{
                    if(task != null && task.getState() == 5){
                        if(FileUtil.exists(task.getSavePath())){
                            btnState = 7;
                        }else{
                            btnState = 1;
                        }
                    }else{
                        btnState = 1;
                    }
                }
            }else{
                btnState = 4;//暂停
            }
        }else{
            btnState = downloading?2:3;
        }
        return btnState;
    }

    @Override
    protected void handleClick(AppInfo data){
        if(data != null){
            String downloadKey = data.getAppId();
            String packageName = data.getPackageName();
            // Uses the stored state rather than recomputing it; both active states lead to
            // pauseDownload.
            if(state == 2 || state == 3){
                DownloadController.pauseDownload(downloadKey);
            }else if(state == 5){
                CommonUtils.launchApp(getContext(), packageName);
            }else if(state == 7){
                // A click while installing only shows a toast and refreshes the button, so a
                // second install is not started.
                if(InstallHelper.getInstance().isInstalling(packageName)){
                    ToastUtil.show("正在安装中..");
                    refresh();
                    return;
                }
                // The task and file are checked again because the file may be gone since the state
                // was computed; a missing task and a missing file give the same re-download
                // message.
                DownloadTask task = DownloadTaskManager.getTask(downloadKey);
                if(task != null && task.getState() == 5){
                    if(FileUtil.exists(task.getSavePath())){
                        String installFilePath = task.getSavePath();
                        InstallHelper.getInstance().install(installFilePath,task.getExtraInfo());
                    }else{
                        ToastUtil.show("安装文件已删除，请重新下载");
                    }
                }else{
                    ToastUtil.show("安装文件已删除，请重新下载");
                }
            }else{
                // States 1, 4 and 6, and any unlisted value, all start a download, which needs a
                // non-empty download URL.
                if(!TextUtils.isEmpty(data.getDownloadUrl())){
                    DownloadController.startDownload(data,null);
                }else{
                    ToastUtil.show("尚未开放下载，请试玩其它游戏~");
                }

            }

        }
    }

    /**
     * Does nothing while appInfo is null; byManual only controls whether the label text is
     * rewritten, and colours are always updated.
     */
    protected void refresh(boolean byManual){
        if(appInfo != null){
            String packageName = appInfo.getPackageName();
            state = getButtonState(appInfo);
            updateButton(byManual,packageName,state);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Refreshes at once so the mode change shows; setting it back to false restores the
     * state-based label and colours.
     */
    public void setNormalBtn(boolean normalMode) {
        this.normalMode = normalMode;
        refresh();
    }

}
