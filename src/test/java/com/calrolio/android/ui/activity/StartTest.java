/*
 * startFrom is the shared path from a launch intent through SplashActivity to MainActivity, also
 * used by DeepLinkTest and SplashActivityTest. It accepts the permission dialog, grants the
 * requested permissions, lets the countdown run, and builds MainActivity from the intent the
 * splash started. The tests check that the home tabs fill from the server and that backing out
 * during the countdown starts nothing.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrolio.android.AppTest;
import com.calrolio.android.ThisApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartTest extends AppTest {

    /** The splash, through its permission dialog and countdown, to the home screen. */
    static MainActivity startFrom(Intent launch) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // startFrom expects the permission dialog to be showing; the back-out test clicks it only
        // if a dialog is shown.
        clickInDialog("马上开启");
        allowRequestedPermissions(splash);
        // Five seconds of idle time cover the countdown before the started intent is read.
        idle(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void launcherReachesHomeWithItsTabsFilledFromTheServer() {
        assertNotNull(ThisApplication.getDataStore());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calrolio.android");
        MainActivity main = startFrom(launch);
        View screen = main.getWindow().getDecorView();
        // The tab label is the assertion message, so a failure names the missing tab.
        for (String tab : new String[]{"首页", "资源", "排行榜", "社区", "我的"}) {
            assertNotNull(tab, findText(screen, tab));
        }
        waitUntil("the home page shows the server's games", () -> findText(screen, "龙城传奇") != null);
    }

    /** Backing out of the splash during its countdown opens nothing afterwards. */
    @Test
    public void backingOutOfTheSplashOpensNoHomeScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage("com.calrolio.android")).setup();
        // The permission dialog shows only while the startup permissions are missing.
        if (!ShadowDialog.getShownDialogs().isEmpty()) {
            clickInDialog("马上开启");
        }
        allowRequestedPermissions(splash.get());
        // Clears anything the splash queued so far, so the final check sees only starts made after
        // the back press.
        shadowOf(splash.get()).clearNextStartedActivities();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Idles past the countdown after teardown; a start the countdown still made would show as
        // the next started activity.
        idle(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
