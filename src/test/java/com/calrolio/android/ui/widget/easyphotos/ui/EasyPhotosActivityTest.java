/*
 * Runs EasyPhotosActivity against five images in a FakeMediaProvider, opened the way
 * UserInfoActivity's avatar row and SubmitMyAppActivity's screenshot grid open it. The @Before
 * method fills the provider and writes a real PNG for each row. Each test takes the intent its
 * caller started and builds the picker from it with openPicker. It taps cells with tapPhoto and
 * reads the chosen URIs from the result intent with picked. receiveResult hands that result back
 * to the caller, so the later assertions see how the caller handled the pick.
 */
package com.calrolio.android.ui.widget.easyphotos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.AppTest;
import com.calrolio.android.R;
import com.calrolio.android.ui.activity.SubmitMyAppActivity;
import com.calrolio.android.ui.activity.UserInfoActivity;
import com.calrolio.android.ui.widget.easyphotos.models.album.entity.Photo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The photo picker as the avatar row (one pick) and the screenshot grid (up to the free slots) open it. */
public class EasyPhotosActivityTest extends AppTest {

    /** The device's images, newest last; the 50 px wide one is below the callers' 100 px minimum. */
    private final List<Uri> images = new ArrayList<>();

    @Before
    public void putImagesOnTheDevice() throws Exception {
        // Registers Robolectric's fake media provider under the MediaStore authority, so inserts,
        // updates and queries through the resolver have a store behind them.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Five images, each 300 px high. Only the second one, 50 px wide, falls below the 100 px
        // minimum.
        int[] widths = {200, 50, 200, 200, 200};
        for (int i = 0; i < widths.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "shot" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.WIDTH, widths[i]);
            values.put(MediaStore.Images.Media.HEIGHT, 300);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            ContentValues added = new ContentValues();
            // DATE_ADDED rises by one per image, so date order matches insertion order: images 4
            // is the newest and images 0 the oldest.
            added.put(MediaStore.Images.Media.DATE_ADDED, 1700000000 + i);
            resolver.update(uri, added, null, null);
            File file;
            // Reads back the DATA path the provider assigned and writes a PNG of the same size
            // there, creating its folder first, so every row has a real file.
            try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                row.moveToFirst();
                file = new File(row.getString(0));
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(widths[i], 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(uri);
        }
    }

    @Test
    public void avatarTakesTheOneTappedPhoto() {
        logIn("13800000006", "abc123");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.layout_head_icon).performClick();
        allowRequestedPermissions(info);
        Intent request = shadowOf(info).getNextStartedActivity();
        // The camera cell, then the images newest first; the narrow one is left out.
        EasyPhotosActivity picker = openPicker(request, 5);

