/*
 * Exercises the download manager screen against a download held half-way. slowCopyOf copies a
 * game's APK onto a second loopback server that stops after half the bytes until the latch rest is
 * released. The test starts the download and opens the manager from the home screen. It checks the
 * row's name, size and 50.0% button, then pauses, resumes and releases the latch. Once the
 * download completes it opens the detail and deletes the download. stopSlowServer releases the
 * latch and stops the server after each test, so a handler still waiting cannot hold it open.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.download.DownloadTasks;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.request.AppDetailRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadManagerActivityTest extends AppTest {

    /** Lets the slow server send the rest of the file. */
    private final CountDownLatch rest = new CountDownLatch(1);
    /**
     * Set by slowCopyOf; it stays null in a test that never calls it, which stopSlowServer checks.
     */
    private HttpServer slow;

    /** Serves the file at url from another loopback server that sends half of it and then waits for rest. */
    private String slowCopyOf(String url) throws Exception {
        byte[] file;
        // The whole file is read from the main test server first, so both halves can be served
        // from memory.
        try (InputStream in = new URL(url).openStream()) {
            file = in.readAllBytes();
        }
        // Port 0 lets the system pick a free loopback port; the real port is read back when the
        // URL is built.
        slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/slow.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // A resume request such as "bytes=1000-" gives from = 1000; with no Range header the
            // whole file is sent from 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (range != null) {
                // For a 2000-byte file resumed at 1000 this gives "bytes 1000-1999/2000", sent
                // with status 206.
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
            }
            // The declared length is the bytes still to send, file.length - from, for both 200 and
            // 206 replies.
            exchange.sendResponseHeaders(range == null ? 200 : 206, file.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // half never falls below from. A first request for a 2000-byte file sends bytes 0
                // to 999 and then waits. A resume from 1200 sends nothing before waiting and then
                // sends 1200 to 1999.
                int half = Math.max(from, file.length / 2);
                out.write(file, from, half - from);
                out.flush();
                // Blocks until the latch opens or 60 seconds pass, then sends the remainder either
                // way.
                rest.await(60, TimeUnit.SECONDS);
                out.write(file, half, file.length - half);
            } catch (Exception e) {
                // the app hung up
            }
        });
        slow.start();
        return "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.apk";
    }

    @After
    public void stopSlowServer() {
        // Opens the latch first, so any handler still blocked in await can finish before the
        // server stops.
        rest.countDown();
        if (slow != null) {
            slow.stop(0);
        }
    }

    @Test
    public void listsTheDownloadWithItsProgressPausesResumesOpensAndDeletesIt() throws Exception {
        GameDetailActivityTest.useWifi();
        AppInfo game = new AppDetailRequest().requestAppDetail("108").getAppInfo();
        game.setDownloadUrl(slowCopyOf(game.getDownloadUrl()));
        DownloadUtils.startDownload(game);
        // The wait matches the server's first chunk, file.length / 2, when the game's reported
        // size equals the served file's length.
        waitUntil("half of the file is in", () -> DownloadTasks.getTask(game.getHash()) != null
                && DownloadTasks.getTask(game.getHash()).getDownloadedSize() == game.getFileSize() / 2);
        DownloadTask task = DownloadTasks.getTask(game.getHash());

        // The download icon on the home tabs opens the manager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_title_download).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), next.getComponent().getClassName());
        Activity manager = Robolectric.buildActivity(DownloadManagerActivity.class, next).setup().get();
        idle(Duration.ofMillis(300));
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        // Rows are looked up by the tag holding the game's id, not by position.
        View row = list.findViewWithTag(game.getId());
        TextView button = row.findViewById(R.id.btn_magic);
        assertEquals("末日枪神", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The size text is compared with DownloadUtils' own formatting of the same task, so the
        // format is not written into the test.
        assertEquals(DownloadUtils.getProgressSizeText(task), ((TextView) row.findViewById(R.id.tv_file_size)).getText().toString());
        assertEquals("50.0%", button.getText().toString());

        // A tap pauses it, the next resumes it, and it finishes.
        button.performClick();
        // State 4 is what this test waits on as paused, and 5 as complete.
        waitUntil("the download is paused", () -> task.getState() == 4);
        // The row is looked up again after the state change, in case the list rebound it and the
        // old TextView no longer shows this game.
        button = list.findViewWithTag(game.getId()).findViewById(R.id.btn_magic);
        assertEquals("继续", button.getText().toString());
        button.performClick();
        // The resume is checked as running while the server still holds the second half, so it
        // cannot finish early.
        assertTrue(DownloadTasks.isRunning(game.getHash()));
        rest.countDown();
        waitUntil("the download is complete", () -> task.getState() == 5);
        File apk = new File(task.getFilePath());
        // A length equal to the full size shows that the resumed bytes were added to the first
        // half.
        assertEquals(game.getFileSize(), apk.length());

        // A tap on the row opens the game's detail.
        list.findViewWithTag(game.getId()).performClick();
        Intent detail = shadowOf(manager).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("108", detail.getStringExtra("KEY_ID"));

        // Delete, confirmed: the task and its file go, and the list is empty.
        list.findViewWithTag(game.getId()).findViewById(R.id.btn_delete).performClick();
        clickInDialog("确定");
        // Deletion of the file happens after the confirmation, so the test waits for it before
        // checking the task and the list.
        waitUntil("the file is gone", () -> !apk.exists());
        assertNull(DownloadTasks.getTask(game.getHash()));
        assertNull(list.findViewWithTag(game.getId()));
        assertNotNull(findText(manager.getWindow().getDecorView(), "暂无下载游戏，回首页下载吧~"));
    }
}
