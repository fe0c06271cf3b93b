package com.jf.woyo.application;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    public RequestBuilder<TranscodeType> a(RequestOptions other) {
        return apply(other);
    }

    @Override
    public RequestBuilder<TranscodeType> a(Integer resourceId) {
        return load(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> a(Object model) {
        return load(model);
    }

    @Override
    public RequestBuilder<TranscodeType> a(String string) {
        return load(string);
    }

    @Override
    public RequestBuilder<TranscodeType> b() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a()).diskCacheStrategy(strategy);
        } else {
            b = new GlideOptions().apply(b).diskCacheStrategy(strategy);
        }
        return this;
    }

    public GlideRequest<TranscodeType> intOption(int value) {
        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a()).intOption(value);
        } else {
            b = new GlideOptions().apply(b).intOption(value);
        }
        return this;
    }

    public GlideRequest<TranscodeType> intFlag(int value) {
        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a()).intFlag(value);
        } else {
            b = new GlideOptions().apply(b).intFlag(value);
        }
        return this;
    }

    public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a()).transforms(transformations);
        } else {
            b = new GlideOptions().apply(b).transforms(transformations);
        }
        return this;
    }

    public GlideRequest<TranscodeType> apply(RequestOptions other) {
        return (GlideRequest<TranscodeType>) super.a(other);
    }

    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.a(string);
    }

    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    public GlideRequest<TranscodeType> copy() {
        return (GlideRequest<TranscodeType>) super.b();
    }
}
