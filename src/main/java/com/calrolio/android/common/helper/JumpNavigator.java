/*
 * Opens app screens from code that holds no Context. Each open method takes the top Activity from
 * ActivityStack, builds an Intent for the target screen with string-keyed extras, and starts it.
 * When no Activity is on the stack, the call does nothing and gives no feedback. handleJump turns
 * a JumpInfo into exactly one of these calls, or a download or clipboard copy, according to its
 * numeric type. The extra key strings must match the ones the target screens read back.
 */
package com.calrolio.android.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.data.entity.JumpInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.ui.activity.AboutActivity;
import com.calrolio.android.ui.activity.AmwayListActivity;
import com.calrolio.android.ui.activity.ChangePwdActivity;
import com.calrolio.android.ui.activity.CoinRecordActivity;
import com.calrolio.android.ui.activity.CommentActivity;
import com.calrolio.android.ui.activity.CommentDetailActivity;
import com.calrolio.android.ui.activity.CommonDateGameListActivity;
import com.calrolio.android.ui.activity.CommonSimpleGameListActitity;
import com.calrolio.android.ui.activity.CommonSortGameListActivity;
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
import com.calrolio.android.ui.activity.SubmitMyAppActivity;
import com.calrolio.android.ui.activity.TaskListActivity;
import com.calrolio.android.ui.activity.UserInfoActivity;
import com.calrolio.android.ui.activity.UserRankActivity;
import com.calrolio.android.ui.activity.UserRuleActivity;
import com.ledong.lib.leto.Leto;

/**
 * 跳转管理器
 */

public class JumpNavigator
{

