/*
 * Sets the test server to report a newer version code with forced update and starts MainActivity.
 * It checks that the update dialog offers "退出应用" instead of "以后再说". The dialog must not be
 * cancelable and must still be showing after a back press and a tap on its positive button.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.calrolio.android.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ForcedUpdateTest extends AppTest {

    @Test
    public void forcedUpdateLeavesOnlyExit() {
        server.setLatestVersionCode(2);
        server.setForceUpdate(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the update dialog shows", () -> updateDialog() != null);
        AlertDialog update = updateDialog();
        assertEquals("退出应用", update.getButton(Dialog.BUTTON_NEGATIVE).getText().toString());
        assertNull(findText(update.getWindow().getDecorView(), "以后再说"));
        // Back and the positive button are tried before the checks, so the assertions test that
        // the dialog survived both.
        update.onBackPressed();
        update.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(100));
        assertFalse(shadowOf(update).isCancelable());
        assertTrue(update.isShowing());
    }

    /**
     * Returns the first AlertDialog among the dialogs shown so far, or null, so waitUntil can poll
     * it until it appears.
     */
    private static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
