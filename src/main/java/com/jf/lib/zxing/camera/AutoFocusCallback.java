/*
 * Turns an autofocus completion into a Handler message that is sent after a fixed delay, so the
 * next focus request comes 1.5 s after the last one finished.
 */
package com.jf.lib.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 对焦完成后，隔一段时间通知Handler再次对焦
 */
@SuppressWarnings("deprecation")
final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private Handler autoFocusHandler;
    private int autoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Handler handler = autoFocusHandler;
        if (handler != null) {
            // The handler is cleared before sending, so each setHandler arms at most one delayed
            // message, and a repeated callback without a new request posts nothing.
            autoFocusHandler = null;
            handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
        }
    }
}
