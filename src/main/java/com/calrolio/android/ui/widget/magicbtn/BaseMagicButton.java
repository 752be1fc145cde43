/*
 * A button that tracks one app's download and install state and redraws through the subclass's
 * refresh. setTag binds it to an AppInfo, given directly or built from a DownloadFile, and clicks
 * go to handleClick with that AppInfo, which is null if no tag was set. While attached to a window
 * it holds a DownloadObserver and a broadcast receiver, and both call refresh. Detaching stops and
 * drops both, so the next attach creates them anew.
 */
package com.calrolio.android.ui.widget.magicbtn;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.calrolio.android.common.download.DownloadObserver;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.framework.base.BaseBroadcastReceiver;
import com.calrolio.android.framework.download.model.DownloadFile;
import com.calrolio.android.framework.util.BroadcastUtils;

/**
 * Function: 魔法按钮基类。
 */
public abstract class BaseMagicButton extends AppCompatButton implements View.OnClickListener, DownloadObserver.Listener {
  protected AppInfo appInfo;
  private DownloadObserver downloadObserver;
  protected Context context;
  private BaseBroadcastReceiver receiver;

  /**
   * The constructor's own setOnClickListener(this) sets this flag, so any later call to
   * setOnClickListener throws a RuntimeException and the button keeps handling its own clicks.
   */
  private boolean clickListenerAttached;

  public BaseMagicButton(Context context) {
    this(context, null);
  }

  public BaseMagicButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BaseMagicButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;
    setOnClickListener(this);
  }

  public abstract void refresh();

  protected abstract void handleClick(AppInfo appInfo);

  @Override public void onDownloadStateChanged(DownloadFile download, int newStatus) {
    // For status 3, only a download whose app id matches the bound AppInfo triggers refresh, and
    // with no tag bound nothing happens. Every other status refreshes no matter which download
    // changed.
    if (newStatus == 3) {
      String installPackageName = download.getAppId();
      // 必须确保该文件是这个控件所要显示的对象文件
      if (appInfo != null && TextUtils.equals(installPackageName, appInfo.getAppId())) {
        refresh();
      }
    } else {
      refresh();
    }
  }

  /**
   * Refreshes on every progress report from any download, without checking it against appInfo.
   */
  @Override public void onDownloadProgress(DownloadFile download, int bytesSoFar) {
    refresh();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    /**
     * 在整个过程中只需要一个monitor
     */
    if (downloadObserver == null) {
      downloadObserver = new DownloadObserver(this);
      downloadObserver.start();
    }

    if (receiver == null) {
      receiver = new BaseBroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
          super.onReceive(context, intent);
          BaseMagicButton.this.refresh();
        }
      };
      IntentFilter appFilter = new IntentFilter();
      appFilter.addAction("com.kuyu.android.APP_INSTALL");
      appFilter.addAction("com.kuyu.android.APP_REMOVE");
      appFilter.addAction("com.kuyu.android.APP_REPLACE");
      appFilter.addAction("com.kuyu.android.INSTALL_STATE_CHANGED");
      appFilter.addAction("com.kuyu.android.ACTION_DOWNLOAD_STATE_CHANGED");
      appFilter.addAction("com.kuyu.android.DOWNLOAD_SERVICE_BIND");
      // Unregistered in onDetachedFromWindow; any of these actions makes the button refresh.
      BroadcastUtils.register(receiver, appFilter);
    }
  }

  @Override public void onClick(View v) {
    handleClick(appInfo);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (downloadObserver != null) {
      downloadObserver.stop();
      downloadObserver = null;
    }

    if (receiver != null) {
      BroadcastUtils.unregister(receiver);
      receiver = null;
    }
  }

  @Override public void setOnClickListener(OnClickListener l) {
    if (clickListenerAttached) {
      throw new RuntimeException("已经设置了click事件.");
    }

    clickListenerAttached = true;
    super.setOnClickListener(l);
  }

  @Override public void setTag(Object tag) {
    // super.setTag runs first, so the tag is stored even when an unsupported type then throws. A
    // null tag keeps the previous appInfo.
    super.setTag(tag);
    if (tag == null) {
      return;
    }
    AppInfo info;
    if (tag instanceof AppInfo) {
      info = (AppInfo) tag;
    } else if (tag instanceof DownloadFile) {
      info = DownloadUtils.createAppInfo((DownloadFile) tag);
    } else {
      throw new RuntimeException("tag must be AppInfo or DownloadFile.");
    }

    appInfo = info;
  }
}
