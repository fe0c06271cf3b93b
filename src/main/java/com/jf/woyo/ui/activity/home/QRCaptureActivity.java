/*
 * Scans codes with the camera and hands the decoded text back to the caller as an activity result.
 * The camera opens in onResume and closes in onPause. Because the preview surface may not exist
 * yet, opening waits for surfaceCreated unless hasSurface shows the surface survived a pause. A
 * CaptureActivityHandler, created after the driver opens, runs decoding and calls onDecode.
 * onDecode then beeps and vibrates, stops the camera, and finishes with the text stored under
 * "scan_result". The beep is skipped when the ringer is not in normal mode.
 */
package com.jf.woyo.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jf.lib.log.Logger;
import com.jf.lib.zxing.callback.CaptureCallback;
import com.jf.lib.zxing.camera.CameraManager;
import com.jf.lib.zxing.decoding.CaptureActivityHandler;
import com.jf.lib.zxing.decoding.InactivityTimer;
import com.jf.lib.zxing.view.ViewfinderView;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

import java.io.IOException;
import java.util.Vector;

/**
 * Describe：二维码识别 Activity
 *
 */
public class QRCaptureActivity extends BaseActivity implements SurfaceHolder.Callback,
        CaptureCallback, DefaultTitleView.TitleClickListener{

    @BindView(R.id.title_view) DefaultTitleView mTitleView;
    @BindView(R.id.viewfinder_view) ViewfinderView mViewfinderView;
    @BindView(R.id.preview_view) SurfaceView mSurfaceView;

    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether startCamera can open
     * the camera at once or must wait for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    private boolean vibrateEnabled;
    private boolean beepEnabled;
    private String characterSet;
    /**
     * Null while the camera is stopped, so getHandler can return null to its callers.
     */
    private CaptureActivityHandler captureHandler;
    private Vector<BarcodeFormat> decodeFormats;

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, QRCaptureActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);

        // CameraManager.init must run before the CameraManager.get() calls in startCamera and
        // stopCamera.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public Handler getHandler() {
        return getCaptureHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCamera();
    }

    @Override
    protected void onDestroy() {
        // Also releases the beep player; initBeep creates a new one on demand.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 停止扫描
     */
    private void stopCamera() {
        if (captureHandler != null) {
            // The handler is shut down before the driver closes, so decoding stops before the
            // camera is released.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    /**
     * 开始扫描
     */
    private void startCamera() {
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Only ever set to null in this class, so the handler is always built with null formats
        // and character set.
        decodeFormats = null;
        characterSet = null;

        beepEnabled = true;
        // 判断铃声模式
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent or vibrate ringer mode turns off the beep only; vibration stays enabled.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            beepEnabled = false;
        }
        initBeep();
        vibrateEnabled = true;
    }

    /**
     * 初始化相机
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // If opening fails, the error is logged and the method returns without creating a handler,
        // so no scanning takes place.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            Logger.logError("initCamera IOException" + ioe.getMessage());
            return;
        } catch (RuntimeException e) {
            Logger.logError("initCamera RuntimeException" + e.getMessage());
            return;
        }
        // Created once per camera session; stopCamera sets it to null, so the next resume builds a
        // new one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * 初始化声音
     */
    private void initBeep() {
        // The player is created once and reused across resumes, and only when the beep is enabled
        // at that moment.
        if (beepEnabled && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.2f, 0.2f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // If the sound cannot be loaded the player is discarded, and playBeepAndVibrate
                // then skips the sound.
                beepPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (beepEnabled && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms.
            vibrator.vibrate(200);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the same prepared player can start again for the next
            // beep.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops the camera from being opened twice if this callback fires again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next startCamera wait for a new surface.
        hasSurface = false;
    }

    public CaptureActivityHandler getCaptureHandler() {
        return captureHandler;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    @Override
    public void drawViewfinder() {
        mViewfinderView.drawViewfinder();
    }

    @Override
    public void onDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        // The camera stops before the screen finishes so that no further decode is delivered.
        stopCamera();
        String result = rawResult.getText();
        handleDecode(result);
    }

    private void handleDecode(String result) {
        Logger.logDebug("handleDecode", "扫描结果是 " + result);
        // Empty text shows a toast and finishes without setting a result, so the caller receives
        // the default RESULT_CANCELED.
        if (TextUtils.isEmpty(result)){
            Toast.makeText(this, R.string.scan_result_empty, Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent();
            intent.putExtra("scan_result", result);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void setCaptureResult(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    @Override
    public void finishCapture() {
        finish();
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public Context getContext() {
        return this;
    }

}
