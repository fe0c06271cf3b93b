/*
 * Holds the single back camera handle for the scanner: openDriver opens and configures it,
 * startPreview and stopPreview toggle preview, and the request methods arm the reused one-shot
 * preview and autofocus callbacks, which post results to a caller's Handler. init must run once
 * with the Application before get returns anything, and openDriver must run before any other call
 * has an effect, because each method first checks camera and previewing. Because the two callback
 * objects are shared, only one frame request and one focus request can be pending at a time.
 */
package com.jf.lib.zxing.camera;

import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.jf.lib.log.Logger;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理（单例）：打开/关闭相机，开始/停止预览，按需请求预览帧和自动对焦
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    /**
     * Set once by init and never reset, so get returns null until init has run.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback;
    private final AutoFocusCallback autoFocusCallback;

    private Camera camera;
    /**
     * 实际使用的预览尺寸（相机方向，宽 > 高），预览帧按此尺寸解码
     */
    private Point cameraResolution;
    /**
     * True from startPreview until the next stopPreview; frame and focus requests are ignored
     * while it is false.
     */
    private boolean previewing;

    public static void init(Application application) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(application);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
        previewCallback = new PreviewCallback(this);
        autoFocusCallback = new AutoFocusCallback();
    }

    /**
     * 打开后置相机并把预览显示到holder上
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null when there is no back-facing camera, and this turns that
            // case into an IOException for the caller.
            if (camera == null) {
                throw new IOException("no back-facing camera");
            }
            camera.setPreviewDisplay(holder);
            configureCamera();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Stopping preview first disarms the pending callbacks before release, and nulling
            // camera lets a later openDriver open it again.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback and both handlers are cleared, so no frame or focus result
            // from the stopped preview reaches a Handler afterwards.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * 请求一帧预览数据，送达handler时message.what为message，arg1/arg2为宽高，obj为NV21数据
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * 请求一次自动对焦，完成后（延时）向handler发送message
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // 不支持自动对焦的相机仍可继续解码
                Logger.logError("requestAutoFocus " + e.getMessage());
            }
        }
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    private void configureCamera() {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size previewSize = findBestPreviewSize(parameters.getSupportedPreviewSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // 竖屏显示：后置相机画面需顺时针旋转90度
        camera.setDisplayOrientation(90);

        // Reading the size back gives the size actually in effect, which is the camera default
        // when no supported size list was available.
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
    }

    /**
     * 选与屏幕（换算到相机的横向）宽高最接近的预览尺寸
     */
    private Camera.Size findBestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);

        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Example: a 1080 by 1920 screen gives long 1920 and short 1080; size 1920x1080 scores
            // 0 and 1280x720 scores 640+360=1000, so 1920x1080 wins, and on a tie the earlier size
            // is kept.
            int diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }
}
