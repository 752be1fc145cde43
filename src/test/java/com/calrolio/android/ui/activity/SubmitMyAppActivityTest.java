/*
 * Runs the app-sharing flow under Robolectric. Setup registers an installed game whose APK is the
 * server's /apk/101.apk with 3 MiB of filler added, writes three PNG screenshots and serves them
 * through a media-store provider. Each test then walks the screens in order: openSubmitScreen from
 * the community tab, pickGame through SelectAppActivity, a wait for the upload label, the form
 * fields, a tag, pickScreenshots through EasyPhotosActivity, and the submit button. No screen is
 * started for real: each helper takes the intent the last activity started, builds that activity
 * itself and feeds its result back with receiveResult. MediaStoreOf.images is static state that
 * setUpDevice fills and the provider reads on every query.
 */
package com.calrolio.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.ui.widget.ShareAppLabelsView;
import com.calrolio.android.ui.widget.easyphotos.ui.EasyPhotosActivity;

import lib.apk.util.ApkUploader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Sharing an app from the community tab: pick an installed game, the MD5 check (10080), the
 * processed APK uploaded through the OSS SDK, tags and 3 to 5 screenshots, publish (10076).
 */
public class SubmitMyAppActivityTest extends AppTest {

    /**
     * Used for both the registered PackageInfo and the icon shadow, so the icon is attached to the
     * same installed package.
     */
    private static final String PACKAGE = "com.calrolio.demo.jianying";

    /** The phone's storage is mounted, so the app's setup makes its folders (the OSS record folder among them). */
    @Before
    @Override
    public void startApp() {
        // Set before super.startApp() so the app's setup already sees mounted storage; setting it
        // afterwards would leave the setup running with the default state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.startApp();
    }

    @Before
    public void setUpDevice() throws Exception {
        // The APK and the screenshots are written under getExternalFilesDir(null), the same folder
        // the first test reads the APK back from to compute its MD5.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        installGame(new File(dir, "jianying.apk"));
        List<File> shots = new ArrayList<>();
        // Three screenshots: pickScreenshots waits for exactly 3 photos in the picker, and
        // publishing needs at least three.
        for (int i = 0; i < 3; i++) {
            File shot = new File(dir, "shot" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888);
            // The red channel differs per file (0, 40, 80 for i = 0, 1, 2), so the three PNGs have
            // different contents.
            bitmap.eraseColor(Color.rgb(40 * i, 120, 200));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shots.add(shot);
        }
        // Registers MediaStoreOf under the "media" authority, which MediaStore content URIs use,
        // so the app's image queries reach it.
        Robolectric.setupContentProvider(MediaStoreOf.class, "media");
        // The provider reads this static list on each query, so assigning it after registration
        // works as long as it happens before the picker queries.
        MediaStoreOf.images = shots;
    }

