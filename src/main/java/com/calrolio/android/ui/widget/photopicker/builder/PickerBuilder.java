/*
 * Configures and launches the photo picker activity through one static builder whose settings live
 * in the static PickerConfig, not in the builder. open sets the loader, clears earlier results and
 * config, and creates the builder. The chained setters then write config fields, and start derives
 * the final flags from the mode, MIME types and counts before launching. Because open clears the
 * config, setters called before it are lost.
 */
package com.calrolio.android.ui.widget.photopicker.builder;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrolio.android.ui.widget.easyphotos.models.ad.AdListener;
import com.calrolio.android.ui.widget.easyphotos.ui.EasyPhotosActivity;
import com.calrolio.android.ui.widget.photopicker.loader.ImageLoader;
import com.calrolio.android.ui.widget.photopicker.result.PickerResultStore;
import com.calrolio.android.ui.widget.photopicker.setting.PickerConfig;

import java.lang.ref.WeakReference;

public class PickerBuilder {
  private static PickerBuilder instance;
  /**
   * These are weak references, so a pending builder does not keep a finished activity or fragment
   * alive; the constructor fills only the activity reference.
   */
  private WeakReference<Activity> activityRef;
  private WeakReference<Fragment> fragmentRef;
  private WeakReference<android.app.Fragment> nativeFragmentRef;
  private PickerMode mode;
  private WeakReference<AdListener> adListenerRef;

  private enum PickerMode {
    CAMERA,
    ALBUM,
    ALBUM_CAMERA
  }

  private PickerBuilder(FragmentActivity activity, PickerMode mode) {
    this.activityRef = new WeakReference<>(activity);
    this.mode = mode;
  }

  private static PickerBuilder createBuilder(FragmentActivity activity, PickerMode mode) {
    resetState();
    instance = new PickerBuilder(activity ,mode);
    return instance;
  }

  public static PickerBuilder open(FragmentActivity activity, boolean onlyPicture,
                                   ImageLoader imageLoader) {
    if (PickerConfig.imageLoader != imageLoader) {
      PickerConfig.imageLoader = imageLoader;
    }
    return createBuilder(activity, onlyPicture ? PickerMode.ALBUM_CAMERA : PickerMode.ALBUM);
  }

  /**
   * 重置状态
   */
  private static void resetState() {
    PickerResultStore.clear();
    PickerConfig.clear();
    instance = null;
  }

  public static void setAdListener(AdListener adListener) {
    if (instance == null) {
      return;
    }
    // A camera-only session never takes a listener, and calls made before any open are dropped.
    if (instance.mode == PickerMode.CAMERA) {
      return;
    }
    instance.adListenerRef = new WeakReference<>(adListener);
  }

  private void applyMode() {
    switch (this.mode) {
      case CAMERA:
        PickerConfig.cameraOnly = true;
        // 继续执行，同样显示拍照入口
      case ALBUM_CAMERA:
        PickerConfig.showCamera = true;
        break;
      case ALBUM:
        PickerConfig.showCamera = false;
        break;
    }
    // 检查选择的类型
    if (!PickerConfig.mimeTypes.isEmpty()) {
      if (PickerConfig.containsType("gif")) {
        // 支持gif
        PickerConfig.showGif = true;
      }
      if (PickerConfig.containsType("video")) {
        PickerConfig.showVideo = true;
      }
    }

    // A single selected type overrides the earlier flags: camera, crop and GIF are turned off, and
    // video is forced on.
    if (PickerConfig.isSingleType()) {
      PickerConfig.showCamera = false;
      PickerConfig.cropEnabled = false;
      PickerConfig.showGif = false;
      PickerConfig.showVideo = true;
    }
    // 总数
    if (PickerConfig.minCount != -1 && PickerConfig.extraCount != -1) {
      PickerConfig.count = PickerConfig.minCount + PickerConfig.extraCount;
    }
  }


  private void startPicker(int requestCode) {
    // Tries the activity first, then the framework fragment, then the support fragment. If every
    // reference is null or already cleared, nothing is launched and no error is raised.
    if (activityRef != null && activityRef.get() != null) {
      EasyPhotosActivity.start(activityRef.get(), requestCode);
    } else if (nativeFragmentRef != null && nativeFragmentRef.get() != null) {
      EasyPhotosActivity.start(nativeFragmentRef.get(), requestCode);
    } else if (fragmentRef != null && fragmentRef.get() != null) {
      EasyPhotosActivity.start(fragmentRef.get(), requestCode);
    }
  }

  public PickerBuilder setCount(int maxCount) {
    PickerConfig.count = maxCount;
    return this;
  }

  public PickerBuilder setPreviewEnabled(boolean previewEnabled) {
    PickerConfig.previewEnabled = previewEnabled;
    return this;
  }

  public PickerBuilder setMinCount(int minCount) {
    PickerConfig.minCount = minCount;
    return this;
  }

  public PickerBuilder setCropEnabled(boolean cropEnabled) {
    PickerConfig.cropEnabled = cropEnabled;
    return this;
  }

  /**
   * applyMode runs first so that the derived flags are already in PickerConfig when the activity
   * is launched.
   */
  public void start(int requestCode) {
    applyMode();
    startPicker(requestCode);
  }
}
