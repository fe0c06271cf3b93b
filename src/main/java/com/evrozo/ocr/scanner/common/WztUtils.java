/*
 * Static helpers for rotating, scaling and transforming frames, plus the shared settings the
 * recognizers read before handing a frame to the engine. Each bitmap helper makes a new bitmap
 * only when its input calls for a change. saveBitmap writes a bitmap into the app's files
 * directory.
 */
package com.evrozo.ocr.scanner.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers the recognizers run on a frame before loading it into the engine, with the settings
 * they pass back in. Every helper returns null for a null bitmap and the bitmap itself when there is
 * nothing to change.
 */
public class WztUtils {

    /**
     * 图片保存格式，文件扩展名即常量名
     */
    public enum Extension {
        /**
         * The constant's name doubles as the file extension in saveBitmap, so renaming it changes
         * the saved file names.
         */
        png(Bitmap.CompressFormat.PNG);

        final Bitmap.CompressFormat format;

        Extension(Bitmap.CompressFormat format) {
            this.format = format;
        }
    }

    /** 身份证、车牌：识别前的缩放倍数 */
    public static float zoomScale = 1.0f;
    /** 驾驶证、通行证：识别前的旋转角度（扫描界面为横屏，预览帧本身是正的） */
    public static int rotateDegree = 0;
    /** 火车票、行驶证：长边不超过此值 */
    public static int targetSize = 1280;
    /** 银行卡、营业执照：转成横向后宽不超过此值 */
    public static int TARGET_SIZE = 1280;
    /** 护照、社保卡：识别前的变换 */
    public static Matrix defaultTransform = new Matrix();

    /**
     * 按倍数缩放
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float scale) {
        // A non-positive or unit scale returns the input bitmap itself, not a copy.
        if (bitmap == null || scale <= 0 || scale == 1.0f) {
            return bitmap;
        }
        // Each side is rounded and kept at least 1 pixel, since a zero side is not a valid bitmap
        // size.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 顺时针旋转
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Any multiple of 360, including negative ones, is treated as no rotation.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 等比缩小到长边不超过 size
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (size <= 0 || longer <= size) {
            return bitmap;
        }
        // E.g. 1920x1080 with size 1280 gives scale 0.667 and a 1280x720 result; a smaller image
        // is returned as is.
        return zoomBitmap(bitmap, size / (float) longer);
    }

    /**
     * 竖向的图片先转成横向，再等比缩小到宽不超过 width
     */
    public static Bitmap prepareBitmap(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return null;
        }
        // A 90 degree clockwise turn makes a portrait frame landscape before the width limit is
        // checked.
        Bitmap landscape = bitmap.getHeight() > bitmap.getWidth() ? rotateBitmap(bitmap, 90) : bitmap;
        if (width <= 0 || landscape.getWidth() <= width) {
            return landscape;
        }
        // Scales both sides by the same factor, e.g. 1920 wide to 1280 gives 0.667.
        return zoomBitmap(landscape, width / (float) landscape.getWidth());
    }

    /**
     * 按矩阵变换
     */
    public static Bitmap transformBitmap(Bitmap bitmap, Matrix matrix) {
        // An identity matrix would only copy, so the input is returned instead.
        if (bitmap == null || matrix == null || matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 存到应用的 files 目录，文件名为 name.扩展名；bitmap 为 null 时不存
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String name, Extension extension, int quality) {
        if (context == null || bitmap == null) {
            return;
        }
        // Saving with the same name overwrites the earlier file.
        File file = new File(context.getFilesDir(), name + "." + extension.name());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless and ignores quality, so the value only matters for lossy formats.
            bitmap.compress(extension.format, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the file handle is released even when writing fails; errors are
            // printed, never thrown to the caller.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
