package com.jf.woyo.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    @Override
    public RequestBuilder a(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public RequestBuilder<Drawable> a(Integer resourceId) {
        return load(resourceId);
    }

    @Override
    public RequestBuilder<Drawable> a(String string) {
        return load(string);
    }

    @Override
    public RequestBuilder<Bitmap> f() {
        return asBitmap();
    }

    @Override
    public RequestBuilder<Drawable> g() {
        return asDrawable();
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideRequest<ResourceType>(a, this, resourceClass, b);
    }

    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.f();
    }

    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.g();
    }

    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }

    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void a(RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.a(toSet);
        } else {
            super.a(new GlideOptions().apply(toSet));
        }
    }
}