    @Test
    public void sharedApkIsStoredAndShowsInBothListsAndASecondShareIsStopped() throws Exception {
        logIn("13800000005", "abc123");
        SubmitMyAppActivity submit = openSubmitScreen();
        pickGame(submit);
        // The form is filled only once the progress label reads "上传成功"; contentEquals is used
        // because text returns a CharSequence.
        waitUntil("the processed APK is uploaded", () -> "上传成功".contentEquals(text(submit, R.id.tv_progress_state)));
        // The name field is filled from the package label set in installGame.
        assertEquals("剑影江湖", text(submit, R.id.et_name).toString());

        ((EditText) submit.findViewById(R.id.et_intro)).setText("御剑江湖的仙侠游戏");
        ((EditText) submit.findViewById(R.id.et_author_intro)).setText("完整安装包，无需数据包");
        ((EditText) submit.findViewById(R.id.et_introdution)).setText("御剑江湖，快意恩仇的仙侠手游，分享给大家。");
        // A tag is required before publishing, as the second test's first refusal shows.
        ShareAppLabelsView labels = submit.findViewById(R.id.labels_app_tag);
        findText(labels, "仙侠").performClick();
        pickScreenshots(submit, 3);
        submit.findViewById(R.id.cb_agree).performClick();
        submit.findViewById(R.id.btn_submit).performClick();
        // Publishing ends with the submit screen finishing and a "提交成功" toast.
        waitUntil("the share is published", submit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The APK went to the stand-in's OSS side under the key that became the download URL.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "jianying.apk");
        // The object key is "share/apk/" plus the MD5 of the installed APK plus ".apk"; the stored
        // object's byte count must equal the APK file's length.
        byte[] stored = server.storedObject("calrolio-apk", "share/apk/" + ApkUploader.calcMd5(apk) + ".apk");
        assertEquals(apk.length(), stored.length);
        // A fresh MyShareAppListActivity loads the user's shares, where the new one is listed with
        // "待审核" before review.
        Activity mine = Robolectric.buildActivity(MyShareAppListActivity.class).setup().get();
        waitUntil("my shares list it as pending", () -> findText(mine.getWindow().getDecorView(), "待审核") != null);
        assertNotNull(findText(mine.getWindow().getDecorView(), "剑影江湖"));

        // Once the store passes it, everyone's list has it, downloadable from the stored object.
        server.reviewShares(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("KEY_TAB_INDEX", 3);
        intent.putExtra("KEY_SUB_TAB_INDEX", 1);
        // Same extras as openSubmitScreen (tab 3, sub-tab 1), so this opens the share list on the
        // community tab after review.
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil("the community list has it", () -> findText(main.getWindow().getDecorView(), "剑影江湖") != null);

        // The same APK again: the MD5 check stops it before processing.
        SubmitMyAppActivity again = openSubmitScreen();
        // Same installed APK, so the same MD5 goes to the check.
        pickGame(again);
        // The wait ends when the latest toast is the duplicate refusal.
        waitUntil("the check refuses it", () -> "该游戏已被抢先上传啦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(again, R.id.tv_progress_state).toString());
    }

    @Test
    public void publishNeedsATagAndThreeScreenshots() throws Exception {
        logIn("13800000005", "abc123");
        SubmitMyAppActivity submit = openSubmitScreen();
        pickGame(submit);
        waitUntil("the processed APK is uploaded", () -> "上传成功".contentEquals(text(submit, R.id.tv_progress_state)));
        ((EditText) submit.findViewById(R.id.et_intro)).setText("御剑江湖的仙侠游戏");
        ((EditText) submit.findViewById(R.id.et_author_intro)).setText("完整安装包，无需数据包");
        ((EditText) submit.findViewById(R.id.et_introdution)).setText("御剑江湖，快意恩仇的仙侠手游，分享给大家。");
        submit.findViewById(R.id.cb_agree).performClick();
        submit.findViewById(R.id.btn_submit).performClick();
        // Without a tag the tag check refuses first, so the screenshot message is not reached even
        // though no screenshots are picked yet.
        assertEquals("请选择选择1~2个标签", ShadowToast.getTextOfLatestToast());
        findText(submit.findViewById(R.id.labels_app_tag), "仙侠").performClick();
        // Two screenshots, one short of the minimum of three, so the second refusal is about the
        // screenshot count.
        pickScreenshots(submit, 2);
        submit.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择3~5张截图", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the screen.
        assertTrue(!submit.isFinishing());
    }

    /** From the community tab's 资源分享 page, tap 上传资源. */
    private SubmitMyAppActivity openSubmitScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("KEY_TAB_INDEX", 3);
        intent.putExtra("KEY_SUB_TAB_INDEX", 1);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The "上传资源" text shows the share page has loaded before btn_upload is tapped.
        waitUntil("the share page shows", () -> findText(main.getWindow().getDecorView(), "上传资源") != null);
        main.getWindow().getDecorView().findViewById(R.id.btn_upload).performClick();
        // Robolectric records started intents instead of launching them; the recorded intent must
        // name SubmitMyAppActivity and is then built with its extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubmitMyAppActivity.class.getName(), next.getComponent().getClassName());
        SubmitMyAppActivity submit = Robolectric.buildActivity(SubmitMyAppActivity.class, next).setup().get();
        // Waits until the tag view has children and RemoteConfig.ossEndPoint is set, so tag taps
        // find a label and the OSS endpoint is known before a game is picked.
        waitUntil("the tags and the OSS client are ready", () -> ((ViewGroup) submit.findViewById(R.id.labels_app_tag))
                .getChildCount() > 0 && RemoteConfig.ossEndPoint != null);
        return submit;
    }

    /** 添加文件 opens SelectAppActivity; the game's 选择 button hands it back. */
    static void pickGame(Activity submit) {
        // layout_add_file starts SelectAppActivity; the request intent is kept so the result can
        // be delivered against it.
        submit.findViewById(R.id.layout_add_file).performClick();
        Intent request = shadowOf(submit).getNextStartedActivity();
        Activity select = Robolectric.buildActivity(SelectAppActivity.class, request).setup().get();
        waitUntil("the installed game is listed", () -> findText(select.getWindow().getDecorView(), "剑影江湖") != null);
        // The tab title counts the listed apps; only the installed game is expected, giving 1.
        assertNotNull("the tab counts the one game", findText(select.getWindow().getDecorView(), "本机应用(1)"));
        View row = findText(select.getWindow().getDecorView(), "剑影江湖");
        // Climbs from the label's view through its parents until one contains btn_check, which is
        // the game's row.
        while (row.findViewById(R.id.btn_check) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_check).performClick();
        // Tapping 选择 sets the result and finishes the picker.
        assertTrue(select.isFinishing());
        // The picker's result code and intent are delivered to the submit screen as if the picker
        // had returned.
        shadowOf(submit).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** The add cell of the screenshot grid opens the photo picker; pick the first count photos. */
    private void pickScreenshots(SubmitMyAppActivity submit, int count) {
        RecyclerView grid = submit.findViewById(R.id.recycler_view);
        // The grid is measured and laid out by hand so its view holders exist; without a layout
        // findViewHolderForAdapterPosition returns null.
        layOut(grid);
        // The last adapter position is the add cell of the grid.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.iv_pic).performClick();
        Intent request = shadowOf(submit).getNextStartedActivity();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, request).setup().get();
        // Grants the permissions the picker requested so it goes on to list the media store's
        // images.
        allowRequestedPermissions(picker);
        // Walks the picker's own layout: the first child of the content view is its root, and that
        // root's second child is the photo list.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView photos = (RecyclerView) root.getChildAt(1);
        // Waits for the three images MediaStoreOf serves for the collection URI.
        waitUntil("the photos are listed", () -> photos.getAdapter().getItemCount() == 3);
        for (int i = 0; i < count; i++) {
            // Lays out again before each click so the holder at position i is attached after the
            // previous click changed the list.
            layOut(photos);
            photos.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // The done button shows the picked count over the maximum of 5, for example "完成(3/5)"
        // after three picks.
        findText(root, "完成(" + count + "/5)").performClick();
        shadowOf(submit).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void layOut(View view) {
        // Both dimensions are forced to exactly 600 pixels, and layout places the view at 0,0 with
        // the same size, so measure and layout agree.
        int spec = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 600, 600);
    }

    private static CharSequence text(Activity activity, int id) {
        // Returns the CharSequence as it is; callers compare it with contentEquals or after
        // toString.
        return ((TextView) activity.findViewById(id)).getText();
    }

    /**
     * The game the user has installed: the stand-in's APK of game 101 with 3 MB of data added (the
     * list leaves out apps under 3 MB).
     */
    static void installGame(File apk) throws Exception {
        // Starts from the server's APK of game 101, read over HTTP from its base URL.
        try (InputStream in = new URL(server.getBaseUrl() + "/apk/101.apk").openStream();
             ZipInputStream zin = new ZipInputStream(in);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Each entry is copied under its name only, so ZipOutputStream writes it with its
                // default DEFLATED method and computes sizes and CRC itself.
                out.putNextEntry(new ZipEntry(e.getName()));
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the current entry, which ends this loop and moves
                // on to the next entry.
                for (int n; (n = zin.read(buffer)) > 0; ) {
                    data.write(buffer, 0, n);
                }
                out.write(data.toByteArray());
            }
            // 3 × 1024 × 1024 = 3,145,728 bytes, enough to push the APK over the list's 3 MB
            // cut-off.
            byte[] filler = new byte[3 * 1024 * 1024];
            // A fixed seed gives the same filler on every run, so the APK and its MD5 are the same
            // each time.
            new Random(101).nextBytes(filler);
            ZipEntry entry = new ZipEntry("assets/share_extra.bin");
            // STORED keeps the filler uncompressed; a STORED entry needs its size and CRC-32 set
            // before putNextEntry, or ZipOutputStream throws a ZipException.
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(filler.length);
            CRC32 crc = new CRC32();
            crc.update(filler);
            entry.setCrc(crc.getValue());
            out.putNextEntry(entry);
            out.write(filler);
        }
        // Registers the package with Robolectric's package manager; sourceDir points at the file
        // just built, so that is the APK file the package reports.
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "2.3.1";
        info.versionCode = 231;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        // nonLocalizedLabel is the name the game list shows and the submit screen copies into
        // et_name.
        info.applicationInfo.nonLocalizedLabel = "剑影江湖";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.rgb(200, 60, 40));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(PACKAGE,
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
    }

    /** The device's media store: the images in {@link #images}, and no other files. */
    public static class MediaStoreOf extends ContentProvider {
        static List<File> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns, in the requested order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any URI outside the external images collection gets an empty cursor.
            if (!uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                return cursor;
            }
            for (int i = 0; i < images.size(); i++) {
                // IDs start at 1: the image at index i has ID i + 1.
                String id = String.valueOf(i + 1);
                // Keeps a row only if the URI is the collection itself or ends with this image's
                // ID; for .../media/2 only images.get(1) is returned. For the collection URI the
                // last segment is "media", so the equals test is what lets every image through.
                if (!uri.getLastPathSegment().equals(id) && !uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case MediaStore.Images.Media._ID: row[c] = i + 1; break;
                        case MediaStore.Images.Media.DATA: row[c] = images.get(i).getAbsolutePath(); break;
                        case MediaStore.Images.Media.MIME_TYPE: row[c] = "image/png"; break;
                        case MediaStore.Images.Media.SIZE: row[c] = images.get(i).length(); break;
                        // Any other requested column is filled with 0.
                        default: row[c] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG.
            return "image/png";
        }

        /**
         * The provider does not store writes: insert returns null, and delete and update report 0
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
