/*
 * Turns navigation requests into activity launches: every opener asks ActivityTracker for the top
 * activity and starts the target screen from it. When no activity is tracked, the opener does
 * nothing. handleJump maps the integer type of a JumpData to one of these openers and passes on
 * its id, title, url or data. The list and detail openers that check an id show a toast and return
 * when it is empty. Extras use string keys, so each target screen must read the same "KEY_ID",
 * "KEY_TITLE" or other key written here.
 */
package com.calrolio.android.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrolio.android.R;
import com.calrolio.android.channel.AppUtils;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.model.AmwayItem;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.JumpData;
import com.calrolio.android.framework.manager.ActivityTracker;
import com.calrolio.android.framework.util.ToastUtils;
import com.calrolio.android.ui.activity.AboutActivity;
import com.calrolio.android.ui.activity.AmwayListActivity;
import com.calrolio.android.ui.activity.ChangePwdActivity;
import com.calrolio.android.ui.activity.ClassGameListActivity;
import com.calrolio.android.ui.activity.CoinRecordActivity;
import com.calrolio.android.ui.activity.ColumnGameListActivity;
import com.calrolio.android.ui.activity.CommentActivity;
import com.calrolio.android.ui.activity.CommentDetailActivity;
import com.calrolio.android.ui.activity.DownloadManagerActivity;
import com.calrolio.android.ui.activity.ExpRecordActivity;
import com.calrolio.android.ui.activity.FaqActivity;
import com.calrolio.android.ui.activity.FeedbackActivity;
import com.calrolio.android.ui.activity.FindPwdActivity;
import com.calrolio.android.ui.activity.GameDetailActivity;
import com.calrolio.android.ui.activity.GameNewsDetailActivity;
import com.calrolio.android.ui.activity.GameNewsListActivity;
import com.calrolio.android.ui.activity.GameWebActivity;
import com.calrolio.android.ui.activity.GradeIntroActivity;
import com.calrolio.android.ui.activity.HistoryListActivity;
import com.calrolio.android.ui.activity.LoginActivity;
import com.calrolio.android.ui.activity.MainActivity;
import com.calrolio.android.ui.activity.MyShareAppListActivity;
import com.calrolio.android.ui.activity.RegisterActivity;
import com.calrolio.android.ui.activity.SearchAppActivity;
import com.calrolio.android.ui.activity.SpecialGameListActivity;
import com.calrolio.android.ui.activity.SubmitMyAppActivity;
import com.calrolio.android.ui.activity.TagGameListActivity;
import com.calrolio.android.ui.activity.TaskListActivity;
import com.calrolio.android.ui.activity.UserInfoActivity;
import com.calrolio.android.ui.activity.UserRankActivity;
import com.calrolio.android.ui.activity.UserRuleActivity;

public class Navigator {

    /**
     * 打开关于我们
     */
    public static void openAbout() {
        // Every opener has this shape: when the tracker returns null, the call silently does
        // nothing and the caller is not told.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
    }

