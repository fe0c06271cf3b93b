/*
 * Contract between the scanning screen and the decode pipeline: the handler loop calls back into
 * the screen to redraw, deliver a decoded Result, set the activity result and finish.
 */
package com.jf.lib.zxing.callback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.jf.lib.zxing.view.ViewfinderView;

/**
 * 扫码界面需要实现的回调，供CaptureActivityHandler和解码线程使用
 */
public interface CaptureCallback {

    ViewfinderView getViewfinderView();

    /**
     * 开始一轮新的扫描时重绘取景框
     */
    void drawViewfinder();

    /**
     * 接收解码结果的Handler（即CaptureActivityHandler），停止扫描后为null
     */
    Handler getHandler();

    /**
     * 解码成功，barcode为解码所用画面的灰度缩略图
     */
    void onDecode(Result rawResult, Bitmap barcode);

    /**
     * Called with RESULT_OK and the Intent carried by a RETURN_SCAN_RESULT message, just before
     * finishCapture.
     */
    void setCaptureResult(int resultCode, Intent data);

    void finishCapture();

    Context getContext();
}
