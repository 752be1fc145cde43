/*
 * Replaces Glide's RequestManager with one whose builders are GlideRequestBuilder instances and
 * whose default options are GlideRequestOptions. The as method is the single factory: Glide's
 * asDrawable, asBitmap, asGif and load methods all obtain their builder through it, which is why
 * every cast in the overrides below holds.
 */
package com.calrolio.android.common.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options of another type are copied onto a new GlideRequestOptions so the stored defaults
        // always have that subclass.
        super.setRequestOptions(requestOptions instanceof GlideRequestOptions ? (GlideRequestOptions) requestOptions : new GlideRequestOptions().apply(requestOptions));
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> transcodeClass) {
        // Passes this manager and its context so the builder's requests are tracked under this
        // manager's lifecycle.
        return new GlideRequestBuilder<>(glide, this, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer model) {
        // RequestManager loads start from asDrawable, which goes through as above, so the result
        // is already a GlideRequestBuilder.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(File model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }
}