    /**
     * 打开主页主标签
     */
    public static void openMainTab(int tabIndex) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing
            // MainActivity instead of adding another copy. With the default launch mode, the
            // existing MainActivity is also finished and recreated with this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // handleJump only passes indices 0 to 4 here.
            intent.putExtra("KEY_TAB_INDEX", tabIndex);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开游戏评论列表
     */
    public static void openComment(AppInfo appInfo) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, CommentActivity.class);
            // The key comes from CommentActivity itself, so sender and receiver use the same name.
            // This putExtra overload compiles only because AppInfo is Parcelable or Serializable.
            intent.putExtra(CommentActivity.appInfoExtra, appInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开游戏评论详情
     */
    public static void openCommentDetail(AppInfo appInfo, AmwayItem commentInfo) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra(CommentDetailActivity.appInfoExtra, appInfo);
            // Both the game and the single comment are passed, under keys defined by
            // CommentDetailActivity.
            intent.putExtra(CommentDetailActivity.commentInfoExtra, commentInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * 处理跳转
     */
    public static void handleJump(final JumpData jumpData) {
        // A null jump is ignored without a toast, unlike an unknown type.
        if (jumpData == null) return;
        // The type code picks the screen and which JumpData fields are used. For example, type 10
        // with id "5" and title "RPG" calls openColumnGameList("5", "RPG"), and the url and data
        // fields are ignored.
        switch (jumpData.getType()) {
            case 1:     // 下载游戏
                // Any exception from building the AppInfo or starting the download is caught,
                // printed and reported with a toast, so a bad data value never reaches the caller.
                try {
                    // Only the data field is read here and passed to AppInfo.fromId.
                    DownloadUtils.startDownload(AppInfo.fromId(jumpData.getData()), "开始下载");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("下载失败");
                }
                break;
            case 2:     // 跳转游戏详情
                // Type 2 reads id and title; openGameDetail stops with a toast if the id is empty.
                openGameDetail(jumpData.getId(), jumpData.getTitle());
                break;
            case 3:     // 跳转网页
                // The url is the only field used, so the web screen gets a null title.
                openGameWeb(jumpData.getUrl(), null);
                break;
            case 4:     // 跳转游戏分类列表
                // Type 4 passes the id on as a class id.
                openClassGameList(jumpData.getId(), jumpData.getTitle());
                break;
            case 5:     // 不处理
                break;
            // Codes 6, 7, 8, 12 and 13 open main tabs 2, 0, 3, 1 and 4, so the code order does not
            // follow the tab order.
            case 6:
                openMainTab(2);
                break;
            case 7:
                openMainTab(0);
                break;
            case 8:
                openMainTab(3);
                break;
            case 9:     // 跳转专题
                // Type 9 passes the id as a special id; types 10 and 11 below use it as a column
                // id and a tag id.
                openSpecialGameList(jumpData.getId(), jumpData.getTitle());
                break;
            case 10:    // 跳转游戏栏目列表
                openColumnGameList(jumpData.getId(), jumpData.getTitle());
                break;
            case 11:    // 跳转游戏标签列表
                openTagGameList(jumpData.getId(), jumpData.getTitle());
                break;
            case 12:
                openMainTab(1);
                break;
            case 13:
                openMainTab(4);
                break;
            case 14:    // 复制内容到剪切板
                // Copies the data field, not the title or url, and confirms with a toast.
                AppUtils.copyToClipboard(jumpData.getData());
                ToastUtils.show("已复制");
                break;
            case 15:    // 跳转游戏评论列表
                // Opens the general comment list; no JumpData field is passed on.
                openAmway();
                break;
            case 16:    // 跳转游戏公告列表
                // Type 16 passes only the title to the news list.
                openGameNewsList(jumpData.getTitle());
                break;
            case 17:    // 跳转游戏公告详情
                // Type 17 passes id and title through unchecked, because openGameNewsDetail has no
                // empty guard.
                openGameNewsDetail(jumpData.getId(), jumpData.getTitle());
                break;
            default:
                // Any code outside 1 to 17, including 0 or a negative value, ends here.
                ToastUtils.show("未知的跳转类型");
                break;
        }
    }

    /**
     * 打开游戏公告列表
     */
    public static void openGameNewsList(String title) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GameNewsListActivity.class);
            // Only a title is passed; the list screen gets no id.
            intent.putExtra("KEY_TITLE", title);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开游戏栏目列表
     */
    public static void openColumnGameList(String id, String title) {
        // The empty check runs before the activity lookup, so the toast appears even when no
        // activity is on top. A null id also counts as empty for TextUtils.isEmpty.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("columnId为空");
            return;
        }
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ColumnGameListActivity.class);
            // This is the same "KEY_ID"/"KEY_TITLE" pair that the class, special, tag and game
            // detail openers write.
            intent.putExtra("KEY_ID", id);
            intent.putExtra("KEY_TITLE", title);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开游戏评论列表
     */
    public static void openAmway() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            // This is the same screen that handleJump type 15 opens.
            activity.startActivity(new Intent(activity, AmwayListActivity.class));
        }
    }

    /**
     * 打开应用详情
     */
    public static void openGameDetail(String appId, String appName) {
        if (TextUtils.isEmpty(appId)) {
            ToastUtils.show("appId为空");
            return;
        }
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GameDetailActivity.class);
            // The app name becomes the detail screen's title extra.
            intent.putExtra("KEY_ID", appId);
            intent.putExtra("KEY_TITLE", appName);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开修改密码
     */
    public static void openChangePwd() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, ChangePwdActivity.class));
        }
    }

    /**
     * 打开游戏分类列表
     */
    public static void openClassGameList(String classId, String className) {
        // classId gets the same empty guard as the column, special and tag ids; the class name
        // becomes the title extra.
        if (TextUtils.isEmpty(classId)) {
            ToastUtils.show("classId为空");
            return;
        }
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ClassGameListActivity.class);
            intent.putExtra("KEY_ID", classId);
            intent.putExtra("KEY_TITLE", className);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开积分记录
     */
    public static void openCoinRecord() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, CoinRecordActivity.class));
        }
    }

    /**
     * 打开公告详情
     */
    public static void openGameNewsDetail(String appId, String appName) {
        // No emptiness check is made here, so a null or empty id reaches the screen unchanged. Id
        // and name go under "KEY_APP_ID" and "KEY_APP_NAME" rather than the "KEY_ID"/"KEY_TITLE"
        // pair.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GameNewsDetailActivity.class);
            intent.putExtra("KEY_APP_ID", appId);
            intent.putExtra("KEY_APP_NAME", appName);
            activity.startActivity(intent);
        }
    }

    public static void openDownloadManager() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, DownloadManagerActivity.class));
        }
    }

    public static void openGameWeb(String url, String title) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GameWebActivity.class);
            // Url and title travel in a Bundle under "KEY_WEB_URL" and "KEY_WEB_TITLE". putExtras
            // copies them into the intent, so the screen reads them as ordinary extras. Either may
            // be null; handleJump passes a null title.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WEB_URL", url);
            bundle.putString("KEY_WEB_TITLE", title);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开经验记录
     */
    public static void openExpRecord() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, ExpRecordActivity.class));
        }
    }

    /**
     * 打开专题游戏列表
     */
    public static void openSpecialGameList(String id, String appName) {
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("specialId为空");
            return;
        }
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, SpecialGameListActivity.class);
            // The second argument, though named appName, becomes the special list's title.
            intent.putExtra("KEY_ID", id);
            intent.putExtra("KEY_TITLE", appName);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开常见问题列表
     */
    public static void openFaq() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, FaqActivity.class));
        }
    }

    /**
     * 打开标签游戏列表
     */
    public static void openTagGameList(String id, String title) {
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("tagId为空");
            return;
        }
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, TagGameListActivity.class);
            intent.putExtra("KEY_ID", id);
            intent.putExtra("KEY_TITLE", title);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开意见反馈
     */
    public static void openFeedback() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        }
    }

    /**
     * 打开找回密码
     */
    public static void openFindPwd() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, FindPwdActivity.class));
        }
    }

    /**
     * 打开等级说明
     */
    public static void openGradeIntro() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, GradeIntroActivity.class));
        }
    }

    /**
     * 打开历史记录
     */
    public static void openHistoryList() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, HistoryListActivity.class));
        }
    }

    /**
     * 打开登录页面
     */
    public static void openLogin() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * 打开我的分享应用
     */
    public static void openMyShareAppList() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MyShareAppListActivity.class));
        }
    }

    /**
     * 打开注册
     */
    public static void openRegister() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
    }

    /**
     * 打开搜索
     */
    public static void openSearchApp() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, SearchAppActivity.class));
            // This call must directly follow startActivity to replace the default transition with
            // a fade for this launch.
            activity.overridePendingTransition(R.anim.app_fade_in, R.anim.app_fade_out);
        }
    }

    /**
     * 打开提交应用
     */
    public static void openSubmitApp() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, SubmitMyAppActivity.class));
        }
    }

    /**
     * 打开任务列表
     */
    public static void openTaskList() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, TaskListActivity.class));
        }
    }

    /**
     * 打开用户资料
     */
    public static void openUserInfo() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, UserInfoActivity.class));
        }
    }

    /**
     * 打开等级排名
     */
    public static void openUserRank() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, UserRankActivity.class));
        }
    }

    /**
     * 打开用户规则
     */
    public static void openUserRule() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, UserRuleActivity.class));
        }
    }
}
