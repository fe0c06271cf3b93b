/*
 * Runs one camera scan and returns the first recognition to the caller. onCreate reads the engine
 * and recognizer from the intent and builds the preview surface and overlay. onResume opens the
 * camera, chooses the preview size and shares it with CameraFramer and the overlay, and preview
 * starts once both camera and surface exist, whichever comes second. Each frame is lent to the
 * recognizer in a single reused buffer; the first non-null result sets recognized, copies the
 * matching static bitmaps into c, and finishes. onPause always releases the camera.
 */
package com.evrozo.ocr.scanner;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evrozo.ocr.scanner.camera.CameraFramer;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.Recognizer;
import com.evrozo.ocr.scanner.engine.recognizer.BankCardRecognizer;
import com.evrozo.ocr.scanner.engine.recognizer.IdCardEngine;
import com.idcard.TParam;
import com.idcard.TRECAPI;
import com.idcard.TengineID;
import com.jf.lib.log.Logger;

import java.io.IOException;
import java.util.List;

/**
 * Camera scanner started for result. Extras: "TRECAPI" (the started engine), "TengineID" (TIDCARD2 or
 * TIDCARDBACK: ID card, TIDBANK: bank card), "MODE" (1, preview recognition, the only mode there is
 * here), and for ID cards the guides "show_idcard_front", "show_idcard_front_head_icon",
 * "show_idcard_back", "show_idcard_back_country_icon".
 * Every NV21 preview frame goes to the engine's recognizer; the first InfoCollection ends the screen with
 * result code 601 and the extra "info", the card image in c.n and the head photo in c.o. Back, a missing
 * engine or camera end it with RESULT_CANCELED.
 */
