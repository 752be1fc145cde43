/*
 * Boots the app as a launcher tap does and records what appears. The splash is built from the
 * package's launch intent, its dialog and permission request are answered, and the activity it
 * then starts is built by hand from that recorded intent. Fixed runs of main-looper time let
 * delayed work fire between steps. show prints the visible text, the latest toast and each showing
 * dialog; save draws the activity and every showing dialog into one PNG.
 */
package com.calrolio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolio.android.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the backend stand-in on
 * loopback, then the app from the manifest's launcher through ThisApplication as a user does,
 * prints what the screen shows and saves a picture of it in target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // Overrides the 1 that startServer sets, so the update check finds a newer release and its
        // dialog is among those closed further down.
        server.setLatestVersionCode(2); // the seed's release, newer than the app
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calrolio.android");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show("启动", splash);
        clickInDialog("马上开启");
        allowRequestedPermissions(splash);
        // Five seconds of main-looper time for the splash's delayed work to start the next screen;
        // if nothing was started, home is null and the next lines throw.
        idle(Duration.ofSeconds(5));
        Intent home = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records started intents, so the next screen is built here from the
        // class named in the intent.
        Activity main = Robolectric.buildActivity(Class.forName(home.getComponent().getClassName())
                .asSubclass(Activity.class), home).setup().get();
        idle(Duration.ofSeconds(4));
        show("首页", main);
        save(main, "target/screen-start.png");
        // The user accepts the protocol once its countdown ends and closes the other dialogs.
        idle(Duration.ofSeconds(3));
        clickInDialog("接受协议");
        // getShownDialogs also returns dialogs already dismissed, hence the isShowing checks.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), "以后再说") != null) {
                clickInDialog(dialog, "以后再说");
            } else if (dialog.isShowing()) {
                dialog.onBackPressed();
            }
        }
        idle(Duration.ofSeconds(1));
        show("首页", main);
        save(main, "target/screen.png");
    }

    private static void show(String title, Activity activity) {
        System.out.println("==== " + title + ": " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("---- 提示: " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("---- 对话框 " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView(), "");
            }
        }
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out, as a zero width or height makes createBitmap throw; the
        // class's qualifiers give a 360x640 dp screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View dialogRoot = dialog.getWindow().getDecorView();
                Canvas canvas = new Canvas(bitmap);
                // Alpha 0x66 is 102 of 255, about 40% black; it is laid again for each showing
                // dialog, so two dialogs darken the screen twice.
                canvas.drawARGB(0x66, 0, 0, 0);
                // Centres the dialog: for a 1080 px wide screen and a 900 px wide dialog the shift
                // is (1080 - 900) / 2 = 90 px.
                canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
                dialogRoot.draw(canvas);
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== 截图: " + path);
    }
}