        // Newest first with the narrow image left out, position 1 holds images 4 and position 2
        // holds images 3.
        tapPhoto(picker, 2);
        // The avatar takes a single photo, so one tap already finishes the picker.
        assertTrue(picker.isFinishing());
        assertEquals("the second newest", Arrays.asList(images.get(3)), picked(picker));
        shadowOf(info).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // After the result, UserInfoActivity starts a further activity whose data is the picked
        // URI.
        assertEquals(images.get(3), shadowOf(info).getNextStartedActivity().getData());
    }

    @Test
    public void avatarKeepsTheCameraPhotoWhenThePickerIsRecreated() throws Exception {
        logIn("13800000006", "abc123");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.layout_head_icon).performClick();
        allowRequestedPermissions(info);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Shoot");
        shadowOf(info.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter shoots = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoots.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity for ACTION_IMAGE_CAPTURE in the default category, so the camera
        // cell has a target to start for a result.
        shadowOf(info.getPackageManager()).addIntentFilterForActivity(camera, shoots);
        // On a device the app's external files lie within the external storage that file_paths shares.
        File pictures = info.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.toPath());
        ActivityController<EasyPhotosActivity> controller =
                Robolectric.buildActivity(EasyPhotosActivity.class, shadowOf(info).getNextStartedActivity()).setup();
        // The picker's permission request is allowed only if it made one.
        if (shadowOf(controller.get()).getLastRequestedPermission() != null) {
            allowRequestedPermissions(controller.get());
        }
        // Clears earlier intents so that the next one read for a result is the camera intent from
        // the tap.
        shadowOf(controller.get()).clearNextStartedActivities();
        tapPhoto(controller.get(), 0);
        ShadowActivity.IntentForResult shoot = shadowOf(controller.get()).getNextStartedActivityForResult();
        // EXTRA_OUTPUT is where the camera is to save. Its last path segment names the file
        // written under pictures below.
        Uri output = shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The system drops the picker while the camera is in front; the camera writes its photo.
        EasyPhotosActivity picker = controller.recreate().get();
        try (OutputStream out = new FileOutputStream(new File(pictures, output.getLastPathSegment()))) {
            // Three bytes give the output path a non-empty file.
            out.write(new byte[]{1, 2, 3});
        }
        // The result comes with null data, so the picker can only use the output URI it kept.
        picker.onActivityResult(shoot.requestCode, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList(output), picked(picker));
    }

    @Test
    public void screenshotPicksStopAtTheFreeSlots() {
        SubmitMyAppActivity submit = Robolectric.buildActivity(SubmitMyAppActivity.class).setup().get();
        RecyclerView grid = submit.findViewById(R.id.recycler_view);
        Intent request = tapAddCell(submit, grid);
        // 4 cells here are just the four wide images, with no camera cell. Positions 0 to 3 hold
        // images 4, 3, 2 and 0.
        EasyPhotosActivity picker = openPicker(request, 4);
        for (int i = 0; i < 3; i++) {
            tapPhoto(picker, i);
        }
        // Three picked of at most five gives the label 完成(3/5).
        tapDone(submit, request, picker, "完成(3/5)");

        // 3 screenshots taken, 2 slots left: a third tap is refused.
        request = tapAddCell(submit, grid);
        picker = openPicker(request, 4);
        // Position 3 is images 0 and position 0 is images 4. The third tap, on position 1, would
        // pass the two free slots and is refused with a toast.
        tapPhoto(picker, 3);
        tapPhoto(picker, 0);
        tapPhoto(picker, 1);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        tapDone(submit, request, picker, "完成(2/2)");
        // The result keeps the tap order, so the oldest image comes first here.
        assertEquals(Arrays.asList(images.get(0), images.get(4)), picked(picker));
        // 3 + 2 = 5 screenshots fill the grid, which then has no add cell.
        assertEquals("5 screenshots and no add cell", 5, grid.getAdapter().getItemCount());
    }

    private static Intent tapAddCell(Activity submit, RecyclerView grid) {
        // The grid needs a measure and layout before findViewHolderForAdapterPosition returns a
        // holder. The add cell is the last adapter item.
        layOut(grid);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.iv_pic).performClick();
        return shadowOf(submit).getNextStartedActivity();
    }

    /** Opens the picker the caller asked for (the user allows reading images once) and waits for its cells. */
    private static EasyPhotosActivity openPicker(Intent request, int cells) {
        assertEquals(EasyPhotosActivity.class.getName(), request.getComponent().getClassName());
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, request).setup().get();
        if (shadowOf(picker).getLastRequestedPermission() != null) {
            allowRequestedPermissions(picker);
        }
        // Waits for the item count to equal cells, because the images are listed only after the
        // activity has started.
        waitUntil("the photos are listed", () -> photoList(picker).getAdapter().getItemCount() == cells);
        return picker;
    }

    /** Taps 完成, which shows the count picked, and hands the result to the screen that asked. */
    private static void tapDone(Activity caller, Intent request, Activity picker, String done) {
        // The button is matched by its full label, so finding it also checks the count shown, such
        // as 完成(2/2).
        findText(picker.findViewById(android.R.id.content), done).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static RecyclerView photoList(Activity picker) {
        ViewGroup content = picker.findViewById(android.R.id.content);
        // The list is taken as the second child of the content view's first child, which ties this
        // helper to the picker's layout order.
        return (RecyclerView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    private static void tapPhoto(Activity picker, int position) {
        RecyclerView list = photoList(picker);
        layOut(list);
        // Lays the list out first so the tapped position has a holder.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<Uri> picked(Activity picker) {
        List<Uri> uris = new ArrayList<>();
        // Reads the Photo list under RESULT_PHOTOS and keeps only the URIs, in result order.
        for (Photo photo : shadowOf(picker).getResultIntent().<Photo>getParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS)) {
            uris.add(photo.getUri());
        }
        return uris;
    }

    private static void layOut(View view) {
        // An exact 600 by 600 spec and layout give the RecyclerView an area in which to bind the
        // positions the tests tap.
        int spec = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 600, 600);
    }
}