    /**
     * Starting from the top Activity puts the new screen on that Activity's task. As in every
     * method here, a null top Activity means no navigation happens.
     */
    public static void openMySpeedGames()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, MySpeedGameListActivity.class));
        }
    }

    /**
     * Shortcut for sub-tab 0 of the given main tab.
     */
    public static void openMainTab(int tabIndex)
    {
        openMainTabWithSub(tabIndex, 0);
    }

    public static void openMainTabWithSub(int tabIndex, int subTabIndex)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
            // finished, so the main screen comes forward instead of stacking a second copy above
            // the current screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // handleJump uses main tabs 0 to 4, and sub-tabs 0 and 1 only on tab 3.
            intent.putExtra("KEY_TAB_INDEX", tabIndex);
            intent.putExtra("KEY_SUB_TAB_INDEX", subTabIndex);
            activity.startActivity(intent);
        }
    }

    /**
     * handleJump calls this with list type 1 for jump type 4, 5 for type 9, 3 for type 10, 2 for
     * type 11 and 4 for type 33, always passing the JumpInfo id and title.
     */
    public static void openSortGameList(int listType, String id, String title)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, CommonSortGameListActivity.class);
            intent.putExtra("KEY_LIST_TYPE", listType);
            intent.putExtra("KEY_ID", id);
            intent.putExtra("KEY_TITLE", title);
            activity.startActivity(intent);
        }
    }

    /**
     * handleJump maps jump types 22 to 24 to list types 1 to 3, types 26 to 32 to list types 4 to
     * 10, and type 34 to list type 11, passing only the title.
     */
    public static void openSimpleGameList(int listType, String title)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, CommonSimpleGameListActitity.class);
            intent.putExtra("KEY_LIST_TYPE", listType);
            intent.putExtra("KEY_TITLE", title);
            activity.startActivity(intent);
        }
    }

    /**
     * Only jump type 25 reaches this method, always with list type 1.
     */
    public static void openDateGameList(int listType, String title)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, CommonDateGameListActivity.class);
            intent.putExtra("KEY_LIST_TYPE", listType);
            intent.putExtra("KEY_TITLE", title);
            activity.startActivity(intent);
        }
    }

    /**
     * The empty-id check runs before the Activity lookup, so a null or empty appId shows the toast
     * and opens nothing, even when an Activity is available.
     */
    public static void openGameDetail(String appId, String appTitle)
    {
        if (TextUtils.isEmpty(appId))
        {
            ToastUtils.show("appId为空");
            return;
        }
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, GameDetailActivity.class);
            intent.putExtra("KEY_ID", appId);
            intent.putExtra("KEY_TITLE", appTitle);
            activity.startActivity(intent);
        }
    }

    public static void openAbout()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, AboutActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openCommentDetail(AppInfo appInfo, CommentInfo commentInfo)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            // The two entity objects travel whole as Intent extras, using the keys the detail
            // screen declares as constants.
            intent.putExtra(CommentDetailActivity.EXTRA_APP_INFO, appInfo);
            intent.putExtra(CommentDetailActivity.EXTRA_COMMENT_INFO, commentInfo);
            activity.startActivity(intent);
        }
    }

    public static void openComment(AppInfo appInfo)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, CommentActivity.class);
            intent.putExtra(CommentActivity.EXTRA_APP_INFO, appInfo);
            activity.startActivity(intent);
        }
    }

    public static void openChangePassword()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, ChangePwdActivity.class));
        }
    }

    /**
     * handleJump type 16 passes the JumpInfo title here.
     */
    public static void openNewsList(String appId)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, GameNewsListActivity.class);
            intent.putExtra("KEY_TITLE", appId);
            activity.startActivity(intent);
        }
    }

    /**
     * handleJump type 17 passes the JumpInfo id and title.
     */
    public static void openNewsDetail(String newsId, String newsTitle)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, GameNewsDetailActivity.class);
            intent.putExtra("KEY_APP_ID", newsId);
            intent.putExtra("KEY_APP_NAME", newsTitle);
            activity.startActivity(intent);
        }
    }

    public static void openSearch(String keyWord)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, SearchAppActivity.class);
            intent.putExtra("KEY_KEY_WORD", keyWord);
            activity.startActivity(intent);
            // Called right after startActivity so that the fade animation applies to this
            // transition instead of the default one.
            activity.overridePendingTransition(R.anim.app_fade_in, R.anim.app_fade_out);
        }
    }

    public static void openAmwayList()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, AmwayListActivity.class));
        }
    }

    public static void openUserRule()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, UserRuleActivity.class));
        }
    }

    public static void openUserInfo()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, UserInfoActivity.class));
        }
    }

    public static void openTaskList()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, TaskListActivity.class));
        }
    }

    public static void openSubmitApp()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, SubmitMyAppActivity.class));
        }
    }

    public static void openUserRank()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, UserRankActivity.class));
        }
    }

    public static void openRegister()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
    }

    public static void openMyShareApps()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, MyShareAppListActivity.class));
        }
    }

    public static void openLogin()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    public static void openHistory()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, HistoryListActivity.class));
        }
    }

    public static void openGradeIntro()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, GradeIntroActivity.class));
        }
    }

    public static void openFindPassword()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, FindPwdActivity.class));
        }
    }

    public static void openFeedback()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        }
    }

    public static void openFaq()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, FaqActivity.class));
        }
    }

    public static void openExpRecords()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, ExpRecordActivity.class));
        }
    }

    public static void openDownloadManager()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, DownloadManagerActivity.class));
        }
    }

    public static void openCoinRecords()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, CoinRecordActivity.class));
        }
    }

    public static void openHotTags()
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            activity.startActivity(new Intent(activity, HotTagListActivity.class));
        }
    }

    /**
     * The Bundle is merged into the Intent's extras, which has the same effect as putting each
     * pair directly. webTitle may be null: handleJump type 3 passes null.
     */
    public static void openWebPage(String webUrl, String webTitle)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, GameWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WEB_URL", webUrl);
            bundle.putString("KEY_WEB_TITLE", webTitle);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    public static void openGameCenter()
    {
        // The game center needs API 23 or higher. On older systems the method shows a toast and
        // returns before Leto is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            ToastUtils.show("不支持当前系统版本");
            return;
        }
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            // No Intent is built here; the Leto library starts its game center from the top
            // Activity itself.
            Leto.getInstance().startGameCenter(activity);
        }
    }

    /**
     * handleJump type 21 passes the JumpInfo title here.
     */
    public static void openCreateSpeedGame(String appId)
    {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, CreateSpeedGameActivity.class);
            intent.putExtra("KEY_TITLE", appId);
            activity.startActivity(intent);
        }
    }

    /**
     * A null JumpInfo is ignored. Type 5, and any type outside 1 to 34, matches no case and does
     * nothing, because the switch has no default. Every other type makes exactly one call, with a
     * constant list type or tab index.
     */
    public static void handleJump(JumpInfo jumpInfo)
    {
        if (jumpInfo == null)
        {
            return;
        }
        switch (jumpInfo.getType())
        {
            // Type 1 parses getData() as an AppInfo and starts a download. Any exception from
            // parsing or starting is printed, and the user gets a toast.
            case 1:
            {
                try
                {
                    AppInfo appInfo = AppInfo.parse(jumpInfo.getData());
                    // The download starts directly, with no screen opened.
                    DownloadUtils.startDownload(appInfo, "开始下载");
                } catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtils.show("下载失败");
                }
            }
            break;
            case 2:
            {
                // Goes through openGameDetail, so a JumpInfo without an id ends in the "appId为空"
                // toast instead of a screen.
                openGameDetail(jumpInfo.getId(), jumpInfo.getTitle());
            }
            break;
            case 3:
            {
                openWebPage(jumpInfo.getUrl(), null);
            }
            break;
            case 4:
            {
                openSortGameList(1, jumpInfo.getId(), jumpInfo.getTitle());
            }
            break;
            case 6:
            {
                // Types 6, 7, 12 and 13 select main tabs 0, 1, 2 and 4. Types 8 and 18 both select
                // tab 3, with sub-tabs 0 and 1.
                openMainTab(0);
            }
            break;
            case 7:
            {
                openMainTab(1);
            }
            break;
            case 8:
            {
                openMainTabWithSub(3, 0);
            }
            break;
            case 9:
            {
                openSortGameList(5, jumpInfo.getId(), jumpInfo.getTitle());
            }
            break;
            case 10:
            {
                openSortGameList(3, jumpInfo.getId(), jumpInfo.getTitle());
            }
            break;
            case 11:
            {
                openSortGameList(2, jumpInfo.getId(), jumpInfo.getTitle());
            }
            break;
            case 12:
            {
                openMainTab(2);
            }
            break;
            case 13:
            {
                openMainTab(4);
            }
            break;
            case 14:
            {
                //复制到剪切板
                AppUtils.copyToClipboard(jumpInfo.getData());
                // The toast follows the copy call, so it confirms that the copy call was made.
                ToastUtils.show("已复制");
            }
            break;
            case 15:
            {
                openAmwayList();
            }
            break;
            case 16:
            {
                openNewsList(jumpInfo.getTitle());
            }
            break;
            case 17:
            {
                openNewsDetail(jumpInfo.getId(), jumpInfo.getTitle());
            }
            break;
            case 18:
            {
                openMainTabWithSub(3, 1);
            }
            break;
            case 19:
            {
                openGameCenter();
            }
            break;
            case 20:
            {
                openHotTags();
            }
            break;
            case 21:
            {
                openCreateSpeedGame(jumpInfo.getTitle());
            }
            break;
            case 22:
            {
                // The list type is the only difference among types 22 to 34. For example, type 27
                // opens simple list 5.
                openSimpleGameList(1, jumpInfo.getTitle());
            }
            break;
            case 23:
            {
                openSimpleGameList(2, jumpInfo.getTitle());
            }
            break;
            case 24:
            {
                openSimpleGameList(3, jumpInfo.getTitle());
            }
            break;
            case 25:
            {
                openDateGameList(1, jumpInfo.getTitle());
            }
            break;
            case 26:
            {
                openSimpleGameList(4, jumpInfo.getTitle());
            }
            break;
            case 27:
            {
                openSimpleGameList(5, jumpInfo.getTitle());
            }
            break;
            case 28:
            {
                openSimpleGameList(6, jumpInfo.getTitle());
            }
            break;
            case 29:
            {
                openSimpleGameList(7, jumpInfo.getTitle());
            }
            break;
            case 30:
            {
                openSimpleGameList(8, jumpInfo.getTitle());
            }
            break;
            case 31:
            {
                openSimpleGameList(9, jumpInfo.getTitle());
            }
            break;
            case 32:
            {
                openSimpleGameList(10, jumpInfo.getTitle());
            }
            break;
            case 33:
            {
                // Type 33 is the only jump that opens sort list type 4.
                openSortGameList(4, jumpInfo.getId(), jumpInfo.getTitle());
            }
            break;
            case 34:
            {
                openSimpleGameList(11, jumpInfo.getTitle());
            }
            break;
        }
    }
}
