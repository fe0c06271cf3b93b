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

    @Override
    public RequestOptions a(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public RequestOptions a(int value) {
        return intOption(value);
    }

    @Override
    public RequestOptions a(int width, int height) {
        return overrideSize(width, height);
    }

    @Override
    public RequestOptions a(Priority value) {
        return priority(value);
    }

    @Override
    public RequestOptions a(RequestOptions other) {
        return apply(other);
    }

    @Override
    public RequestOptions a(Option option, Object value) {
        return setOption(option, value);
    }

    @Override
    public RequestOptions a(DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @Override
    public RequestOptions a(boolean value) {
        return booleanOption(value);
    }

    @Override
    public RequestOptions a(Transformation<Bitmap>... transformations) {
        return transforms(transformations);
    }

    @Override
    public RequestOptions b() {
        return copy();
    }

    @Override
    public RequestOptions b(int value) {
        return intFlag(value);
    }

    @Override
    public RequestOptions b(Key key) {
        return signature(key);
    }

    @Override
    public RequestOptions b(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions b(Transformation transformation) {
        return transform(transformation);
    }

    @Override
    public RequestOptions b(Class clazz) {
        return resourceClass(clazz);
    }

    @Override
    public RequestOptions b(boolean value) {
        return booleanFlag(value);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public RequestOptions e() {
        return centerCrop();
    }

    @Override
    public RequestOptions f() {
        return fitCenter();
    }

    @Override
    public RequestOptions g() {
        return centerInside();
    }

    @Override
    public RequestOptions h() {
        return circleCrop();
    }

    @Override
    public RequestOptions i() {
        return dontTransform();
    }

    @Override
    public RequestOptions j() {
        return dontAnimate();
    }

    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.a(sizeMultiplier);
    }

    public final GlideOptions booleanOption(boolean value) {
        return (GlideOptions) super.a(value);
    }

    public final GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.b(diskCacheStrategy);
    }

    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    public final GlideOptions intOption(int value) {
        return (GlideOptions) super.a(value);
    }

    public final GlideOptions intFlag(int value) {
        return (GlideOptions) super.b(value);
    }

    public final GlideOptions booleanFlag(boolean value) {
        return (GlideOptions) super.b(value);
    }

    public final GlideOptions overrideSize(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    public final GlideOptions signature(Key signature) {
        return (GlideOptions) super.b(signature);
    }

    public final GlideOptions copy() {
        return (GlideOptions) super.b();
    }

    public final <T> GlideOptions setOption(Option<T> option, T value) {
        return (GlideOptions) super.a(option, value);
    }

    public final GlideOptions resourceClass(Class<?> clazz) {
        return (GlideOptions) super.b(clazz);
    }

    public final GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.a(strategy);
    }

    public final GlideOptions centerCrop() {
        return (GlideOptions) super.e();
    }

    public final GlideOptions fitCenter() {
        return (GlideOptions) super.f();
    }

    public final GlideOptions centerInside() {
        return (GlideOptions) super.g();
    }

    public final GlideOptions circleCrop() {
        return (GlideOptions) super.h();
    }

    public final GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.b(transformation);
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.a(transformations);
    }

    public final GlideOptions apply(RequestOptions other) {
        return (GlideOptions) super.a(other);
    }

    public final GlideOptions dontTransform() {
        return (GlideOptions) super.i();
    }

    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.j();
    }
}
