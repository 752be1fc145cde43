/*
 * Turns on real-name checks on the server, refetches RemoteConfig and waits for identityState 1,
 * then launches MainActivity and expects an IdentityDialog. A number the server refuses keeps the
 * dialog open with the server's message; an accepted one closes it with "提交成功". After a new login
 * and a fresh launch, no IdentityDialog is shown.
 */
package com.calrolio.android.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class IdentityDialogTest extends AppTest {

    @Test
    public void realNameIsCheckedAndNotAskedAgainOncePassed() {
        server.setIdentityState(1);
        // Forces a config fetch so the state set on the server reaches RemoteConfig before
        // MainActivity starts.
        RemoteConfig.fetchConfig(true, null);
        waitUntil("the config asks for real names", () -> RemoteConfig.identityState == 1);
        logIn("13800138000", "123456");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Six seconds of main-thread time for the dialog to be shown after launch.
        idle(Duration.ofSeconds(6));
        IdentityDialog dialog = identityDialog();
        assertTrue(dialog.isShowing());

        // A five-digit number; the refusal text comes from the server's answer.
        submit(dialog, "12345", "张三");
        waitUntil("the server's refusal is told", () -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        submit(dialog, "11010519491231002X", "张三");
        waitUntil("the check passes", () -> !dialog.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The next day the user logs in again and opens the app: the dialog is not asked again.
        logIn("13800138000", "123456");
        AppPrefs.getInstance().setIdentityLastShowTime(UserSession.getUserId(), "");
        // Clears the recorded dialogs so identityDialog looks only at the second launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(Duration.ofSeconds(6));
        assertNull(identityDialog());
    }

    private static void submit(IdentityDialog dialog, String idNum, String idName) {
        ((EditText) dialog.findViewById(R.id.et_id_num)).setText(idNum);
        ((EditText) dialog.findViewById(R.id.et_id_name)).setText(idName);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Returns the first shown IdentityDialog, or null if none was shown.
     */
    private static IdentityDialog identityDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof IdentityDialog) {
                return (IdentityDialog) dialog;
            }
        }
        return null;
    }
}
