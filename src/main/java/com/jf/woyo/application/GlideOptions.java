/*
 * Narrows the fluent setters of RequestOptions so they return GlideOptions. A chain such as new
 * GlideOptions().centerCrop().placeholder(id) therefore keeps the subtype and can be stored where
 * GlideRequest and GlideRequests expect GlideOptions. Every method delegates to the superclass and
 * casts the result, and the class adds no state of its own.
 */
package com.jf.woyo.application;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Each setter below returns the superclass result cast back; the cast holds only while the
     * superclass returns the receiver itself or another GlideOptions.
     */
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final GlideOptions useAnimationPool(boolean value) {
        return (GlideOptions) super.useAnimationPool(value);
    }

    public final GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    public final GlideOptions placeholder(int value) {
        return (GlideOptions) super.placeholder(value);
    }

    public final GlideOptions error(int value) {
        return (GlideOptions) super.error(value);
    }

    public final GlideOptions skipMemoryCache(boolean value) {
        return (GlideOptions) super.skipMemoryCache(value);
    }

    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    public final GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    /**
     * The cast relies on the superclass clone keeping the runtime class, as Object.clone does, so
     * the copy is again a GlideOptions.
     */
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    public final <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    public final GlideOptions decode(Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    public final GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    public final GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.transforms(transformations);
    }

    /**
     * Merges the other options into this one through the superclass. Passing a plain
     * RequestOptions here is how GlideRequest and GlideRequests turn options they did not create
     * into GlideOptions.
     */
    public final GlideOptions apply(RequestOptions other) {
        return (GlideOptions) super.apply(other);
    }

    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }
}
