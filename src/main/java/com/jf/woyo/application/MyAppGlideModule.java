/*
 * Empty AppGlideModule subclass, so Glide runs with the base-class defaults.
 */
package com.jf.woyo.application;

public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
