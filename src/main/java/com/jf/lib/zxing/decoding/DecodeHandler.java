/*
 * Runs on the decode thread's looper and turns each DECODE message, which carries an NV21 frame
 * with width and height, into a ZXing luminance source that one reused reader tries against the
 * configured formats. It sends either DECODE_SUCCEEDED with the Result and a thumbnail, or
 * DECODE_FAILED, to the callback's handler, and QUIT stops the looper.
 */
package com.jf.lib.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jf.lib.zxing.callback.CaptureCallback;

import java.util.Map;

/**
 * 在解码线程中解码一帧NV21预览数据，把结果发给CaptureCallback.getHandler()
 */
final class DecodeHandler extends Handler {

    static final int DECODE = 1;
    static final int QUIT = 2;

    private final CaptureCallback callback;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(CaptureCallback callback, Map<DecodeHintType, Object> hints) {
        // Must be constructed on the thread whose looper it will use, as DecodeThread.run does
        // after Looper.prepare.
        super(Looper.myLooper());
        this.callback = callback;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case QUIT:
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * 解码整帧画面。NV21的前width * height个字节即亮度平面，二维码在帧中的方向不影响识别。
     */
    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = null;
        // Guards against a null or short buffer: a 640x480 frame needs at least 307200 bytes, and
        // a failed check is reported as a failed decode.
        if (data != null && data.length >= width * height) {
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // 本帧未识别到，继续下一帧
            } finally {
                // reset clears the reader's per-decode state so the next frame starts fresh,
                // whether or not this frame decoded.
                multiFormatReader.reset();
            }
        }

        Handler handler = callback.getHandler();
        // With no handler the result is dropped instead of sent.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            // source is not null here, because a result can only come from the branch that built
            // it.
            bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP, toBitmap(source));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }

    /**
     * 解码所用画面的灰度缩略图（宽高各为一半）
     */
    private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}
