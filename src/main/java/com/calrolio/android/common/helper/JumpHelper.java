/*
 * Routes navigation requests to screens. handleJump reads a JumpInfo's numeric type and either
 * calls one of the static open methods, starts a download, copies text, or shows a toast. Each
 * open method takes the top activity from ActivityStack, builds an explicit Intent for one screen
 * with any extras, and starts it from that activity. If no activity is on the stack, the request
 * is dropped without feedback. Methods taking an id reject an empty one with a toast first. The
 * class keeps no state, so calls can come in any order, but each one needs an activity on the
 * stack to have any effect.
 */
package com.calrolio.android.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtil;
import com.calrolio.android.common.download.DownloadHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.data.entity.JumpInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.util.ToastUtils;
import com.calrolio.android.ui.activity.AboutActivity;
import com.calrolio.android.ui.activity.AmwayListActivity;
import com.calrolio.android.ui.activity.ChangePwdActivity;
import com.calrolio.android.ui.activity.ClassGameListActivity;
import com.calrolio.android.ui.activity.CoinRecordActivity;
import com.calrolio.android.ui.activity.ColumnGameListActivity;
import com.calrolio.android.ui.activity.CommentActivity;
import com.calrolio.android.ui.activity.CommentDetailActivity;
import com.calrolio.android.ui.activity.CreateSpeedGameActivity;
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
import com.calrolio.android.ui.activity.HotTagListActivity;
import com.calrolio.android.ui.activity.LoginActivity;
import com.calrolio.android.ui.activity.MainActivity;
import com.calrolio.android.ui.activity.MyShareAppListActivity;
import com.calrolio.android.ui.activity.MySpeedGameListActivity;
import com.calrolio.android.ui.activity.RegisterActivity;
import com.calrolio.android.ui.activity.SearchAppActivity;
import com.calrolio.android.ui.activity.SpecialGameListActivity;
import com.calrolio.android.ui.activity.SubmitMyAppActivity;
import com.calrolio.android.ui.activity.TagGameListActivity;
import com.calrolio.android.ui.activity.TaskListActivity;
import com.calrolio.android.ui.activity.UserInfoActivity;
import com.calrolio.android.ui.activity.UserRankActivity;
import com.calrolio.android.ui.activity.UserRuleActivity;
import com.ledong.lib.leto.Leto;

/**
 * 跳转助手
 */
public class JumpHelper {

    /**
     * 处理跳转
     *
     * @param jumpInfo 跳转信息
     */
    public static void handleJump(JumpInfo jumpInfo) {
        // A null request returns silently. An unknown type instead reaches the default branch and
        // shows a toast.
        if (jumpInfo == null) {
            return;
        }
        // The type numbers are not listed in order: 14 sits between 5 and 6, and 18 and 17 come
        // before 15 and 16. Every case ends in break, so the order has no effect. Types 6, 7, 8,
        // 12, 13 and 18 all open main-screen tabs; 8 and 18 share tab 3 with sub tabs 0 and 1.
        switch (jumpInfo.getType()) {
            case 1:
                try {
                    // Type 1 parses the data string as an AppInfo; a failure in parsing or
                    // starting the download is printed and shown to the user as a toast.
                    AppInfo appInfo = AppInfo.parse(jumpInfo.getData());
                    DownloadHelper.startDownload(appInfo, "开始下载");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("下载失败");
                }
                break;
            case 2:
                // The jump's id and title become the detail screen's id and title. An empty id is
                // refused inside openGameDetail.
                openGameDetail(jumpInfo.getId(), jumpInfo.getTitle());
                break;
            case 3:
                // Only the jump's URL is used; the web page opens with a null title.
                openGameWeb(jumpInfo.getUrl(), null);
                break;
            case 4:
                openClassGameList(jumpInfo.getId(), jumpInfo.getTitle());
                break;
            // Type 5 is accepted but does nothing, which keeps it out of the unknown-type toast.
            case 5:
                // 不做处理
                break;
            case 14:
                // Copies the raw data string and confirms with a toast; no screen is opened.
                AppUtil.copyToClipboard(jumpInfo.getData());
                ToastUtils.show("已复制");
                break;
            case 6:
                // Types 6, 7, 12 and 13 use the one-argument overload, so each of them selects sub
                // tab 0.
                openMainTab(2);
                break;
            case 7:
                openMainTab(1);
                break;
            case 8:
                // Same main tab as type 18, but sub tab 0 instead of 1.
                openMainTab(3, 0);
                break;
            case 9:
                openSpecialGameList(jumpInfo.getId(), jumpInfo.getTitle());
                break;
            case 10:
                openColumnGameList(jumpInfo.getId(), jumpInfo.getTitle());
                break;
            case 11:
                openTagGameList(jumpInfo.getId(), jumpInfo.getTitle());
                break;
            case 12:
                openMainTab(0);
                break;
            case 13:
                openMainTab(4);
                break;
            case 18:
                openMainTab(3, 1);
                break;
            case 17:
                openGameNewsDetail(jumpInfo.getId(), jumpInfo.getTitle());
                break;
            case 15:
                openAmwayList();
                break;
            case 16:
                openGameNewsList(jumpInfo.getTitle());
                break;
            case 19:
                // On systems below API 23 this shows a toast instead; see openGameCenter.
                openGameCenter();
                break;
            case 20:
                openHotTagList();
                break;
            case 21:
                openCreateSpeedGame();
                break;
            default:
                // Any type not listed above, including 0, lands here.
                ToastUtils.show("未知的跳转类型");
        }
    }

