/*
 * Sets app-wide Glide defaults: full 32-bit ARGB decoding and a size-bounded disk cache in the
 * image cache directory.
 */
package com.calrolio.android.common.core;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class ThisGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));

        // 1024 × 1024 × 250 = 262,144,000 bytes; least recently used entries are evicted beyond
        // it.
        long diskCacheSizeBytes = 1024L * 1024 * 250; // 250 MB
        builder.setDiskCache(new DiskLruCacheFactory(StoragePaths.imageCacheDir, diskCacheSizeBytes));
    }
}
