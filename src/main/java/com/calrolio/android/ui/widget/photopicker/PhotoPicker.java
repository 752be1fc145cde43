/*
 * Static entry point that passes each call unchanged to the picker builder, the image saver or the
 * media scanner. newBuilder must come first in a picking session, because it resets the shared
 * picker state and creates the builder that setAdListener later writes to.
 */
package com.calrolio.android.ui.widget.photopicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.calrolio.android.ui.widget.easyphotos.models.ad.AdListener;
import com.calrolio.android.ui.widget.photopicker.builder.PickerBuilder;
import com.calrolio.android.ui.widget.photopicker.loader.ImageLoader;
import com.calrolio.android.ui.widget.photopicker.utils.bitmap.ImageSaveCallback;
import com.calrolio.android.ui.widget.photopicker.utils.bitmap.ImageSaver;
import com.calrolio.android.ui.widget.photopicker.utils.media.MediaScanner;

import java.io.File;

public class PhotoPicker {
  /**
   * 打开图片选择器
   * @param activity 目前只能传FragmentActivity
   * @param onlyPicture 为true时相册带拍照入口，为false时只显示相册
   * @param imageLoader 加载器
   */
  public static PickerBuilder newBuilder(FragmentActivity activity, boolean onlyPicture,
                                         ImageLoader imageLoader) {
    // onlyPicture true selects the album-with-camera mode and false selects album only; the loader
    // is put into the shared config before the builder is made.
    return PickerBuilder.open(activity, onlyPicture, imageLoader);
  }

  /**
   * 保存图片
   * @param callback 回调
   */
  public static void saveImage(Activity activity, String folder, String immageSubDir,
                               Bitmap bitmap, boolean notifyLoadPhotoAlbum,
                               ImageSaveCallback callback) {
    ImageSaver.saveImage(activity, folder, immageSubDir, bitmap, notifyLoadPhotoAlbum, callback);
  }

  /**
   * 扫描多个文件传递给媒体库
   */
  public static void scanFiles(Context context, File... files) {
    MediaScanner.scan(context, files);
  }

  public static void saveBitmap(Bitmap bitmap) {
    ImageSaver.saveBitmap(bitmap);
  }

  public static void setAdListener(AdListener adListener) {
    // Does nothing until newBuilder has created a builder, and the listener is held only weakly,
    // so the caller must keep its own reference to it.
    PickerBuilder.setAdListener(adListener);
  }


  public static void saveBitmaps(Bitmap...bitmaps) {
    ImageSaver.saveBitmaps(bitmaps);
  }
}
