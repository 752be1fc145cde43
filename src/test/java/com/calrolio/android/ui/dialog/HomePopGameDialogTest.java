/*
 * Launches MainActivity, finds the shown HomePopGameDialog, taps its bottom bar, and checks that a
 * mobile-data confirm dialog with the package size comes first and that no download task exists
 * until "继续下载" is tapped. Then exactly one task, for "龙城传奇", must reach state 5 with a file as
 * long as its total size.
 */
package com.calrolio.android.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.download.TaskManager;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class HomePopGameDialogTest extends AppTest {

    /** Robolectric's network is mobile data: the pop-up game's bar asks first and downloads once the user goes on. */
    @Test
    public void barOnMobileDataAsksAndThenDownloadsThePopUpGame() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two seconds of main-thread time for the pop-up to be shown.
        idle(Duration.ofSeconds(2));
        HomePopGameDialog pop = null;
        // Keeps the last HomePopGameDialog among the shown dialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof HomePopGameDialog) {
                pop = (HomePopGameDialog) dialog;
            }
        }
        assertTrue(pop.isShowing());

        pop.findViewById(R.id.layout_bottom).performClick();
        // Tapping the bar closes the pop-up before the confirm dialog asks.
        assertFalse(pop.isShowing());
        assertTrue(TaskManager.getAllTasks().isEmpty());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "检测到你当前网络是移动网络，是否继续下载（当前安装包大小84.68KB）？") != null);
        clickInDialog("继续下载");
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        waitUntil("the pop-up game is downloaded", () -> TaskManager.getAllTasks().size() == 1
                && TaskManager.getAllTasks().get(0).getState() == 5);
        DownloadTask task = TaskManager.getAllTasks().get(0);
        assertEquals("龙城传奇", task.getSoftwareName());
        // The downloaded file's length must equal the task's total size.
        assertEquals(task.getTotalSize(), new File(task.getFilePath()).length());
    }
}
