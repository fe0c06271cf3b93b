/*
 * Hands out GlideRequests managers for a Context, FragmentActivity or Fragment by calling
 * Glide.with and casting; the cast throws ClassCastException if Glide returns another
 * RequestManager type.
 */
package com.jf.woyo.application;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
