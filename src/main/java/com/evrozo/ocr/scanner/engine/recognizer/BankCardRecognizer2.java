/*
 * Recognizes bank-card fields in camera preview frames and in still images with the supplied
 * TRECAPI engine, and returns them in an InfoCollection or null. Both paths decode to an RGB_565
 * bitmap, apply WztUtils.defaultTransform, load the bitmap with TR_LoadMemBitMap, run TR_RECOCR,
 * read the fields and end with TR_FreeImage. Preview frames first go through an edge check against
 * the framing rectangle and are recognized only on certain codes. Still images skip that check and
 * may be cropped to the rectangle instead. Both methods share the result field.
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

public class BankCardRecognizer2 implements Recognizer {

    private static final String logTag = "h";

    /**
     * Both methods set this to null first, so any early return or failed check yields null and
     * never an earlier frame's result.
     */
    InfoCollection result = null;

    @Override
    public InfoCollection recognizePreview(byte[] bytes, int width, int height, Context context, TRECAPI api) throws RuntimeException {


        result = null;
        // BitmapFactory cannot decode raw NV21, so the frame is first compressed to a JPEG at full
        // quality and then decoded as RGB_565, which takes two bytes per pixel; a 1280x720 frame
        // becomes about 1.8 MB.
        YuvImage yuvimage = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);// JPG图片的质量[0-100],100最高
        BitmapFactory.Options options_data = new BitmapFactory.Options();
        options_data.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap sourceDataBitmap = null;

        try {
            sourceDataBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options_data);

            // The caught IOException can only come from flush; an OutOfMemoryError while decoding
            // also ends the call with null.
            baos.flush();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }

        // This rectangle is used below without a null check, so it must exist whenever preview
        // frames arrive.
        Rect frameRect = CameraFramer.getFramingRect();
        Bitmap bitmap = WztUtils.transformBitmap(sourceDataBitmap, WztUtils.defaultTransform);
        // On a failed load the method returns without calling TR_FreeImage; every path after a
        // successful load reaches TR_FreeImage.
        if (api.TR_LoadMemBitMap(bitmap) == TStatus.TR_FAIL) {
            Logger.logDebug("engine load bitmap faild");
            return result;
        }
        // The check runs against the transformed bitmap, so the rectangle's coordinates are taken
        // in that bitmap's space.
        int ret = api.TR_BankJudgeExist4Margin(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);

        ScannerActivity activity = (ScannerActivity) context;
        // Each checked frame updates the viewfinder's alignment line, whether or not recognition
        // follows.
        activity.getViewfinderView().setAlignmentLine(ret);
        Logger.logDebug("finded ret:" + ret);
        // 边界判定结果为 15、7、11、13 时才进行识别
        if (ret == 15 || ret == 7 || ret == 11 || ret == 13) {
            TStatus recStatus = api.TR_RECOCR();
            Logger.logDebug("recStatus:" + recStatus);
            // This state is checked before recStatus, so TR_FAIL here discards the frame even when
            // TR_RECOCR returned TR_OK; the image is freed before this early return.
            if (api.TR_GetCardNumState() == TStatus.TR_FAIL) {
                Logger.logDebug("status check faild");
                api.TR_FreeImage();
                return result;
            }
            if (recStatus != null && recStatus == TStatus.TR_OK) {
                String bankname = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_NAME);
                String banknum = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_NUM);
                String bankshortnum = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_SHORTNUM);
                String bankDate = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_PERIOD);
                String bankMRCcode = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_BANKNUM);
                String bankAllinfo = api.TR_GetOCRStringBuf();


                // One of number or name is enough to build a result; the other fields may still be
                // null.
                if (banknum != null || bankname != null) {
                    long cTime = System.currentTimeMillis();
                    result = new InfoCollection();
                    int[] values = new int[4];
                    values[0] = frameRect.left;
                    values[1] = frameRect.top;
                    values[2] = frameRect.right;
                    values[3] = frameRect.bottom;
                    // Only the preview path stores the frame bounds, in the order left, top,
                    // right, bottom.
                    result.setFramingRectIntArr(values);
                    result.setFieldString(TFieldID.SSC_NAME, bankname);
                    result.setFieldString(TFieldID.SSC_NUM, banknum);
                    result.setFieldString(TFieldID.SSC_SHORTNUM, bankshortnum);
                    result.setFieldString(TFieldID.SSC_PERIOD, bankDate);
                    result.setFieldString(TFieldID.SSC_BANKNUM, bankMRCcode);
                    result.setAllinfo(bankAllinfo);

                    if (((ScannerActivity) context).saveSourceBitmap) {
                        WztUtils.saveBitmap(context, bitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                    }
                    // This static field exposes the recognized bitmap to code outside this class.
                    ScannerActivity.recognizedBitmap = bitmap;
                }
            }
        }
        api.TR_FreeImage();

        return result;
    }

    @Override
    public InfoCollection recognizeImage(byte[] imageBytes, int width, int height, Context context, TRECAPI api) throws RuntimeException {

        result = null;

        // Still images arrive already encoded, so they skip the NV21-to-JPEG step.
        BitmapFactory.Options options_data = new BitmapFactory.Options();
        options_data.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap imageBitmap = null;
        try {
            imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options_data);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return result;
        }
        imageBitmap = WztUtils.transformBitmap(imageBitmap, WztUtils.defaultTransform);
        ScannerActivity activity = (ScannerActivity) context;

        // Cropping follows the transform, so a rectangle of left 100, top 200, right 900, bottom
        // 700 cuts an 800x500 region from the transformed bitmap; if it reaches past the bitmap,
        // createBitmap throws and the uncropped bitmap is kept.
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

        // Neither an edge check nor a card-number state check comes before this, so any TR_OK
        // status leads straight to reading the fields.
        TStatus recStatus = api.TR_RECOCR();

        if (recStatus != null && recStatus == TStatus.TR_OK) {
            String bankname = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_NAME);
            String banknum = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_NUM);
            String bankshortnum = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_SHORTNUM);
            String bankDate = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_PERIOD);
            String bankMRCcode = api.TR_GetOCRFieldStringBuf(TFieldID.SSC_BANKNUM);
            String bankAllinfo = api.TR_GetOCRStringBuf();


            if (banknum != null || bankname != null) {
                long nTime = System.currentTimeMillis();
                result = new InfoCollection();
                result.setFieldString(TFieldID.SSC_NAME, bankname);
                result.setFieldString(TFieldID.SSC_NUM, banknum);
                result.setFieldString(TFieldID.SSC_SHORTNUM, bankshortnum);
                result.setFieldString(TFieldID.SSC_PERIOD, bankDate);
                result.setFieldString(TFieldID.SSC_BANKNUM, bankMRCcode);
                result.setAllinfo(bankAllinfo);

                if (((ScannerActivity) context).saveSourceBitmap) {
                    WztUtils.saveBitmap(context, imageBitmap, "sourceBitmap", WztUtils.Extension.png, 100);
                }
                ScannerActivity.recognizedBitmap = imageBitmap;
            }
        }
        // This line is reached on every path after a successful load.
        api.TR_FreeImage();
        return result;

    }
}
