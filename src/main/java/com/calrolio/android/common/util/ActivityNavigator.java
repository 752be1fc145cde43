/*
 * Starts the app's screens from static calls by launching each activity from whichever activity
 * ActivityStack reports on top, so callers need no Context of their own. When no activity is on
 * top, every launcher returns without doing anything and without a message. The launchers that
 * take an id first reject a null or empty id with a toast, before looking at the stack at all.
 * handleJump turns an AdInfo's numeric type into one of these launches, a download, or a clipboard
 * copy.
 */
package com.calrolio.android.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrolio.android.common.model.AdInfo;
import com.calrolio.android.common.model.AppItem;
import com.calrolio.android.common.device.DeviceUtil;
import com.calrolio.android.common.download.DownloadFormatter;
import com.calrolio.android.framework.manager.ActivityStack;
import com.calrolio.android.framework.util.ToastUtils;
import com.calrolio.android.ui.activity.AboutActivity;
import com.calrolio.android.ui.activity.ClassGameListActivity;
import com.calrolio.android.ui.activity.ColumnGameListActivity;
import com.calrolio.android.ui.activity.DownloadManagerActivity;
import com.calrolio.android.ui.activity.GameDetailActivity;
import com.calrolio.android.ui.activity.GameWebActivity;
import com.calrolio.android.ui.activity.MainActivity;
import com.calrolio.android.ui.activity.SearchActivity;
import com.calrolio.android.ui.activity.SpecialGameListActivity;
import com.calrolio.android.ui.activity.SpecialListActivity;
import com.calrolio.android.ui.activity.TagGameListActivity;

public class ActivityNavigator {

    /**
     * Opens the special list screen with no extras.
     */
    public static void openSpecialList() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            top.startActivity(new Intent(top, SpecialListActivity.class));
        }
    }

    /**
     * index is stored unchecked under "KEY_TAB_INDEX"; handleJump only passes values 0 to 4.
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities sitting above an existing MainActivity in the
     * task, so a tab jump from a deep screen returns to the main screen.
     */
    public static void openMainTab(int index) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            Intent intent = new Intent(top, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("KEY_TAB_INDEX", index);
            top.startActivity(intent);
        }
    }

    /**
     * Dispatches on info.getType(); a null info only shows a toast. Types 2, 4, 9, 10 and 11 hand
     * info's id and title to an id launcher, which toasts instead of navigating when the id is
     * empty. The tab types don't follow the index order: 12 opens tab 0, 7 tab 1, 6 tab 2, 8 tab 3
     * and 13 tab 4. Any other type shows the unknown-type toast.
     */
    public static void handleJump(AdInfo info) {
        if (info == null) {
            ToastUtils.showToast("无跳转数据");
            return;
        }

        switch (info.getType()) {
            case 1: // 直接下载
                try {
                    // The content is parsed as an AppItem; a parse or download error is logged
                    // and shown as a toast.
                    AppItem item = AppItem.parse(info.getContent());
                    DownloadFormatter.startDownload(item, "开始下载");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("下载失败");
                }
                break;
            case 2:
                openGameDetail(info.getId(), info.getTitle());
                break;
            case 3:
                // Only the URL is passed, so the web screen receives a null title.
                openGameWeb(info.getUrl(), null);
                break;
            case 4:
                openClassGameList(info.getId(), info.getTitle());
                break;
            case 5:
                openSpecialList();
                break;
            case 6:
                openMainTab(2);
                break;
            case 7:
                openMainTab(1);
                break;
            case 8:
                openMainTab(3);
                break;
            case 9:
                openSpecialGameList(info.getId(), info.getTitle());
                break;
            case 10:
                openColumnGameList(info.getId(), info.getTitle());
                break;
            case 11:
                openTagGameList(info.getId(), info.getTitle());
                break;
            case 12:
                openMainTab(0);
                break;
            case 13:
                openMainTab(4);
                break;
            case 14: // 复制
                // The content string is copied as is, whereas type 1 parses the same field into an
                // AppItem.
                DeviceUtil.copyToClipboard(info.getContent());
                ToastUtils.showToast("已复制");
                break;
            default:
                ToastUtils.showToast("未知的跳转类型");
        }
    }

    /**
     * URL and title travel in a Bundle under "KEY_WEB_URL" and "KEY_WEB_TITLE". Unlike the id
     * launchers, neither value is checked, so a null or empty URL still starts the web screen.
     */
    public static void openGameWeb(String url, String title) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            Intent intent = new Intent(top, GameWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WEB_URL", url);
            bundle.putString("KEY_WEB_TITLE", title);
            intent.putExtras(bundle);
            top.startActivity(intent);
        }
    }

    public static void openSearch() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            top.startActivity(new Intent(top, SearchActivity.class));
        }
    }

    /**
     * The four list launchers and openGameDetail share one shape: an empty id gives a toast naming
     * that id and a return; otherwise the id goes under "KEY_ID" and the title under "KEY_TITLE",
     * where the title may be null.
     */
    public static void openClassGameList(String classId, String title) {
        if (TextUtils.isEmpty(classId)) {
            ToastUtils.showToast("classId为空");
            return;
        }

        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            Intent intent = new Intent(top, ClassGameListActivity.class);
            intent.putExtra("KEY_ID", classId);
            intent.putExtra("KEY_TITLE", title);
            top.startActivity(intent);
        }
    }

    public static void openDownloadManager() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            top.startActivity(new Intent(top, DownloadManagerActivity.class));
        }
    }

    public static void openColumnGameList(String columnId, String title) {
        if (TextUtils.isEmpty(columnId)) {
            ToastUtils.showToast("columnId为空");
            return;
        }

        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            Intent intent = new Intent(top, ColumnGameListActivity.class);
            intent.putExtra("KEY_ID", columnId);
            intent.putExtra("KEY_TITLE", title);
            top.startActivity(intent);
        }
    }

    public static void openAbout() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            top.startActivity(new Intent(top, AboutActivity.class));
        }
    }

    public static void openSpecialGameList(String specialId, String title) {
        if (TextUtils.isEmpty(specialId)) {
            ToastUtils.showToast("specialId为空");
            return;
        }

        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            Intent intent = new Intent(top, SpecialGameListActivity.class);
            intent.putExtra("KEY_ID", specialId);
            intent.putExtra("KEY_TITLE", title);
            top.startActivity(intent);
        }
    }

    public static void openTagGameList(String tagId, String title) {
        if (TextUtils.isEmpty(tagId)) {
            ToastUtils.showToast("tagId为空");
            return;
        }

        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            Intent intent = new Intent(top, TagGameListActivity.class);
            intent.putExtra("KEY_ID", tagId);
            intent.putExtra("KEY_TITLE", title);
            top.startActivity(intent);
        }
    }

    /**
     * appName is stored under "KEY_TITLE", the same key the list launchers use for their titles.
     */
    public static void openGameDetail(String appId, String appName) {
        if (TextUtils.isEmpty(appId)) {
            ToastUtils.showToast("appId为空");
            return;
        }

        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null) {
            Intent intent = new Intent(top, GameDetailActivity.class);
            intent.putExtra("KEY_ID", appId);
            intent.putExtra("KEY_TITLE", appName);
            top.startActivity(intent);
        }
    }
}
