/*
 * Keeps a button in step with the download and install state of one app, which it takes from
 * setTag. While the view is attached, a download listener and a broadcast receiver call
 * refreshState whenever tasks or installs change. Subclasses decide what refreshState draws and
 * what performAction does on click. Both listeners are registered in onAttachedToWindow and
 * released in onDetachedFromWindow, so a detached button does not update.
 */
package com.calrolio.android.ui.widget.button;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.calrolio.android.common.download.AppDownloader;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseBroadcastReceiver;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.util.BroadcastHelper;

/**
 * 粘贴到Button,下载进度就会显示在 Button文字, 设置 AppInfo 即可使用.
 */
public abstract class BaseMagicButton extends AppCompatButton implements View.OnClickListener, AppDownloader.DownloadListener {
    protected Context context;
    protected AppInfo appInfo;

    private boolean clickListenerSet;
    private AppDownloader downloadObserver;
    private BaseBroadcastReceiver installReceiver;

    public BaseMagicButton(Context context) {
        this(context, null);
    }

    @Override
    public void onTaskStateChanged(DownloadTask task, int state) {
        if (state == 3) {
            String taskHash = task.getHash();
            if (this.appInfo != null && TextUtils.equals(taskHash, this.appInfo.getHash())) {
                refreshState();
            }
        } else {
            refreshState(); // 任务状态变化，刷新界面
        }
    }

    @Override
    public void onTaskProgress(DownloadTask task, int percent) {
        refreshState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null checks keep a second attach from registering twice. Detach clears both fields,
        // so the next attach registers afresh.
        if (downloadObserver == null) {
            downloadObserver = new AppDownloader(this);
            downloadObserver.register();
        }

        if (installReceiver == null) {
            installReceiver = new BaseBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    // Any of the filtered actions triggers a refresh, whatever the intent carries.
                    refreshState();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.kuyu.android.APP_INSTALL");
            filter.addAction("com.kuyu.android.APP_REMOVE");
            filter.addAction("com.kuyu.android.APP_REPLACE");
            filter.addAction("com.kuyu.android.INSTALL_STATE_CHANGED");
            filter.addAction("com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED");
            filter.addAction("com.kuyu.android.DOWNLOAD_SERVICE_BIND");
            BroadcastHelper.registerReceiver(installReceiver, filter);
        }
    }

    @Override
    public void onClick(View v) {
        // appInfo stays null until a tag has been set.
        performAction(appInfo);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (downloadObserver != null) {
            downloadObserver.unregister();
            downloadObserver = null;
        }

        if (installReceiver != null) {
            BroadcastHelper.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (clickListenerSet) {
            throw new RuntimeException("已经设置了click事件.");
        }
        clickListenerSet = true;
        super.setOnClickListener(l);
    }

    public BaseMagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMagicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOnClickListener(this);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag != null) {
            if (tag instanceof AppInfo) {
                this.appInfo = (AppInfo) tag;
            } else if (tag instanceof DownloadTask) {
                this.appInfo = DownloadUtils.toAppInfo((DownloadTask) tag);
            } else {
                throw new RuntimeException("tag must be AppInfo or DownloadFile.");
            }
        }
    }

    /**
     * 设置按钮状态
     */
    public abstract void refreshState();

    /**
     * 点击按钮,触发的行为
     */
    protected abstract void performAction(AppInfo app);

}
