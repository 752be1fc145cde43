/*
 * Glide module that makes decoding prefer ARGB_8888 and puts Glide's disk cache in
 * CoreConfig.GLIDE_CACHE_DIR.
 */
package com.calrolio.android.common.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);

        // 250 * 1024 * 1024 = 262,144,000 bytes is the size cap for the least-recently-used disk
        // cache.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(CoreConfig.GLIDE_CACHE_DIR, 250 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