    /**
     * 打开游戏详情
     *
     * @param appId   应用ID
     * @param appName 应用名称
     */
    public static void openGameDetail(String appId, String appName) {
        // A null or empty appId stops here with a toast. The name may be null and is passed
        // through unchanged.
        if (TextUtils.isEmpty(appId)) {
            ToastUtils.show("appId为空");
            return;
        }
        // The top activity of the app's own stack is both the Intent's context and the caller of
        // startActivity. With no activity on the stack, nothing happens and the user gets no
        // message.
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, GameDetailActivity.class);
            // KEY_ID and KEY_TITLE are the extra names shared by the detail and list screens
            // opened here. The receiving activity has to read these exact names.
            intent.putExtra("KEY_ID", appId);
            intent.putExtra("KEY_TITLE", appName);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开分类游戏列表
     *
     * @param classId   分类ID
     * @param className 分类名称
     */
    public static void openClassGameList(String classId, String className) {
        // Same guard as openGameDetail: an empty classId shows a toast and returns before any
        // activity is looked up.
        if (TextUtils.isEmpty(classId)) {
            ToastUtils.show("classId为空");
            return;
        }
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, ClassGameListActivity.class);
            intent.putExtra("KEY_ID", classId);
            intent.putExtra("KEY_TITLE", className);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开游戏动态
     *
     * @param appId   应用ID
     * @param appName 应用名称
     */
    public static void openGameNewsDetail(String appId, String appName) {
        // Unlike openGameDetail, this makes no id check. Its extras use the different keys
        // KEY_APP_ID and KEY_APP_NAME, so the target screen must read those names.
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, GameNewsDetailActivity.class);
            intent.putExtra("KEY_APP_ID", appId);
            intent.putExtra("KEY_APP_NAME", appName);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开游戏网页
     *
     * @param url   网页链接
     * @param title 网页标题
     */
    public static void openGameWeb(String url, String title) {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, GameWebActivity.class);
            // The URL and title go into a Bundle that is merged into the Intent's extras. The
            // receiving activity reads them the same way as values added with putExtra, and either
            // one may be null.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WEB_URL", url);
            bundle.putString("KEY_WEB_TITLE", title);
            intent.putExtras(bundle);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开专区游戏列表
     *
     * @param specialId 专区ID
     * @param title     页面标题
     */
    public static void openSpecialGameList(String specialId, String title) {
        // An empty specialId shows a toast and stops before any activity is looked up.
        if (TextUtils.isEmpty(specialId)) {
            ToastUtils.show("specialId为空");
            return;
        }
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, SpecialGameListActivity.class);
            intent.putExtra("KEY_ID", specialId);
            intent.putExtra("KEY_TITLE", title);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开主页Tab
     *
     * @param tabIndex 要显示的Tab索引
     */
    public static void openMainTab(int tabIndex) {
        // Delegates with sub tab 0, so openMainTab(2) is the same call as openMainTab(2, 0).
        openMainTab(tabIndex, 0);
    }

