/*
 * Edits the profile from the Mine tab and checks that each change reaches both the profile screen
 * and the still-open MainActivity: the nickname through a text dialog, gender and birthday through
 * pick dialogs, and the avatar through the photo picker and crop intents, whose results the test
 * answers itself. The session user in UserSession is checked for the stored gender and the
 * uploaded avatar URL.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.ui.widget.easyphotos.models.album.entity.Photo;
import com.calrolio.android.ui.widget.easyphotos.ui.EasyPhotosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;

/** The profile edited from the Mine tab: the changes are stored by the stand-in and reach the tab. */
public class UserInfoActivityTest extends AppTest {

    @Test
    public void profileChangesReachTheMineTab() throws Exception {
        logIn("13800000004", "abc123");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        home.putExtra("KEY_TAB_INDEX", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // 300 ms of main-thread time for the Mine tab to show the logged-in user's nickname.
        idle(Duration.ofMillis(300));
        assertEquals("三国迷", text(main, R.id.tv_username));
        tap(main, R.id.iv_edit);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();

        tap(info, R.id.layout_nickname);
        // The nickname dialog's field starts with the current nickname.
        EditText nickname = ShadowDialog.getLatestDialog().findViewById(R.id.et_text);
        assertEquals("三国迷", nickname.getText().toString());
        nickname.setText("曹孟德");
        clickInDialog("确定");
        // The Mine tab is not reopened; its label has to change on its own after the save.
        waitUntil("the Mine tab shows the new nickname", () -> "曹孟德".equals(text(main, R.id.tv_username)));
        assertEquals("曹孟德", text(info, R.id.tv_nickname));

        tap(info, R.id.layout_gender);
        clickInDialog("女");
        waitUntil("the gender is saved", () -> "女".equals(text(info, R.id.tv_gender)));

        // The row shows 未设置, which the date check refuses, so the picker opens at 2000-01-01.
        assertEquals("未设置", text(info, R.id.tv_birthday));
        tap(info, R.id.layout_birthday);
        assertEquals("2000-01-01", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_date)).getText().toString());
        clickInDialog("确定");
        waitUntil("the birthday is saved", () -> "2000-01-01".equals(text(info, R.id.tv_birthday)));
        // Choosing 女 earlier is stored in the session user as sex 2.
        assertEquals(2, UserSession.getCurrentUser().getSex());

        // The avatar: the picker and the crop screen answer with a picture, which is uploaded.
        tap(info, R.id.layout_head_icon);
        // Grants what the tap requested; the picker's intent is read only after this.
        allowRequestedPermissions(info);
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(EasyPhotosActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(info.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> picked = new ArrayList<>();
        // The picker's answer is built by hand: a list of one Photo under
        // EasyPhotosActivity.RESULT_PHOTOS, pointing at the 20×20 PNG.
        picked.add(new Photo(Uri.fromFile(picture), picture.getPath(), "image/png", picture.length(), 20, 20));
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS, picked));
        Intent crop = shadowOf(info).getNextStartedActivity();
        // After the picker answers, the screen starts a crop intent, which is answered with
        // RESULT_OK and an empty intent.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The wait ends once the session's avatar URL points under the server's /upload/ path.
        waitUntil("the new avatar is saved", () -> UserSession.getCurrentUser().getAvatarUrl().startsWith(server.getBaseUrl() + "/upload/"));
        try (InputStream in = new URL(UserSession.getCurrentUser().getAvatarUrl()).openStream()) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the served avatar is a JPEG although
            // the picked file is a PNG.
            assertTrue("the stand-in serves the uploaded JPEG", in.read() == 0xFF && in.read() == 0xD8);
        }
    }

    /** A tap, then the main thread runs as between two taps of a user (ButterKnife drops a second click before that). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 10 ms of main-thread time after each tap.
        idle(Duration.ofMillis(10));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
