/*
 * Opens the default camera once to test it: a null handle or a RuntimeException means unusable,
 * and an opened camera is released in finally before the result is returned.
 */
package com.jf.lib.util;

import android.hardware.Camera;

/**
 * 通过实际打开一次相机来判断相机是否可用（是否真的拿到了相机权限）
 */
public class CameraChecker {

    @SuppressWarnings("deprecation")
    public static boolean isCameraUsable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
