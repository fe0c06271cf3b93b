/*
 * Recognizes passport fields in camera preview frames and in still images with the supplied
 * TRECAPI engine, and returns them in an InfoCollection or null. Each call decodes to an RGB_565
 * bitmap, applies WztUtils.defaultTransform, loads it with TR_LoadMemBitMap, runs TR_RECOCR, reads
 * eleven passport fields and the whole OCR string, then calls TR_FreeImage. Preview frames first
 * pass TR_BankJudgeExist4Margin against the framing rectangle. That code drives the viewfinder's
 * alignment line and decides whether recognition runs. Still images skip the check and may be
 * cropped to the rectangle. A result needs both the passport number and the name.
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

/**
 * 护照识别器
 */
public class PassportRecognizer implements Recognizer {

    private static final String logTag = "g";

    /**
     * This field is shared by both methods and cleared at the start of each call, so null is
     * returned unless that call builds a new collection.
     */
    InfoCollection result = null;

    @Override
    public InfoCollection recognizePreview(byte[] bytes, int width, int height, Context context, TRECAPI api) throws RuntimeException {


        result = null;
        // The preview buffer is read as NV21 and compressed to a JPEG at quality 100, because
        // BitmapFactory decodes JPEG but not raw NV21.
        YuvImage yuvimage = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);// JPG图片的质量[0-100],100最高
        BitmapFactory.Options options_data = new BitmapFactory.Options();
        // RGB_565 halves memory compared with ARGB_8888 and drops the alpha channel, which the
        // engine input here does not need.
        options_data.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap sourceDataBitmap = null;

        try {
            sourceDataBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options_data);

