package com.calrolio.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.download.DownloadService;
import com.calrolio.android.request.LoginRequest;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/**
 * Base of the tests that run the app as it runs on a phone: the backend stand-in on loopback
 * with the app pointed at it, the download service bound when AppController asks for it, and
 * ThisApplication's delayed setup run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("calrolio.server", server.getBaseUrl());
        // Every request checks for an update, and a test may send one with no screen open to show
        // the dialog on: no newer release unless a test offers one.
        server.setLatestVersionCode(1);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
        idle(Duration.ofMillis(200));
        // ButterKnife takes clicks again from a task on the main thread (one static flag for all
        // views); Robolectric drops that task when a test ends right after a click.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main thread has due within the given time. */
    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the main thread and the app's worker threads run until the condition holds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting until " + what);
    }

    /** Finds the shown view whose text is the given one, under root. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the button with the given text on the dialog shown last. */
    protected static void clickInDialog(String text) {
        clickInDialog(ShadowDialog.getLatestDialog(), text);
    }

    /** Taps the button with the given text on the dialog. */
    protected static void clickInDialog(Dialog dialog, String text) {
        View button = dialog == null ? null : findText(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            fail("no shown dialog has \"" + text + "\"");
        }
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the clickable view that holds the shown text, under root. */
    protected static void tap(View root, String text) {
        View view = findText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            fail("nothing to tap shows \"" + text + "\"");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the view with the given id in each row of the list, each row made and bound as
     * the list does when it shows it (the load-more footer is left out, as binding it loads).
     */
    protected static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type >= 0) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, type);
                adapter.bindViewHolder(row, i);
                TextView text = row.itemView.findViewById(textId);
                if (text != null) {
                    texts.add(text.getText().toString());
                }
            }
        }
        return texts;
    }

    /** Swipes the list up as a user does until its last row shows, and lets it settle. */
    protected static void scrollToEnd(RecyclerView list) {
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        for (int i = 0; i < 20 && layout.findLastVisibleItemPosition() < list.getAdapter().getItemCount() - 1; i++) {
            long time = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f, from = list.getHeight() * 0.9f, to = list.getHeight() * 0.1f;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 50, MotionEvent.ACTION_MOVE,
                        x, from + (to - from) * step / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 600, MotionEvent.ACTION_UP, x, to, 0));
            idle(Duration.ofSeconds(1));
        }
    }

    /** Logs the user in with the app's own login request and session, as LoginPresenter does. */
    protected static void logIn(String phone, String password) {
        LoginRequest request = new LoginRequest().login(phone, password);
        if (!request.isSuccess()) {
            fail("login of " + phone + " failed: " + request.getMessage());
        }
        UserSession.setCurrentUser(request.getUserInfo());
    }

    /** Answers the system's permission request of the activity: the user allows all. */
    protected static void allowRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
