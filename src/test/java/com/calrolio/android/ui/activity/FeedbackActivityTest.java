/*
 * Logs in, opens feedback from tab index 4 of MainActivity and submits with only a contact. That
 * submission is refused with a toast, the screen stays open and the server stores nothing. It then
 * adds content and submits again, waits for the screen to finish, and checks the stored feedback
 * and the success toast.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackFromTheMineTabIsStoredByTheServer() {
        logIn("13800138000", "123456");
        // KEY_TAB_INDEX 4 opens the home screen on the tab that holds layout_feedback.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_TAB_INDEX", 4);
        Activity main = Robolectric.buildActivity(MainActivity.class, mine).setup().get();
        main.findViewById(R.id.layout_feedback).performClick();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ((EditText) feedback.findViewById(R.id.et_contact)).setText("QQ 12345");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Lets the toast post before it is read.
        idle(Duration.ofMillis(100));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // A null lastFeedback shows the refused submission never reached the server.
        assertNull(server.lastFeedback());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("游戏下载到一半就停了");
        feedback.findViewById(R.id.btn_submit).performClick();
        waitUntil("the feedback is sent", feedback::isFinishing);
        JsonObject stored = server.lastFeedback();
        assertEquals("游戏下载到一半就停了", stored.get("content").getAsString());
        assertEquals("QQ 12345", stored.get("contact").getAsString());
        // The stored userId must be the one the server gave the account logged in above.
        assertEquals("10001", stored.get("userId").getAsString());
        // The success toast is checked after the screen finishes, once it has had time to post.
        idle(Duration.ofMillis(100));
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
    }
}
