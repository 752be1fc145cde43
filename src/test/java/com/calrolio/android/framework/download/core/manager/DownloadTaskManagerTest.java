/*
 * Tests DownloadTaskManager against an HttpServer on the loopback address that serves a random
 * file at /game.apk and honours an open-ended byte Range header. Before each test, serve builds
 * the file and its MD5 hex key and starts the server. The request handler writes bytes up to the
 * midpoint, then blocks on the rest latch for up to ten seconds before writing the remainder. A
 * test swaps in a one-count latch before starting a download and counts it down to release the
 * tail; stop counts it down again so a blocked handler finishes before the server is stopped.
 */
package com.calrolio.android.framework.download.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrolio.android.common.download.DownloadDataStore;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.download.core.model.DownloadTaskConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The engine against a file served on loopback. The server sends the first half of the file and
 * then holds the rest back until the test lets it go, so a download can be paused midway.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskManagerTest {

    /**
     * 200 × 1024 = 204800 bytes, so the point where a download stalls is SIZE / 2 = 102400.
     */
    private static final int SIZE = 200 * 1024;

    private final byte[] file = new byte[SIZE];
    private String md5;
    private HttpServer server;
    /**
     * Starts at a count of zero, so await returns at once and a test that never replaces it gets
     * the whole file without a pause. It is volatile because the handler thread reads it while the
     * test thread replaces it.
     */
    private volatile CountDownLatch rest = new CountDownLatch(0);
    /**
     * Range header of the latest request, or null when it had none; written on the server thread
     * and read by the test.
     */
    private volatile String lastRange;
    private File dir;

    @Before
    public void serve() throws Exception {
        // Each test serves other bytes, so its task key (the MD5) is its own: the engine's store
        // lives as long as the process.
        new Random(System.nanoTime()).nextBytes(file);
        // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 gives the
        // 32-character key that config() sets as the task hash and the tests look tasks up by.
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(file)) {
            hex.append(String.format("%02x", b));
        }
        md5 = hex.toString();
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
        // Port 0 lets the system pick a free port; config() reads it back from getAddress to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            lastRange = range;
            // Only the form bytes=N- is parsed: the regex replaces the whole header with N, so
            // "bytes=102400-" gives from = 102400, and a missing header gives 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (SIZE - 1) + "/" + SIZE);
            }
            // 200 for a full request and 206 for a resumed one, with the declared length being the
            // bytes left, e.g. 204800 - 102400 = 102400.
            exchange.sendResponseHeaders(range == null ? 200 : 206, SIZE - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // half is the midpoint, or from if the request starts past it; for from = 102400
                // the first write sends nothing, so the latch gates the whole reply.
                int half = Math.max(from, SIZE / 2);
                out.write(file, from, half - from);
                out.flush();
                // If the latch is not released within ten seconds, await returns false and the
                // rest is sent anyway.
                rest.await(10, TimeUnit.SECONDS);
                out.write(file, half, SIZE - half);
            } catch (Exception e) {
                // the engine hung up
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // Releasing the latch first lets a handler still waiting write and close before the server
        // stops with no delay.
        rest.countDown();
        server.stop(0);
    }

    private DownloadTaskConfig config() {
        DownloadTaskConfig config = new DownloadTaskConfig();
        config.setHash(md5);
        config.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
        config.setFilePath(new File(dir, "game.apk").getPath());
        config.setFileName("game.apk");
        config.setFileSize(SIZE);
        config.setSoftwareName("剑影江湖");
        return config;
    }

    /**
     * Polls every 10 ms for up to ten seconds, idling the Robolectric main looper on each round so
     * work posted to the main thread runs between checks.
     */
    private static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting until " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void pausedDownloadResumesFromTheBytesAlreadyThereAndSurvivesARestart() throws Exception {
        // A one-count latch holds the download at the midpoint until the test releases it.
        rest = new CountDownLatch(1);
        DownloadTaskManager engine = new DownloadTaskManager(new DownloadDataStore(RuntimeEnvironment.getApplication()), null);
        engine.addTask(config(), null);
        DownloadTask task = engine.getTask(md5);
        // haveRead reaches exactly 102400 only once the handler is waiting on the latch, so the
        // pause lands at a known offset.
        waitUntil("half the file is there", () -> task.getHaveRead() == SIZE / 2);
        engine.pauseTask(md5);
        assertEquals(DownloadTaskManager.STATE_PAUSED, task.getState());
        assertFalse(engine.isRunning(md5));

        // A new engine on the same store knows the paused task and its bytes.
        DownloadTaskManager restarted = new DownloadTaskManager(new DownloadDataStore(RuntimeEnvironment.getApplication()), null);
        DownloadTask again = restarted.getTask(md5);
        assertNotNull(again);
        assertEquals(DownloadTaskManager.STATE_PAUSED, again.getState());
        // The restarted engine reports the 102400 bytes read before the pause, loaded from the
        // store.
        assertEquals(SIZE / 2, again.getHaveRead());

        // Released before the restart so the resumed request is not held at the midpoint.
        rest.countDown();
        restarted.startTask(again, false);
        waitUntil("the download is complete", () -> again.getState() == DownloadTaskManager.STATE_COMPLETE);
        // The resumed request asked for the bytes from the midpoint on, rather than the whole
        // file.
        assertEquals("bytes=" + SIZE / 2 + "-", lastRange);
        // The finished file matches the served bytes exactly, so the two halves were joined in the
        // right order.
        assertTrue(Arrays.equals(file, java.nio.file.Files.readAllBytes(new File(again.getFilePath()).toPath())));
    }

    @Test
    public void deletingATaskRemovesItAndItsFile() throws Exception {
        rest = new CountDownLatch(1);
        DownloadTaskManager engine = new DownloadTaskManager(new DownloadDataStore(RuntimeEnvironment.getApplication()), null);
        engine.addTask(config(), null);
        DownloadTask task = engine.getTask(md5);
        // The latch is never released in this test, so the download is still waiting at the
        // midpoint when it is deleted.
        waitUntil("half the file is there", () -> task.getHaveRead() == SIZE / 2);
        engine.deleteTask(md5);
        // Polled rather than checked once, since the test does not assume the partial file is gone
        // when deleteTask returns.
        waitUntil("the partial file is gone", () -> !new File(task.getFilePath() + ".tmp").exists());
        assertNull(engine.getTask(md5));
        // A fresh engine on the same store does not find the task either, so the deletion reached
        // the store and not just this engine.
        assertNull(new DownloadTaskManager(new DownloadDataStore(RuntimeEnvironment.getApplication()), null).getTask(md5));
    }
}
