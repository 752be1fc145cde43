package com.calrolio.android.ui.widget.photopicker.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.util.concurrent.ExecutionException;

/**
 * 图片加载接口
 */
public interface ImageLoader  {
  /**
   * 加载指定大小的图片
   */
  Bitmap loadBitmapSized(Context context, Uri uri, final int width, final int height) throws InterruptedException, ExecutionException;
  /**
   * 加载图片到ImageView
   */
  void loadThumbnail(Context context, Uri resource, ImageView imageView);

  /**
   * 以Bitmap形式加载图片到ImageView
   */
  void loadBitmap(Context context, Uri resource, ImageView imageView);

  /**
   * 加载GIF图片
   */
  void loadGif(Context context, Uri resource, ImageView imageView);
}
