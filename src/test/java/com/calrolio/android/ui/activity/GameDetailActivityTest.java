/*
 * Walks GameDetailActivity's bottom button from download to installed and launched. openDetail
 * builds the screen from the same extras JumpNavigator passes, and useWifi makes the shadowed
 * ConnectivityManager report Wi-Fi. The downloaded file is checked by size and MD5 against the
 * game's hash, along with the installer intent. Installation is simulated with the shadow package
 * manager and a PACKAGE_ADDED broadcast. openDetail and useWifi are public static so other tests
 * reuse them.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.download.DownloadTasks;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.download.core.DownloadTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.time.Duration;

public class GameDetailActivityTest extends AppTest {

    /** Opens the detail screen of a game the way JumpNavigator.openGameDetail does. */
    public static Activity openDetail(String appId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        intent.putExtra("KEY_ID", appId);
        intent.putExtra("KEY_TITLE", name);
        Activity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // The game's name showing anywhere in the window is taken as the sign that the detail has
        // loaded.
        waitUntil("the detail of " + name + " has loaded",
                () -> findText(activity.getWindow().getDecorView(), name) != null);
        return activity;
    }

    public static void useWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected, available Wi-Fi network with subtype 0; tests that download call
        // this before starting.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Reads the file in 8 KB blocks until read returns -1. Each digest byte becomes two lower-case
     * hex digits, such as 0x0f as "0f", giving a string comparable with game.getHash().
     */
    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void buttonTakesTheGameFromDownloadToInstalledAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        useWifi();
        logIn("13800138000", "123456");
        Activity detail = openDetail("101", "剑影江湖");
        TextView button = detail.findViewById(R.id.layout_bottom).findViewById(R.id.btn_magic);
        // The button's tag holds the AppInfo, which gives the hash, size and package name used
        // below.
        AppInfo game = (AppInfo) button.getTag();
        assertEquals("下载", button.getText().toString());

        button.performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity can take it further down.
        waitUntil("the installer is asked", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The file came down whole and the system installer was handed that file.
        DownloadTask task = DownloadTasks.getTask(game.getHash());
        File apk = new File(task.getFilePath());
        assertEquals(game.getFileSize(), apk.length());
        assertEquals(game.getHash(), md5(apk));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer must receive the FileProvider content URI for the file under the app's
        // fileprovider authority.
        assertEquals(FileProvider.getUriForFile(app, "com.calrolio.android.fileprovider", apk), install.getData());
        waitUntil("the download task is awarded", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("完成任务"));

        // The system installs the package and tells the apps.
        PackageInfo installed = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        assertEquals(game.getPackageName(), installed.packageName);
        shadowOf(app.getPackageManager()).installPackage(installed);
        // The launcher component is formed from the package name, and the launch intent at the end
        // must target exactly this component.
        ComponentName launcher = new ComponentName(installed.packageName, installed.packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // The broadcast tells the app the package arrived; after idling, the button is expected to
        // read "启动".
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + installed.packageName)));
        idle(Duration.ofMillis(100));
        assertEquals("启动", button.getText().toString());

        button.performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(launcher, launch.getComponent());
    }
}
