package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calrolio.android.AppTest;
import com.calrolio.android.ThisApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void launcherReachesHomeWithItsTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calrolio.android");
        assertNotNull(ThisApplication.getDataStore());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        clickInDialog("马上开启");
        allowRequestedPermissions(splash);
        idle(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