            // The IOException branch covers this flush; the OutOfMemoryError branch covers
            // decoding. Both end the call with null before anything is loaded into the engine.
            baos.flush();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }

        // The rectangle is read before the transform and used unchecked in the edge check and in
        // the stored bounds, so it must be non-null for preview frames.
        Rect frameRect = CameraFramer.getFramingRect();
        Bitmap bitmap = WztUtils.transformBitmap(sourceDataBitmap, WztUtils.defaultTransform);
        // If the load fails the engine holds no image, so the method returns without TR_FreeImage.
        if (api.TR_LoadMemBitMap(bitmap) == TStatus.TR_FAIL) {
            Logger.logDebug("engine load bitmap faild");
            return result;
        }
        // The returned code goes to the viewfinder on every frame, whether or not recognition
        // follows.
        int ret = api.TR_BankJudgeExist4Margin(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);

        // The Context must be a ScannerActivity; any other type makes this cast throw
        // ClassCastException.
        ScannerActivity activity = (ScannerActivity) context;
        activity.getViewfinderView().setAlignmentLine(ret);
        Logger.logDebug("finded ret:" + ret);
        // 边界判定结果为 15、7、11、13 时才进行识别
        if (ret == 15 || ret == 7 || ret == 11 || ret == 13) {
            TStatus recStatus = api.TR_RECOCR();
            Logger.logDebug("recStatus:" + recStatus);
            // A TR_FAIL card-number state overrides a successful TR_RECOCR and frees the image
            // before returning null.
            if (api.TR_GetCardNumState() == TStatus.TR_FAIL) {
                Logger.logDebug("status check faild");
                api.TR_FreeImage();
                return result;
            }
            if (recStatus != null && recStatus == TStatus.TR_OK) {
                // Fields are read only after TR_RECOCR reports TR_OK, and all come from the same
                // recognition run.
                String passportnum = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PASNO);
                String passportname = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_NAME);
                String passportsex = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_SEX);
                String passportid = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_IDCARDNUM);
                String passportbirth = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_BIRTH);
                String passportbirthlocation = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PLACE_BIRTH);
                String passportdatebegin = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_DATE_ISSUE);
                String passportdateend = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_DATE_EXPIRY);
                String passportauthority = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PLACE_ISSUE);
                String passportnational = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_NATION_NAME);
                String passportMRC = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_MACHINE_RCODE);
                String passportAllinfo = api.TR_GetOCRStringBuf();


                // Both number and name are required. A read with the number but no name returns
                // null, even when the other nine fields were filled.
                if (passportnum != null && passportname != null) {
                    result = new InfoCollection();
                    int[] values = new int[4];
                    values[0] = frameRect.left;
                    values[1] = frameRect.top;
                    values[2] = frameRect.right;
                    values[3] = frameRect.bottom;
                    // The bounds are stored as left, top, right, bottom so the caller can relate
                    // the result to the on-screen frame.
                    result.setFramingRectIntArr(values);
                    result.setFieldString(TFieldID.PAS_PASNO, passportnum);
                    result.setFieldString(TFieldID.PAS_NAME, passportname);
                    result.setFieldString(TFieldID.PAS_SEX, passportsex);
                    result.setFieldString(TFieldID.PAS_IDCARDNUM, passportid);
                    result.setFieldString(TFieldID.PAS_BIRTH, passportbirth);
                    result.setFieldString(TFieldID.PAS_PLACE_BIRTH, passportbirthlocation);
                    result.setFieldString(TFieldID.PAS_DATE_ISSUE, passportdatebegin);
                    result.setFieldString(TFieldID.PAS_DATE_EXPIRY, passportdateend);
                    result.setFieldString(TFieldID.PAS_PLACE_ISSUE, passportauthority);
                    result.setFieldString(TFieldID.PAS_NATION_NAME, passportnational);
                    result.setFieldString(TFieldID.PAS_MACHINE_RCODE, passportMRC);

                    result.setAllinfo(passportAllinfo);

                    // When the activity's saveSourceBitmap flag is set, the transformed bitmap
                    // used for recognition is passed to WztUtils.saveBitmap as a PNG named
                    // sourceBitmap.
                    if (((ScannerActivity) context).saveSourceBitmap) {
                        WztUtils.saveBitmap(context, bitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                    }
                    // Other code can read the last recognized bitmap through this static field on
                    // ScannerActivity.
                    ScannerActivity.recognizedBitmap =bitmap;
                }
            }
        }
        // Rejected edge-check codes, failed recognition and built results all end here, so the
        // engine's image is released once per successful load.
        api.TR_FreeImage();

        return result;
    }

    @Override
    public InfoCollection recognizeImage(byte[] imageBytes, int width, int height, Context context, TRECAPI api) throws RuntimeException {

        result = null;

        BitmapFactory.Options options_data = new BitmapFactory.Options();
        options_data.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap imageBitmap = null;
        try {
            // Still-image bytes are decoded directly; no NV21 conversion is needed.
            imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options_data);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return result;
        }
        imageBitmap = WztUtils.transformBitmap(imageBitmap, WztUtils.defaultTransform);

        ScannerActivity activity = (ScannerActivity) context;

        // Cropping happens after the transform, so the rectangle is applied in the transformed
        // bitmap's coordinates. A rectangle of left 50, top 80, right 650, bottom 480 yields a
        // 600x400 bitmap. If it falls outside the bitmap, createBitmap throws, the exception is
        // printed and the full bitmap is used.
        if(activity.cropToFrame){
            Rect frameRect = CameraFramer.getFramingRect();
            if (frameRect != null) {
                //crop
                try {
                    imageBitmap = Bitmap.createBitmap(imageBitmap, frameRect.left, frameRect.top, (frameRect.right - frameRect.left), (frameRect.bottom - frameRect.top));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        if (api.TR_LoadMemBitMap(imageBitmap) == TStatus.TR_FAIL) {
            Logger.logDebug("engine load bitmap faild");
            return result;
        }


        // Recognition runs at once, with no edge check and no card-number state check.
        TStatus recStatus = api.TR_RECOCR();
        if (recStatus != null && recStatus == TStatus.TR_OK) {
            String passportnum = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PASNO);
            String passportname = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_NAME);
            String passportsex = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_SEX);
            String passportid = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_IDCARDNUM);
            String passportbirth = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_BIRTH);
            String passportbirthlocation = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PLACE_BIRTH);
            String passportdatebegin = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_DATE_ISSUE);
            String passportdateend = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_DATE_EXPIRY);
            String passportauthority = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_PLACE_ISSUE);
            String passportnational = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_NATION_NAME);
            String passportMRC = api.TR_GetOCRFieldStringBuf(TFieldID.PAS_MACHINE_RCODE);
            String passportAllinfo = api.TR_GetOCRStringBuf();

            // The same rule as the preview path: number and name must both be present. No framing
            // rectangle is stored here.
            if (passportnum != null && passportname != null) {
                result = new InfoCollection();

                result.setFieldString(TFieldID.PAS_PASNO, passportnum);
                result.setFieldString(TFieldID.PAS_NAME, passportname);
                result.setFieldString(TFieldID.PAS_SEX, passportsex);
                result.setFieldString(TFieldID.PAS_IDCARDNUM, passportid);
                result.setFieldString(TFieldID.PAS_BIRTH, passportbirth);
                result.setFieldString(TFieldID.PAS_PLACE_BIRTH, passportbirthlocation);
                result.setFieldString(TFieldID.PAS_DATE_ISSUE, passportdatebegin);
                result.setFieldString(TFieldID.PAS_DATE_EXPIRY, passportdateend);
                result.setFieldString(TFieldID.PAS_PLACE_ISSUE, passportauthority);
                result.setFieldString(TFieldID.PAS_NATION_NAME, passportnational);
                result.setFieldString(TFieldID.PAS_MACHINE_RCODE, passportMRC);

                result.setAllinfo(passportAllinfo);

                if (((ScannerActivity) context).saveSourceBitmap) {
                    WztUtils.saveBitmap(context, imageBitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                }
                ScannerActivity.recognizedBitmap =imageBitmap;
            }
        }
        // This call is reached on every path after a successful load, whether or not a result was
        // built.
        api.TR_FreeImage();
        return result;

    }
}
