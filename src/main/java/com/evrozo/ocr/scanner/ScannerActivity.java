package com.evrozo.ocr.scanner;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * The camera screen the recognizers run in. They read its switches, report their edge check to its
 * finder view, and leave the images of a successful recognition in its static fields.
 */
public class ScannerActivity extends Activity {

    /** 身份证：读取屏蔽复印件模式的判定结果 */
    public boolean checkCopy;
    /** 识别整张图片时只取取景框内的部分 */
    public boolean cropToFrame;
    /** 识别成功后把原图和小图存到 files 目录 */
    public boolean saveImages;
    /** 识别成功后把原图存到 files 目录（护照、社保卡、火车票、行驶证） */
    public boolean saveSourceBitmap;
    /** 识别成功后把原图存到 files 目录（驾驶证、通行证） */
    public boolean saveSourceImage;
    /** 身份证：用引擎给出的卡片图片代替整帧 */
    public boolean useFieldImage;

    /** 身份证、车牌：整帧 */
    public static Bitmap sourceBitmap;
    /** 身份证：头像 */
    public static Bitmap smallBitmap;
    /** 护照、社保卡、驾驶证、通行证：整帧 */
    public static Bitmap recognizedBitmap;
    /** 火车票、行驶证：整帧 */
    public static Bitmap resultBitmap;
    /** 银行卡、营业执照：整帧 */
    public static Bitmap lastBitmap;
    /** 银行卡：卡号区域 */
    public static Bitmap lastSmallBitmap;

    /** 取景框视图，由子类建立界面时设置 */
    protected ViewfinderView viewfinderView;

    public ViewfinderView getFinderView() {
        return viewfinderView;
    }

    public ViewfinderView getOverlayView() {
        return viewfinderView;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }
}
