/*
 * Holds one framing rectangle shared by the scanner screen, its overlay and the recognizers,
 * derived from the preview size alone. Both methods are synchronized, and callers only ever
 * receive a copy, so a reader cannot see a half-updated rectangle or change the shared one.
 */
package com.evrozo.ocr.scanner.camera;

import android.graphics.Rect;

/**
 * 取景框：预览帧中放卡片的区域，坐标为预览帧（NV21 帧）的像素坐标。扫描界面打开相机后用预览尺寸设置，
 * 在此之前 getFramingRect() 为 null。
 */
public class CameraFramer {

    /** 身份证、银行卡的宽高比（85.6mm x 54mm） */
    private static final float CARD_RATIO = 85.6f / 54f;
    /** 取景框最多占预览宽、高的比例 */
    private static final float FRAME_PERCENT = 0.8f;

    private static Rect framingRect;

    /**
     * 按预览尺寸算出居中的、卡片比例的取景框。
     */
    public static synchronized void setPreviewSize(int previewWidth, int previewHeight) {
        // A zero or negative size clears the rectangle, so readers get null as before the camera
        // opened.
        if (previewWidth <= 0 || previewHeight <= 0) {
            framingRect = null;
            return;
        }
        int width = (int) (previewWidth * FRAME_PERCENT);
        // For 1280x720 the width-based frame is 1024x645, which is taller than 576 (80% of 720),
        // so it becomes 576 high and 913 wide, placed at left 183, top 72.
        int height = (int) (width / CARD_RATIO);
        if (height > previewHeight * FRAME_PERCENT) {
            height = (int) (previewHeight * FRAME_PERCENT);
            width = (int) (height * CARD_RATIO);
        }
        int left = (previewWidth - width) / 2;
        int top = (previewHeight - height) / 2;
        framingRect = new Rect(left, top, left + width, top + height);
    }

    /**
     * @return 取景框的副本；预览尺寸未设置时为 null
     */
    public static synchronized Rect getFramingRect() {
        // A new Rect each call, so the caller may shift or scale it freely.
        return framingRect == null ? null : new Rect(framingRect);
    }
}
