/*
 * Checks the state number MagicButton.getButtonState gives a game. The first test varies the
 * installed version against the game's versionCode, and the second varies the download task kept
 * under the game's hash. game fetches an AppInfo by id through AppDetailRequest, and install
 * registers a fake package with a chosen versionCode.
 */
package com.calrolio.android.ui.widget.button;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.download.DownloadTasks;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.request.AppDetailRequest;
import com.calrolio.android.ui.activity.GameDetailActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class MagicButtonTest extends AppTest {

    private static AppInfo game(String id) {
        return new AppDetailRequest().requestAppDetail(id).getAppInfo();
    }

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void stateFollowsTheInstalledVersion() {
        AppInfo game = game("105");
        assertEquals(1, MagicButton.getButtonState(game));
        install(game.getPackageName(), game.getVersionCode());
        // The same versionCode installed gives 5, while one version below gives 6, so the
        // installed version is compared with the game's and not just checked for presence.
        assertEquals(5, MagicButton.getButtonState(game));
        install(game.getPackageName(), game.getVersionCode() - 1);
        assertEquals(6, MagicButton.getButtonState(game));
    }

    @Test
    public void stateFollowsTheTask() {
        GameDetailActivityTest.useWifi();
        // The AppInfo comes from the tag of the detail screen's btn_magic, so the test works on
        // the same object the button holds.
        AppInfo game = (AppInfo) GameDetailActivityTest.openDetail("106", "消消乐园")
                .findViewById(R.id.layout_bottom).findViewById(R.id.btn_magic).getTag();
        DownloadUtils.startDownload(game);
        // The wait message names task state 5 as complete, and for that task the button shows 7.
        waitUntil("the download is complete", () -> DownloadTasks.getTask(game.getHash()).getState() == 5);
        assertEquals(7, MagicButton.getButtonState(game));
        // The finished file was deleted: the game is to be downloaded again.
        DownloadTask task = DownloadTasks.getTask(game.getHash());
        // Only the file is removed and the task stays, yet the state drops to 1. The button
        // therefore checks that the file exists, not only the task's state.
        new File(task.getFilePath()).delete();
        assertEquals(1, MagicButton.getButtonState(game));

        // A download that failed can be continued.
        AppInfo missing = game("107");
        // Game 107 is pointed at an APK path on the test server, so the download ends in the task
        // state 6 that the wait message calls failed.
        missing.setDownloadUrl(server.getBaseUrl() + "/apk/none.apk");
        DownloadUtils.startDownload(missing);
        waitUntil("the download has failed", () -> DownloadTasks.getTask(missing.getHash()).getState() == 6);
        assertEquals(4, MagicButton.getButtonState(missing));
    }
}
