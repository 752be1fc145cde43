package com.calrolio.android.common.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.k;
import com.bumptech.glide.n.h;
import com.bumptech.glide.n.m;

import java.io.File;

public class GlideRequestManager extends k {
    public GlideRequestManager(com.bumptech.glide.c_2 glide, h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void a(com.bumptech.glide.q.h requestOptions) {
        super.a(requestOptions instanceof GlideRequestOptions ? (GlideRequestOptions) requestOptions : new GlideRequestOptions().a(requestOptions));
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(Class<ResourceType> transcodeClass) {
        return new GlideRequestBuilder<>(a, this, transcodeClass, b);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Integer model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(String model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Uri model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(File model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    public GlideRequestBuilder<Bitmap> e() {
        return (GlideRequestBuilder<Bitmap>) super.e();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.q.h.c_2> g() {
        return (GlideRequestBuilder<com.bumptech.glide.load.q.h.c_2>) super.g();
    }

    @Override
    public GlideRequestBuilder<Drawable> f() {
        return (GlideRequestBuilder<Drawable>) super.f();
    }
}
