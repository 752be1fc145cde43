/*
 * Logs in through LoginActivity and tears the screen down. It then clears UserSession's static
 * currentUser by reflection, as a process restart would. After a start from the launcher intent,
 * the "我的" tab must show the saved account's id, so the app has to restore the login from what it
 * saved.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.core.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

public class SplashActivityTest extends AppTest {

    /** A user who logged in once is logged in again by the splash on the app's next start (10055). */
    @Test
    public void theNextStartLogsTheSavedAccountIn() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("logged in", login::isFinishing);
        // The login screen is fully destroyed before the restart, so nothing from it stays alive.
        screen.pause().stop().destroy();

        // The process ends: what the app kept in memory is gone, what it saved stays.
        Field user = UserSession.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(null, null);
        assertFalse(UserSession.isLoggedIn());

        MainActivity main = StartTest.startFrom(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calrolio.android"));
        tap(main.getWindow().getDecorView(), "我的");
        idle(Duration.ofMillis(300));
        // The expected id is the one the server gives the account logged in above.
        assertEquals("（玩家ID:10002）", ((TextView) main.findViewById(R.id.tv_userid)).getText().toString());
    }
}