    /**
     * 打开主页Tab
     *
     * @param tabIndex 要显示的Tab索引
     * @param subTab   要显示的子Tab索引
     */
    public static void openMainTab(int tabIndex, int subTab) {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, MainActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if a MainActivity is already in the task, the
            // activities above it are finished, so the main screen ends up on top instead of being
            // stacked a second time.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The tab and sub-tab indexes are passed without any range check, so their meaning is
            // decided entirely by MainActivity.
            intent.putExtra("KEY_TAB_INDEX", tabIndex);
            intent.putExtra("KEY_SUB_TAB_INDEX", subTab);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开栏目游戏列表
     *
     * @param columnId 栏目ID
     * @param title    页面标题
     */
    public static void openColumnGameList(String columnId, String title) {
        // An empty columnId shows a toast and returns without opening anything.
        if (TextUtils.isEmpty(columnId)) {
            ToastUtils.show("columnId为空");
            return;
        }
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, ColumnGameListActivity.class);
            intent.putExtra("KEY_ID", columnId);
            intent.putExtra("KEY_TITLE", title);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开标签游戏列表页面
     *
     * @param tagId   标签ID
     * @param tagName 标签名称
     */
    public static void openTagGameList(String tagId, String tagName) {
        // An empty tagId shows a toast and returns without opening anything.
        if (TextUtils.isEmpty(tagId)) {
            ToastUtils.show("tagId为空");
            return;
        }
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, TagGameListActivity.class);
            intent.putExtra("KEY_ID", tagId);
            intent.putExtra("KEY_TITLE", tagName);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开经验记录页面
     */
    public static void openExpRecord() {
        // Starts the screen with no extras. As with the other openers, nothing happens when no
        // activity is on the stack.
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, ExpRecordActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开FAQ页面
     */
    public static void openFaq() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, FaqActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开意见反馈页面
     */
    public static void openFeedback() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, FeedbackActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开忘记密码页面
     */
    public static void openFindPwd() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, FindPwdActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开用户等级页面
     */
    public static void openGradeIntro() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, GradeIntroActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开历史记录页面
     */
    public static void openHistoryList() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, HistoryListActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开登录页面
     */
    public static void openLogin() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, LoginActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开乐动游戏中心
     */
    public static void openGameCenter() {
        // Build.VERSION_CODES.M is API 23. Older systems get a toast, and the game center is never
        // started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtils.show("不支持当前系统版本");
            return;
        }
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            // No Intent is built here: the Leto library starts its own game center from the top
            // activity.
            Leto.getInstance().startGameCenter(activeActivity);
        }
    }

    /**
     * 打开我分享的应用列表页面
     */
    public static void openMyShareAppList() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, MyShareAppListActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开我的极速游戏列表页面
     */
    public static void openMySpeedGameList() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, MySpeedGameListActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开注册页面
     */
    public static void openRegister() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, RegisterActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开搜索应用页面
     */
    public static void openSearchApp() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, SearchAppActivity.class);
            activeActivity.startActivity(intent);
            // Called right after startActivity, so the fade-in and fade-out animations replace the
            // default transition for this one launch.
            activeActivity.overridePendingTransition(R.anim.app_fade_in, R.anim.app_fade_out);
        }
    }

    /**
     * 打开提交我的应用页面
     */
    public static void openSubmitMyApp() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, SubmitMyAppActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开任务列表页
     */
    public static void openTaskList() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, TaskListActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开用户信息页面
     */
    public static void openUserInfo() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, UserInfoActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开用户排行页面
     */
    public static void openUserRank() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, UserRankActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开用户规则页面
     */
    public static void openUserRule() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, UserRuleActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开热门标签页面
     */
    public static void openHotTagList() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, HotTagListActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开编辑推荐列表
     */
    public static void openAmwayList() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, AmwayListActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开修改密码页面
     */
    public static void openChangePwd() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, ChangePwdActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开金币记录页面
     */
    public static void openCoinRecord() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, CoinRecordActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开创建极速游戏页面
     */
    public static void openCreateSpeedGame() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, CreateSpeedGameActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开我的下载页面
     */
    public static void openDownloadManager() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, DownloadManagerActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开关于页面
     */
    public static void openAbout() {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, AboutActivity.class);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开评论详情页面
     *
     * @param info        应用信息
     * @param commentInfo 评论信息
     */
    public static void openCommentDetail(AppInfo info, CommentInfo commentInfo) {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, CommentDetailActivity.class);
            // The extra keys are the constants declared on CommentDetailActivity, so sender and
            // receiver use one shared name. The AppInfo and CommentInfo objects are passed whole,
            // not as ids.
            intent.putExtra(CommentDetailActivity.appInfoExtraKey, info);
            intent.putExtra(CommentDetailActivity.commentInfoExtraKey, commentInfo);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开评论页面
     *
     * @param appInfo 应用信息
     */
    public static void openComment(AppInfo appInfo) {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, CommentActivity.class);
            // The key comes from CommentActivity itself, and the whole AppInfo object is passed as
            // the extra.
            intent.putExtra(CommentActivity.appInfoKey, appInfo);
            activeActivity.startActivity(intent);
        }
    }

    /**
     * 打开游戏动态列表页面
     *
     * @param title 页面标题
     */
    public static void openGameNewsList(String title) {
        Activity activeActivity = ActivityStack.getInstance().getTop();
        if (activeActivity != null) {
            Intent intent = new Intent(activeActivity, GameNewsListActivity.class);
            // Only a title is sent, with no id. A null title is stored as a null extra.
            intent.putExtra("KEY_TITLE", title);
            activeActivity.startActivity(intent);
        }

    }
}
