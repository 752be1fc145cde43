package com.calrolio.android.common.core;

import android.content.Context;

import com.bumptech.glide.q.h;

public class ThisGlideModule extends com.bumptech.glide.o.a_2 {
    @Override
    public void a(Context context, com.bumptech.glide.d_2 builder) {
        super.a(context, builder);

        builder.a(new h().a(com.bumptech.glide.load.b_2.PREFER_ARGB_8888));

        long diskCacheSizeBytes = 1024L * 1024 * 250; // 250 MB
        builder.a(new com.bumptech.glide.load.o.b0.d_2(StoragePaths.imageDir, diskCacheSizeBytes));
    }
}
