/*
 * Tests commenting on a game from its detail screen: posting, replying and reporting, plus the
 * checks that ask for a login, some content and a report reason. openCommentsTab opens
 * GameDetailActivity for a game id and taps its players' comments tab. startNext follows the
 * intent the current screen started by building that activity. rowOf climbs to the RecyclerView
 * row that receives taps. Waiting, logging in and dialog clicks come from AppTest.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.core.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CommentActivityTest extends AppTest {

    /** The newest comment of the seed on game 101, by another user (10006). */
    private static final String SEED_COMMENT = "剧情不错，就是后期有点肝。";

    /** Opens the detail of a game as a list does, on its players' comments tab. */
    private Activity openCommentsTab(String appId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("KEY_ID", appId);
        Activity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // The tab label appearing marks the detail as loaded; tapping it any earlier would find
        // nothing.
        waitUntil("the detail has loaded", () -> findText(detail.getWindow().getDecorView(), "玩家评论") != null);
        findText(detail.getWindow().getDecorView(), "玩家评论").performClick();
        // The idle gives the comments tab time to load its list before the test looks for rows.
        idle(Duration.ofMillis(300));
        return detail;
    }

    private static Activity startNext(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The next screen is built from the started intent itself, so extras such as the game or
        // comment id carry over.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list row that holds the view, which the user taps. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aPostedCommentShowsInTheGamesListAndAReplyInItsDetail() {
        logIn("13800138000", "123456");
        Activity detail = openCommentsTab("110");
        // The floating comment button opens the writing screen when logged in.
        detail.findViewById(R.id.tv_float_comment).performClick();
        Activity comment = startNext(detail, CommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_content)).setText("球队阵容很全，推荐");
        comment.findViewById(R.id.btn_send).performClick();
        // The writing screen finishes once the post succeeds, and the detail's list then shows the
        // new comment.
        waitUntil("the comment is posted", comment::isFinishing);
        waitUntil("the comment list shows it", () -> findText(root(detail), "球队阵容很全，推荐") != null);

        rowOf(findText(root(detail), "球队阵容很全，推荐")).performClick();
        Activity replies = startNext(detail, CommentDetailActivity.class);
        // A fresh comment has no replies, so the count shows 0; after one reply it shows 1.
        waitUntil("the replies have loaded", () -> findText(root(replies), "全部回复(0)") != null);
        ((EditText) replies.findViewById(R.id.et_content)).setText("同感");
        replies.findViewById(R.id.btn_send).performClick();
        waitUntil("the reply shows", () -> findText(root(replies), "全部回复(1)") != null);
        // The reply is shown prefixed with the replier's nickname.
        assertNotNull(findText(root(replies), "@测试玩家：同感"));
    }

    @Test
    public void writingAndReportingNeedALoginAContentAndAReason() {
        // Logged out first, so both writing and reporting hit the login check.
        UserSession.logout();
        Activity detail = openCommentsTab("101");
        waitUntil("the comments have loaded", () -> findText(root(detail), SEED_COMMENT) != null);
        detail.findViewById(R.id.tv_float_comment).performClick();
        // Without a login, the write button starts LoginActivity and shows a toast.
        startNext(detail, LoginActivity.class);
        assertEquals("请先登录帐号", ShadowToast.getTextOfLatestToast());
        View report = rowOf(findText(root(detail), SEED_COMMENT)).findViewById(R.id.btn_report);
        report.performClick();
        // Reporting asks for a login in the same way.
        startNext(detail, LoginActivity.class);

        logIn("13800138000", "123456");
        // The same report button is used after logging in, without reopening the detail.
        report.performClick();
        clickInDialog("提交");
        // Submitting with no reason picked is refused with a toast.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        clickInDialog("广告或垃圾信息");
        clickInDialog("提交");
        waitUntil("the report is sent", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.tv_float_comment).performClick();
        Activity comment = startNext(detail, CommentActivity.class);
        // Sending with an empty content field is refused, and the writing screen stays open.
        comment.findViewById(R.id.btn_send).performClick();
        idle(Duration.ofMillis(500));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
    }
}
