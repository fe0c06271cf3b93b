/*
 * Glide bitmap transformation. transform center-crops the input to the requested size and redraws
 * it through a shader onto a pooled bitmap. equals, hashCode and updateDiskCacheKey all cover the
 * same five settings, so Glide's caches keep differently rounded versions apart.
 */
package com.jf.woyo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 图片圆角：先按目标尺寸居中裁剪，再把选中的角画成半径为 radius(px) 的圆角，其余角保持直角
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.jf.woyo.util.CornerTransform";
    /**
     * Prefix for the disk cache key; CHARSET is inherited from Glide's Key interface.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private int radius;
    private boolean leftTop;
    private boolean rightTop;
    private boolean leftBottom;
    private boolean rightBottom;

    public CornerTransform(int radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.radius = radius;
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // Source and result have the same size, so the shader maps pixels one to one; for example,
        // with width 200 and radius 20, the right-top patch below spans x 180 to 200 and y 0 to
        // 20.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不需要圆角的位置用直角覆盖
        if (!leftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the result from the canvas before it is returned.
        canvas.setBitmap(null);

        // 裁剪出的中间图已画到结果上，放回缓存池复用
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CornerTransform) {
            CornerTransform other = (CornerTransform) o;
            return radius == other.radius
                    && leftTop == other.leftTop
                    && rightTop == other.rightTop
                    && leftBottom == other.leftBottom
                    && rightBottom == other.rightBottom;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The flags take the values 8, 4, 2 and 1 below radius*16, so radius 10 with only leftTop
        // rounded gives ID.hashCode() + 168, and equal transforms always hash alike.
        return ID.hashCode() + radius * 16
                + (leftTop ? 8 : 0) + (rightTop ? 4 : 0) + (leftBottom ? 2 : 0) + (rightBottom ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes fit exactly: four for radius and one for each corner flag.
        byte[] params = ByteBuffer.allocate(8)
                .putInt(radius)
                .put((byte) (leftTop ? 1 : 0))
                .put((byte) (rightTop ? 1 : 0))
                .put((byte) (leftBottom ? 1 : 0))
                .put((byte) (rightBottom ? 1 : 0))
                .array();
        messageDigest.update(params);
    }
}