public class WOcrActivity extends ScannerActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** 识别成功的结果码 */
    public static final int RESULT_RECOGNIZED = 601;
    /** 预览尺寸的宽不超过此值（与 WztUtils 的缩放上限一致，取景框坐标因此对识别用的图片也成立） */
    private static final int MAX_PREVIEW_WIDTH = 1280;

    /**
     * Passed through to every recognizePreview call and read once for the copy-check setting.
     */
    private TRECAPI api;
    private TengineID engineId;
    private Recognizer recognizer;
    private Camera camera;
    /** 预览界面存在时不为 null */
    private SurfaceHolder surfaceHolder;
    private int previewWidth;
    private int previewHeight;
    /** 已得到结果，之后的帧不再识别 */
    private boolean recognized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        Intent intent = getIntent();
        api = (TRECAPI) intent.getSerializableExtra(TRECAPI.class.getSimpleName());
        engineId = (TengineID) intent.getSerializableExtra(TengineID.class.getSimpleName());
        // Decided before any view is built, so an unsupported engine id ends the screen before the
        // camera is touched.
        recognizer = recognizerFor(engineId);
        if (api == null || recognizer == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The engine may return null, which counts as off; the null test comes first so unboxing
        // cannot throw.
        Integer checkCopyMode = api.TR_GetParam(TParam.T_SET_CHECKCOPY_MODE);
        checkCopy = checkCopyMode != null && checkCopyMode == 1;

        FrameLayout root = new FrameLayout(this);
        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Created here, before onResume opens the camera, because openCamera hands it the preview
        // size.
        viewfinderView = new ViewfinderView(this);
        viewfinderView.setHeadIconShown(intent.getBooleanExtra("show_idcard_front_head_icon", false));
        viewfinderView.setCountryIconShown(intent.getBooleanExtra("show_idcard_back_country_icon", false));
        // Only one hint is shown: the front flag wins over the back flag, and the bank-card hint
        // applies only when neither is set.
        if (intent.getBooleanExtra("show_idcard_front", false)) {
            viewfinderView.setHint("请将身份证人像面放入框内，并对齐边框");
        } else if (intent.getBooleanExtra("show_idcard_back", false)) {
            viewfinderView.setHint("请将身份证国徽面放入框内，并对齐边框");
        } else if (engineId == TengineID.TIDBANK) {
            viewfinderView.setHint("请将银行卡正面放入框内，并对齐边框");
        }
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // Registered after setContentView; surfaceCreated may then arrive before or after the
        // camera opens, and each path starts preview only if the other has already happened.
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * 身份证（正反面）用 IdCardEngine，银行卡用 BankCardRecognizer
     */
    private static Recognizer recognizerFor(TengineID engineId) {
        // Any engine id other than these three gives null, which onCreate treats as a cancel.
        if (engineId == TengineID.TIDCARD2 || engineId == TengineID.TIDCARDBACK) {
            return new IdCardEngine();
        }
        if (engineId == TengineID.TIDBANK) {
            return new BankCardRecognizer();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips reopening after a result has been delivered, or when onCreate already called
        // finish.
        if (!recognized && !isFinishing()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Released before the superclass pause so another app can take the camera while this one
        // is paused.
        closeCamera();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void openCamera() {
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none; both that null and a thrown error end the screen as cancelled.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Logger.logDebug("open camera failed: " + e);
            camera = null;
        }
        if (camera == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // A null size leaves the camera's current preview size in place.
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        try {
            // A rejected parameter set is only logged; the size is read back below, so the rest of
            // the method works with whatever the camera actually uses.
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Logger.logDebug("set camera parameters failed: " + e);
        }
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        // The same size goes to CameraFramer and to the overlay, so the rectangle the recognizers
        // read and the one drawn on screen agree.
        CameraFramer.setPreviewSize(previewWidth, previewHeight);
        viewfinderView.setPreviewSize(previewWidth, previewHeight);

        // 只有一个帧缓冲：识别完一帧再交还，识别期间到来的帧由相机丢弃
        camera.addCallbackBuffer(new byte[previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
        camera.setPreviewCallbackWithBuffer(this);
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    /**
     * 宽不超过 MAX_PREVIEW_WIDTH 的横向尺寸中面积最大的；没有时用相机当前的
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // Drops sizes wider than the limit and portrait sizes, since the screen is locked to
            // landscape.
            if (size.width > MAX_PREVIEW_WIDTH || size.width < size.height) {
                continue;
            }
            // Compares by area, so from 1280x720, 1280x960 and 960x720 the choice is 1280x960
            // (1,228,800 px).
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    private void startPreview() {
        try {
            // The surface must be attached before startPreview; a failure is logged and the screen
            // simply shows no preview.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.logDebug("start preview failed: " + e);
        }
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        // The frame callback is removed before stopping and releasing, so no frame reaches a
        // released camera.
        camera.setPreviewCallbackWithBuffer(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Handles the case where the camera opened before the surface existed.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (camera != null) {
            // Preview stops when the surface goes, but the camera stays open until onPause.
            camera.stopPreview();
        }
    }

    /**
     * 每一帧（NV21，预览尺寸）交给识别器；没有结果时把缓冲交还相机，等下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames that arrive after the result are ignored, and their buffer is not given back.
        if (recognized || data == null) {
            return;
        }
        InfoCollection info = null;
        try {
            // Frame callbacks come on the thread that opened the camera, here the main thread, so
            // recognition runs there and the single buffer stays lent out until it returns.
            info = recognizer.recognizePreview(data, previewWidth, previewHeight, this, api);
        } catch (RuntimeException e) {
            Logger.logDebug("recognize failed: " + e);
        }
        if (info != null) {
            onRecognized(info);
        } else if (camera != null) {
            // Handing the buffer back is what lets the next frame arrive; without it the camera
            // drops every later frame.
            camera.addCallbackBuffer(data);
        }
    }

    private void onRecognized(InfoCollection info) {
        // Set first, so any frame delivered before finish completes is dropped in onPreviewFrame.
        recognized = true;
        // Bank-card recognition leaves its images in lastBitmap and lastSmallBitmap, the ID-card
        // engines in sourceBitmap and smallBitmap.
        if (engineId == TengineID.TIDBANK) {
            c.n = lastBitmap;
            c.o = lastSmallBitmap;
        } else {
            c.n = sourceBitmap;
            c.o = smallBitmap;
        }
        Intent data = new Intent();
        data.putExtra("info", info);
        setResult(RESULT_RECOGNIZED, data);
        finish();
    }
}
