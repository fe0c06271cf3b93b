package com.bumptech.glide;

import android.content.Context;

import com.jf.woyo.application.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's own registration of MyAppGlideModule with Glide 4.8, written by hand in place of the
 * class Glide's annotation processor would generate (this is app glue, not a library stand-in).
 * Glide looks this class up by name, so it must live in com.bumptech.glide, and its
 * getRequestManagerFactory() makes Glide.with(...) hand out GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
