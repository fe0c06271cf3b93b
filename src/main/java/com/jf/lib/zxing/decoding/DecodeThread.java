/*
 * Builds decode hints from the requested formats and character set, then, once started, creates a
 * looper and a DecodeHandler on the new thread; a latch lets other threads wait in getHandler
 * until that handler exists.
 */
package com.jf.lib.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.jf.lib.zxing.callback.CaptureCallback;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：带自己的Looper，在其上运行DecodeHandler
 */
final class DecodeThread extends Thread {

    private final CaptureCallback callback;
    private final Map<DecodeHintType, Object> hints;
    /**
     * Released once in run after handler is assigned, which also makes the assignment visible to
     * threads returning from await.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureCallback callback, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.callback = callback;
        hints = new EnumMap<>(DecodeHintType.class);
        // 未指定格式时只识别二维码
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    /**
     * 等到线程的Looper和Handler建好后返回
     */
    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored, and the returned handler may still be null.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(callback, hints);
        handlerInitLatch.countDown();
        // loop blocks until QUIT makes the looper quit.
        Looper.loop();
    }
}
