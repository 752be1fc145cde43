/*
 * Adapts Glide to the picker's ImageLoader interface through one lazily created shared instance.
 * Each method starts a new Glide request tied to the given context; three of them load into an
 * ImageView asynchronously, and the sized one blocks until it has a decoded Bitmap.
 */
package com.calrolio.android.ui.widget.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.calrolio.android.ui.widget.photopicker.loader.ImageLoader;

import java.util.concurrent.ExecutionException;

/**
 * Single shared loader; passing it to AlbumBuilder.create stores it in AlbumSetting.imageEngine.
 */
public class GlideImageLoader implements ImageLoader {
  private static GlideImageLoader instance;

  private GlideImageLoader(){
  }

  public static GlideImageLoader getInstance() {
    // The outer check skips the lock once the instance exists; the inner check stops a thread that
    // waited on the lock from creating a second instance.
    if (instance == null) {
      synchronized (GlideImageLoader.class) {
        if (instance == null) {
          instance = new GlideImageLoader();
        }
      }
    }
    return instance;
  }

  @Override
  public Bitmap loadBitmapSized(Context context, Uri uri, int width, int height) throws InterruptedException, ExecutionException {
    // submit(width, height) returns a future, and get() blocks until decoding ends, so this must
    // run off the main thread; decode failures come out as ExecutionException.
    return Glide.with(context)
            .asBitmap()
            .load(uri)
            .submit(width, height)
            .get();
  }

  @Override
  public void loadThumbnail(Context context, Uri uri, ImageView imageView) {
    Glide.with(context)
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView);
  }

  @Override
  public void loadBitmap(Context context, Uri uri, ImageView imageView) {
    // asBitmap decodes a still image, so an animated GIF shows only its first frame, and no
    // cross-fade is applied.
    Glide.with(context)
            .asBitmap()
            .load(uri)
            .into(imageView);
  }

  @Override
  public void loadGif(Context context, Uri uri, ImageView imageView) {
    Glide.with(context)
            .asGif()
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView);
  }
}
