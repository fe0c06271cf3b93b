/*
 * Builds one Glide load request whose options are kept as GlideOptions. The four option setters
 * move requestOptions onto a GlideOptions, copying any plain RequestOptions first, and return this
 * for chaining. apply, load and clone delegate to RequestBuilder and only narrow the return type.
 * Instances come from GlideRequests.as, because the constructor is package-private.
 */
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

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The first branch updates whatever getMutableOptions returns. The else branch copies the
     * current plain options into a fresh GlideOptions so earlier settings survive, and after that
     * every later setter takes the first branch.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    public GlideRequest<TranscodeType> placeholder(int value) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(value);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).placeholder(value);
        }
        return this;
    }

    public GlideRequest<TranscodeType> error(int value) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(value);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).error(value);
        }
        return this;
    }

    /**
     * Same conversion as diskCacheStrategy; the varargs array is passed on unchanged to
     * GlideOptions.transforms.
     */
    public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transforms(transformations);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).transforms(transformations);
        }
        return this;
    }

    public GlideRequest<TranscodeType> apply(RequestOptions other) {
        return (GlideRequest<TranscodeType>) super.apply(other);
    }

    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * The cast relies on RequestBuilder.clone keeping the runtime class, so the copy is again a
     * GlideRequest.
     */
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
