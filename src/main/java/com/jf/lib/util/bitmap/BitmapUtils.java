/*
 * Writes a Bitmap to a path as PNG, creating missing parent directories first, and reports failure
 * as false instead of throwing.
 */
package com.jf.lib.util.bitmap;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 把图片以PNG格式保存到path，返回是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // If the directory still cannot be created, opening the stream throws
        // FileNotFoundException, which is an IOException, so the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality argument of 100.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
