package com.evrozo.ocr.scanner;

import android.graphics.Bitmap;

/**
 * Hand-over of the images of the last successful scan from WOcrActivity to the screen that started it
 * (the app reads them under these short names): n is the card image, o the head photo (ID-card front
 * only, may be null). The reader clears n after use.
 */
public class c {
    /** 卡片图片 */
    public static Bitmap n;
    /** 头像图片 */
    public static Bitmap o;
}
