/*
 * Banner image loader that loads each picture through GlideHelper into the given view with a
 * placeholder resource. When the loader was built with encoding on, string paths are first
 * percent-encoded through ImageUrlEncoder.
 */
package com.jf.woyo.util;

import android.content.Context;
import android.widget.ImageView;

import com.jf.woyo.application.GlideHelper;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载器
 * encodeUrl 为 true 时，传入的图片地址先经 ImageUrlEncoder 编码（Banner 的地址是直接拼接出来的）
 */
public class GlideImageLoader extends ImageLoader {

    private boolean encodeUrl;
    private int placeholderRes;

    public GlideImageLoader(boolean encodeUrl, int placeholderRes) {
        this.encodeUrl = encodeUrl;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Only String paths can be encoded, so any other kind of path reaches Glide unchanged.
        if (encodeUrl && path instanceof String) {
            path = ImageUrlEncoder.encodeUrl((String) path);
        }
        GlideHelper.with(context)
                .asDrawable()
                .load(path)
                .placeholder(placeholderRes)
                .into(imageView);
    }
}
