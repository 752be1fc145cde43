/*
 * Walks the update check from the screen MainActivity opens on tab index 4. With the server's
 * release at version 1 the check only toasts; at version 2 it offers a dialog whose buttons
 * download the APK and hand it to the installer, so waitUntil polls for each result. The file is
 * compared byte for byte with the server's, found through the download task kept under its MD5,
 * and later checks go straight to installing it.
 */
package com.calrolio.android.common.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.download.DownloadTasks;
import com.calrolio.android.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;

public class AppUpdateManagerTest extends AppTest {

    @Test
    public void checkUpdateSaysNoneThenDownloadsTheNewReleaseForTheInstaller() throws Exception {
        server.setLatestVersionCode(1);
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("KEY_TAB_INDEX", 4);
        Activity main = Robolectric.buildActivity(MainActivity.class, mine).setup().get();
        // The check's answer is polled for rather than read at once, as it arrives after worker
        // threads run.
        main.findViewById(R.id.layout_check_update).performClick();
        waitUntil("no update is told", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        server.setLatestVersionCode(2);
        main.findViewById(R.id.layout_check_update).performClick();
        waitUntil("the update is offered", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新") != null);
        Dialog update = ShadowDialog.getLatestDialog();
        clickInDialog("立即更新");
        // clickInDialog reads the dialog shown last, so this button is looked for on the dialog
        // that 立即更新 brought up.
        clickInDialog("继续下载");

        Application app = RuntimeEnvironment.getApplication();
        Intent[] install = new Intent[1];
        waitUntil("the APK goes to the installer", () -> {
            // getNextStartedActivity removes each intent it returns, so intents of other types are
            // used up and skipped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && "application/vnd.android.package-archive".equals(next.getType())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        byte[] release;
        try (InputStream in = new URL(server.getBaseUrl() + "/apk/update.apk").openStream()) {
            release = in.readAllBytes();
        }
        // BigInteger with sign 1 keeps the digest positive, and %032x restores leading zeros: a
        // digest starting with byte 0x0a still yields "0a...".
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(release)));
        File apk = new File(DownloadTasks.getTask(md5).getFilePath());
        // The data must be a FileProvider URI under the package name plus ".fileprovider", not a
        // file path.
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apk), install[0].getData());
        assertArrayEquals(release, Files.readAllBytes(apk.toPath()));

        // The same dialog's button now installs the downloaded release without downloading it again.
        waitUntil("the button offers the install", () -> findText(update.getWindow().getDecorView(), "立即安装") != null);
        clickInDialog(update, "立即安装");
        waitUntil("the install is asked again", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && install[0].getData().equals(next.getData());
        });

        // Later the downloaded release is offered for install straight away.
        clickInDialog(update, "以后再说");
        main.findViewById(R.id.layout_check_update).performClick();
        waitUntil("the install is offered", () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即安装") != null);
        clickInDialog("立即安装");
        // Nothing waits here, so the install must already be started once clickInDialog has run
        // the main thread.
        assertEquals(install[0].getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
