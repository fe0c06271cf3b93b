/*
 * CameraManager creates one instance, arms it before each one-shot frame request and disarms it on
 * stop, and the resolution is read back from the manager on every frame.
 */
package com.jf.lib.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * 预览帧回调：把下一帧NV21数据（连同预览宽高）交给请求它的Handler，每次请求只交付一帧
 */
@SuppressWarnings("deprecation")
final class PreviewCallback implements Camera.PreviewCallback {

    private final CameraManager cameraManager;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = cameraManager.getCameraResolution();
        Handler handler = previewHandler;
        // A frame that arrives with no armed handler, or before configureCamera has set a
        // resolution, is dropped.
        if (handler != null && cameraResolution != null) {
            // Because the handler is cleared first, a later frame needs a new requestPreviewFrame
            // before it is forwarded.
            previewHandler = null;
            handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
        }
    }
}
