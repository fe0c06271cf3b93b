/*
 * Runs on the main looper and drives the scan loop with DecodeThread: each DECODE_FAILED asks
 * CameraManager for another frame addressed to the decode thread, and AUTO_FOCUS messages keep
 * refocusing while scanning. State changes from SUCCESS to PREVIEW when a frame is requested, back
 * to SUCCESS on a decode, and to DONE in quitSynchronously, which stops both loops.
 * CameraManager.init and openDriver must have run before construction, or the constructor's
 * preview start and first frame request do nothing.
 */
package com.jf.lib.zxing.decoding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jf.lib.zxing.callback.CaptureCallback;
import com.jf.lib.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * 扫码界面的主线程Handler：启动预览，驱动"取一帧 - 解码 - 失败再取一帧"的循环，
 * 解码成功后回调CaptureCallback.onDecode
 */
public final class CaptureActivityHandler extends Handler {

    public static final int AUTO_FOCUS = 101;
    public static final int DECODE_SUCCEEDED = 102;
    public static final int DECODE_FAILED = 103;
    /**
     * obj为返回给上个界面的Intent，收到后以RESULT_OK结束扫码界面
     */
    public static final int RETURN_SCAN_RESULT = 104;

    /**
     * Bundle key for the grayscale thumbnail that DecodeHandler attaches to DECODE_SUCCEEDED.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureCallback callback;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(CaptureCallback callback, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.callback = callback;
        decodeThread = new DecodeThread(callback, decodeFormats, characterSet);
        decodeThread.start();
        // Starting in SUCCESS is what lets restartPreviewAndDecode below request the first frame;
        // in any other state it does nothing.
        state = State.SUCCESS;
        // 开始预览并请求第一帧
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // 只在扫描中继续对焦
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                // Leaving PREVIEW here stops both new frame requests and refocusing, since this
                // class requests no further frame after a success.
                state = State.SUCCESS;
                Bundle bundle = message.getData();
                Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
                callback.onDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // 本帧没有识别出来，马上再取一帧
                state = State.PREVIEW;
                // getHandler blocks until the decode thread has created its handler.
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DecodeHandler.DECODE);
                break;
            case RETURN_SCAN_RESULT:
                callback.setCaptureResult(Activity.RESULT_OK, (Intent) message.obj);
                callback.finishCapture();
                break;
            default:
                break;
        }
    }

    /**
     * 停止预览并结束解码线程，返回时解码线程已退出（最多等待500ms）
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // QUIT makes the decode thread's looper quit, and the join then waits for run to return.
        Message quit = Message.obtain(decodeThread.getHandler(), DecodeHandler.QUIT);
        quit.sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // 丢弃退出前已发出的解码结果
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DecodeHandler.DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            callback.drawViewfinder();
        }
    }
}
