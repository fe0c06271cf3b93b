/*
 * Turns a camera preview frame or an encoded still image into an InfoCollection of ID card fields
 * using the TRECAPI engine passed in by the caller. Both methods decode the input to an RGB_565
 * bitmap, scale it by WztUtils.zoomScale and load it into the engine. They then run TR_RECOCR and
 * read the fields, the head image and the card type back from the engine, so loading must come
 * before recognition and reads, and TR_FreeImage closes each pass that got past loading. The
 * context must be a ScannerActivity, whose checkCopy, useFieldImage, saveImages and cropToFrame
 * flags steer the steps. On success the chosen source bitmap and head bitmap are published through
 * its static fields.
 */
package com.evrozo.ocr.scanner.engine.recognizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPI;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.jf.lib.log.Logger;
import com.evrozo.ocr.scanner.ScannerActivity;
import com.evrozo.ocr.scanner.camera.CameraFramer;
import com.evrozo.ocr.scanner.common.WztUtils;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.Recognizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class IdCardEngine implements Recognizer {

    private static final String TAG = "e";
    /**
     * Holds the outcome of the latest call; each method resets it to null first, so any early
     * return yields null instead of an earlier card's data.
     */
    InfoCollection result = null;

    @Override
    public InfoCollection recognizePreview(byte[] data, int width, int height, Context context, TRECAPI mTrecApi) throws RuntimeException {
        result = null;

        // The preview buffer is read as NV21 and re-encoded as a JPEG over the whole frame, from
        // (0, 0) to (width, height), because BitmapFactory cannot decode raw NV21.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, os);
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel, so a 1280x720 frame needs 1,843,200 bytes; an
        // OutOfMemoryError while decoding returns null.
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

        // kept until the result object exists
        Integer id_card_status = null;

        // The framing rectangle serves twice: as the margins for the edge check and, copied into
        // an int array, in the result.
        Rect rect = CameraFramer.getFramingRect();
        Bitmap bitmapZoom = WztUtils.zoomBitmap(bitmap, WztUtils.zoomScale);

        // A TR_FAIL load returns null without calling TR_FreeImage, since nothing was loaded.
        TStatus mTRloadImage = mTrecApi.TR_LoadMemBitMap(bitmapZoom);
        if (mTRloadImage == TStatus.TR_FAIL) {
            Logger.logDebug("engine load bitmap faild");
            return result;
        }
        int ret = mTrecApi.TR_BankJudgeExist4Margin(rect.left, rect.top, rect.right, rect.bottom);
        // The cast throws ClassCastException if the context is not a ScannerActivity.
        ScannerActivity mScannerActivity = (ScannerActivity) context;
        mScannerActivity.getFinderView().setAlignmentLine(ret);
        Logger.logDebug("finded ret:" + ret);

        // Recognition runs only for codes 15, 7, 11 or 13; any other code skips straight to
        // TR_FreeImage and the method returns null.
        if (ret == 15 || ret == 7 || ret == 11 || ret == 13) {
            TStatus recStatus = mTrecApi.TR_RECOCR();
            Logger.logDebug("recStatus:" + recStatus);
            // A failing card-number state ends the pass early, so the image is freed here before
            // returning null.
            if (mTrecApi.TR_GetCardNumState() == TStatus.TR_FAIL) {
                Logger.logDebug("status check faild");

                mTrecApi.TR_FreeImage();
                return result;
            }

            // id_card_status is set only when checkCopy is on and recognition succeeded; otherwise
            // it stays null and setImageProperty is skipped.
            if (recStatus != null && recStatus == TStatus.TR_OK) {
                if (mScannerActivity.checkCopy) {
                    id_card_status = mTrecApi.TR_GetParam(TParam.T_SET_CHECKCOPY_MODE);
                }
                if (mScannerActivity.useFieldImage) {
                    // With useFieldImage, the engine's field image, decoded up to its reported
                    // size, replaces the zoomed frame as the bitmap later saved and published. If
                    // the buffer is empty, or decoding fails or yields null, the zoomed frame is
                    // kept.
                    byte[] imgData = mTrecApi.TR_GetFieldImage(TFieldID.TMAX);
                    int len = mTrecApi.TR_GetFieldImageSize();
                    if (len > 0 && imgData != null && imgData.length > 0) {
                        try {
                            Bitmap fieldBitmap = BitmapFactory.decodeByteArray(imgData, 0, len);
                            if (fieldBitmap != null) {
                                bitmapZoom = fieldBitmap;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (recStatus != null && recStatus == TStatus.TR_OK) {
                // All fields are read before the number is checked; only a non-null number
                // produces a result, and an empty string still counts.
                String num = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.NUM);
                String name = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.NAME);
                String birthday = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.BIRTHDAY);
                String address = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.ADDRESS);
                String folk = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.FOLK);
                String sex = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.SEX);
                String period = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.PERIOD);
                String issue = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.ISSUE);

                String allInfo = mTrecApi.TR_GetOCRStringBuf();

                TengineID eId = mTrecApi.TR_GetCardType();

                if (num != null) {

                    long startTime = System.currentTimeMillis();
                    // The head image is decoded up to the size the engine reports rather than the
                    // array length. A missing or undecodable one leaves headBitmap null, and that
                    // null is still stored and passed to saveBitmap.
                    byte[] headimg = mTrecApi.TR_GetHeadImgBuf();
                    int len = mTrecApi.TR_GetHeadImgBufSize();
                    Bitmap headBitmap = null;
                    if (len > 0 && headimg != null && headimg.length > 0) {
                        try {
                            headBitmap = BitmapFactory.decodeByteArray(headimg, 0, len);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result = new InfoCollection();
                    if (id_card_status != null) {
                        result.setImageProperty(id_card_status);
                    }
                    result.setFramingRectIntArr(new int[]{rect.left, rect.top, rect.right, rect.bottom});
                    result.setFieldString(TFieldID.NAME, name);
                    result.setFieldString(TFieldID.SEX, sex);
                    result.setFieldString(TFieldID.FOLK, folk);
                    result.setFieldString(TFieldID.BIRTHDAY, birthday);
                    result.setFieldString(TFieldID.ADDRESS, address);
                    result.setFieldString(TFieldID.NUM, num);
                    result.setFieldString(TFieldID.PERIOD, period);
                    result.setFieldString(TFieldID.ISSUE, issue);
                    result.setAllinfo(allInfo);

                    // TIDCARD2 maps to IDFRONT, TIDCARDBACK to IDBACK, and any other type,
                    // including null, to IDNONE.
                    if (eId != null && (eId == TengineID.TIDCARD2 || eId == TengineID.TIDCARDBACK)) {
                        result.setIdCardType(eId == TengineID.TIDCARD2 ? InfoCollection.IDCardType.IDFRONT : InfoCollection.IDCardType.IDBACK);
                    } else {
                        result.setIdCardType(InfoCollection.IDCardType.IDNONE);
                    }
                    if (mScannerActivity.saveImages) {
                        WztUtils.saveBitmap(context, bitmapZoom, "sourceBitmap", WztUtils.Extension.png, 100);
                        WztUtils.saveBitmap(context, headBitmap, "smallBitmap", WztUtils.Extension.png, 100);
                    }

                    // These static fields are assigned only on a successful read, so a failed pass
                    // leaves the previous bitmaps in place.
                    ScannerActivity.sourceBitmap = bitmapZoom;
                    ScannerActivity.smallBitmap = headBitmap;
                }
            }
        }
        // Reached whether recognition succeeded or failed, and also when the edge code fails the
        // gate.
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
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            return result;
        }
        Bitmap bitmapZoom = WztUtils.zoomBitmap(bitmap, WztUtils.zoomScale);

        ScannerActivity mScannerActivity = (ScannerActivity) context;
        // kept until the result object exists
        Integer id_card_status = null;


        // With cropToFrame the zoomed bitmap is cut to the framing rectangle: for left 100, top
        // 200, right 700 and bottom 600, the crop starts at (100, 200) and is 600 by 400. A
        // rectangle reaching outside the bitmap throws and returns null before anything is loaded,
        // while a null rectangle leaves the bitmap uncropped.
        if (mScannerActivity.cropToFrame) {
            Rect rect = CameraFramer.getFramingRect();
            if (null != rect) {
                try {
                    bitmapZoom = Bitmap.createBitmap(bitmapZoom, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
        }

        TStatus mTRloadImage = mTrecApi.TR_LoadMemBitMap(bitmapZoom);
        if (mTRloadImage == TStatus.TR_FAIL) {
            Logger.logDebug("engine load bitmap faild");
            return result;
        }

        // Unlike the preview path, no card-number state check follows recognition here.
        TStatus recStatus = mTrecApi.TR_RECOCR();

        if (recStatus != null && recStatus == TStatus.TR_OK) {
            if (mScannerActivity.checkCopy) {
                id_card_status = mTrecApi.TR_GetParam(TParam.T_SET_CHECKCOPY_MODE);
            }
            if (mScannerActivity.useFieldImage) {
                byte[] imgData = mTrecApi.TR_GetFieldImage(TFieldID.TMAX);
                int len = mTrecApi.TR_GetFieldImageSize();
                if (len > 0 && imgData != null && imgData.length > 0) {
                    try {
                        Bitmap fieldBitmap = BitmapFactory.decodeByteArray(imgData, 0, len);
                        if (fieldBitmap != null) {
                            bitmapZoom = fieldBitmap;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (recStatus != null && recStatus == TStatus.TR_OK) {
            String num = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.NUM);
            String name = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.NAME);
            String birthday = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.BIRTHDAY);
            String address = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.ADDRESS);
            String folk = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.FOLK);
            String sex = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.SEX);
            String period = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.PERIOD);
            String issue = mTrecApi.TR_GetOCRFieldStringBuf(TFieldID.ISSUE);

            String allInfo = mTrecApi.TR_GetOCRStringBuf();

            TengineID eId = mTrecApi.TR_GetCardType();

            // As in the preview path, only a non-null number builds a result and publishes the
            // bitmaps.
            if (num != null) {
                long startTime = System.currentTimeMillis();
                byte[] headimg = mTrecApi.TR_GetHeadImgBuf();
                int len = mTrecApi.TR_GetHeadImgBufSize();
                Bitmap headBitmap = null;
                if (len > 0 && headimg != null && headimg.length > 0) {
                    try {
                        headBitmap = BitmapFactory.decodeByteArray(headimg, 0, len);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                result = new InfoCollection();
                if (id_card_status != null) {
                    result.setImageProperty(id_card_status);
                }
                result.setFieldString(TFieldID.NAME, name);
                result.setFieldString(TFieldID.SEX, sex);
                result.setFieldString(TFieldID.FOLK, folk);
                result.setFieldString(TFieldID.BIRTHDAY, birthday);
                result.setFieldString(TFieldID.ADDRESS, address);
                result.setFieldString(TFieldID.NUM, num);
                result.setFieldString(TFieldID.PERIOD, period);
                result.setFieldString(TFieldID.ISSUE, issue);
                result.setAllinfo(allInfo);
                if (eId != null && (eId == TengineID.TIDCARD2 || eId == TengineID.TIDCARDBACK)) {
                    result.setIdCardType(eId == TengineID.TIDCARD2 ? InfoCollection.IDCardType.IDFRONT : InfoCollection.IDCardType.IDBACK);
                } else {
                    result.setIdCardType(InfoCollection.IDCardType.IDNONE);
                }

                if (mScannerActivity.saveImages) {
                    WztUtils.saveBitmap(context, bitmapZoom, "sourceBitmap", WztUtils.Extension.png, 100);
                    WztUtils.saveBitmap(context, headBitmap, "smallBitmap", WztUtils.Extension.png, 100);
                }

                ScannerActivity.sourceBitmap = bitmapZoom;
                ScannerActivity.smallBitmap = headBitmap;
            }

        }
        mTrecApi.TR_FreeImage();

        return result;
    }
}
