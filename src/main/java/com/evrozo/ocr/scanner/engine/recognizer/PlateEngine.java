/*
 * Reads a vehicle plate number and plate color from a camera preview frame or an encoded still
 * image with the TRECAPI engine. Both methods decode and zoom the input as the ID card engine
 * does, load it, run TR_RECOCR, copy the LPR fields and the full text into an InfoCollection, and
 * free the engine image at the end. The preview path also reports the edge check code to the
 * finder view but does not gate on it, and it requires a successful card-number state and a
 * non-empty number. On success the source bitmap is saved when saveImages is set and published
 * through ScannerActivity.sourceBitmap.
 */
package com.evrozo.ocr.scanner.engine.recognizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.idcard.TFieldID;
import com.idcard.TRECAPI;
import com.idcard.TStatus;
import com.jf.lib.log.Logger;
import com.evrozo.ocr.scanner.ScannerActivity;
import com.evrozo.ocr.scanner.camera.CameraFramer;
import com.evrozo.ocr.scanner.common.WztUtils;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.Recognizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PlateEngine implements Recognizer {

    private static final String TAG = "f";
    /**
     * Reset to null at the start of each call, so every early exit returns null.
     */
    InfoCollection result = null;

    @Override
    public InfoCollection recognizePreview(byte[] data, int width, int height, Context context, TRECAPI mTrecApi) throws RuntimeException {
        result = null;
        // NV21 preview data is re-encoded as a full-frame JPEG at quality 100 so BitmapFactory can
        // decode it into an RGB_565 bitmap; an OutOfMemoryError returns null.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, os);
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            bitmap = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length, options);
            os.flush();
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
        Rect rect = CameraFramer.getFramingRect();
        Bitmap bitmapZoom = WztUtils.zoomBitmap(bitmap, WztUtils.zoomScale);
        TStatus mTRloadImage = mTrecApi.TR_LoadMemBitMap(bitmapZoom);
        if (mTRloadImage == TStatus.TR_FAIL) {
            Logger.logDebug("engine load bitmap faild");
            return result;
        }
        // Here the edge check only drives the alignment lines; recognition below runs whatever
        // code comes back.
        int ret = mTrecApi.TR_BankJudgeExist4Margin(rect.left, rect.top, rect.right, rect.bottom);
        ScannerActivity mScannerActivity = (ScannerActivity) context;
        mScannerActivity.getFinderView().setAlignmentLine(ret);
        Logger.logDebug("finded ret:" + ret);

        TStatus recStatus = mTrecApi.TR_RECOCR();
        Logger.logDebug("recStatus:" + recStatus);

        if (recStatus != null && recStatus == TStatus.TR_OK) {
            // Both the recognition status and the card-number state must be TR_OK, each checked
            // for null, before any field is read.
            TStatus status = mTrecApi.TR_GetCardNumState();
            if (status != null && status == TStatus.TR_OK) {
                String LPR_NUM = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.LPR_NUM);
                String LPR_PLATECOLOR = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.LPR_PLATECOLOR);
                String allInfo = mTrecApi.TR_GetOCRStringBuf();
                // An empty number counts as no plate, so the result stays null.
                if (LPR_NUM != null && !"".equals(LPR_NUM)) {
                    result = new InfoCollection();
                    // Only preview results store the framing rectangle.
                    result.setFramingRectIntArr(new int[]{rect.left, rect.top, rect.right, rect.bottom});
                    result.setFieldString(TFieldID.LPR_NUM, LPR_NUM);
                    result.setFieldString(TFieldID.LPR_PLATECOLOR, LPR_PLATECOLOR);
                    result.setAllinfo(allInfo);

                    if (mScannerActivity.saveImages) {
                        WztUtils.saveBitmap(context, bitmapZoom, "sourceBitmap", WztUtils.Extension.png, 100);
                    }
                    ScannerActivity.sourceBitmap = bitmapZoom;
                }
            }
        }

        // Freed on every path past a successful load, whether or not a plate was found.
        mTrecApi.TR_FreeImage();
        return result;
    }

    @Override
    public InfoCollection recognizeImage(byte[] data, int width, int height, Context context, TRECAPI mTrecApi) throws RuntimeException {
        result = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return result;
        }
        Bitmap bitmapZoom = WztUtils.zoomBitmap(bitmap, WztUtils.zoomScale);

        ScannerActivity mScannerActivity = (ScannerActivity) context;

        // If cropping throws, the error is printed and the uncropped zoomed bitmap is loaded
        // instead; a null rectangle skips the crop.
        if (mScannerActivity.cropToFrame) {
            Rect rect = CameraFramer.getFramingRect();
            if (null != rect) {
                try {
                    bitmapZoom = Bitmap.createBitmap(bitmapZoom, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        TStatus mTRloadImage = mTrecApi.TR_LoadMemBitMap(bitmapZoom);
        if (mTRloadImage == TStatus.TR_FAIL) {
            Logger.logDebug("engine load bitmap faild");
            return result;
        }
        TStatus recStatus = mTrecApi.TR_RECOCR();

        // This path checks only the recognition status, not the card-number state.
        if (recStatus != null && recStatus == TStatus.TR_OK) {
            String LPR_NUM = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.LPR_NUM);
            String LPR_PLATECOLOR = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.LPR_PLATECOLOR);
            String allInfo = mTrecApi.TR_GetOCRStringBuf();
            // Only null is rejected here, so an empty number still produces a result, unlike the
            // preview path.
            if (LPR_NUM != null) {
                result = new InfoCollection();
                result.setFieldString(TFieldID.LPR_NUM, LPR_NUM);
                result.setFieldString(TFieldID.LPR_PLATECOLOR, LPR_PLATECOLOR);
                result.setAllinfo(allInfo);
                if (mScannerActivity.saveImages) {
                    WztUtils.saveBitmap(context, bitmapZoom, "sourceBitmap", WztUtils.Extension.png, 100);
                }
                ScannerActivity.sourceBitmap = bitmapZoom;
            }
        }
        mTrecApi.TR_FreeImage();

        return result;
    }

}
