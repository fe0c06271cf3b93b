/*
 * Turns one camera preview frame or one JPEG into vehicle-license fields through the TRECAPI
 * engine. Both methods decode to an RGB_565 bitmap, scale it to WztUtils.targetSize, load it into
 * the engine, run recognition, read ten license fields plus the whole text, and free the engine
 * image at the end. The preview path first has the engine judge the image against the framing rect
 * and recognizes only on some results, while the image path may crop to that rect instead. The
 * plate number decides whether a result is built: the preview path requires it non-empty, and the
 * image path only requires it non-null.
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

public class VehicleLicenseRecognizer implements Recognizer {
	private static final String TAG = "j";
	/**
	 * Shared by both methods and reset to null at the start of each call, so every early return
	 * yields null rather than an earlier call's result.
	 */
	InfoCollection result = null;

	@Override
	public InfoCollection recognizePreview(byte[] nv21, int width, int height,
			Context ctx,TRECAPI mTrecAPI) throws RuntimeException {
		result = null;
		final YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// The NV21 frame is re-encoded as a full-frame JPEG at quality 100 so BitmapFactory can
		// decode it, since it cannot read raw NV21.
		image.compressToJpeg(new Rect(0, 0, width, height), 100, os);
		BitmapFactory.Options op = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes per pixel, so a 1280x720 frame decodes to about 1.8 MB instead of
		// about 3.7 MB with ARGB_8888.
		op.inPreferredConfig = Bitmap.Config.RGB_565;

		Bitmap mSourceBitmap;

		try
		{
			mSourceBitmap = (BitmapFactory.decodeByteArray(os.toByteArray(),0, os.toByteArray().length, op));
			// OutputStream.flush declares IOException, which is why the IOException catch below is
			// needed.
			os.flush();
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			return result;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return result;
		}
		Rect framingRect = CameraFramer.getFramingRect();
		
    	Bitmap scaledBitmap = WztUtils.scaleBitmap(mSourceBitmap, WztUtils.targetSize);
		// The engine works on its own copy of the loaded image, so every later TR_ call in this
		// method reads from this bitmap.
		if (mTrecAPI.TR_LoadMemBitMap(scaledBitmap) == TStatus.TR_FAIL) {
			Logger.logDebug("engine load bitmap faild");
			return result;
		}
		int ret = 0;
		ScannerActivity activityContext = (ScannerActivity)ctx;
		// The framing rect must be non-null here because its edges are read directly. The returned
		// code is also passed to the finder view so the overlay updates on every frame, whether or
		// not recognition follows.
		ret = mTrecAPI.TR_BankJudgeExist4Margin(framingRect.left, framingRect.top, framingRect.right, framingRect.bottom);	

		activityContext.getFinderView().setAlignmentLine(ret);
		Logger.logDebug("finded ret:"+ret);
		if(ret==15 || ret==7 ||ret==11||ret==13){//对齐结果为 15、7、11、13 时才开始识别

			TStatus recStatus = mTrecAPI.TR_RECOCR();
			Logger.logDebug("recStatus:"+recStatus);
			if (recStatus != null && recStatus == TStatus.TR_OK) {
				
				// Here the card-number state is queried only after TR_RECOCR succeeds, and it must
				// itself be TR_OK before any field is read; any other state falls through to free
				// the image and return null.
				TStatus st = mTrecAPI.TR_GetCardNumState();
				
				if (st != null && st == TStatus.TR_OK)
				{
					String DP_PLATENO = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_PLATENO);
					String DP_TYPE = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_TYPE);
					String DP_OWNER = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_OWNER);
					String DP_ADDRESS = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_ADDRESS);
					String DP_USECHARACTER = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_USECHARACTER);
					String DP_MODEL  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_MODEL);
					String DP_VIN  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_VIN);
					String DP_ENGINENO  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_ENGINENO);
					String DP_REGISTERDATE  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_REGISTER_DATE);
					String DP_ISSUEDATE  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_ISSUE_DATE);

					String allinfo = mTrecAPI.TR_GetOCRStringBuf();

					// Both null and "" reject the frame, so a blank plate never produces a result
					// from the preview.
					if(DP_PLATENO!=null && !"".equals(DP_PLATENO)){
						long now = System.currentTimeMillis();
						result = new InfoCollection();
						// Only the preview path records the framing rect edges as left, top,
						// right, bottom.
						result.setFramingRectIntArr(new int[]{framingRect.left,framingRect.top,framingRect.right,framingRect.bottom});
						result.setFieldString(TFieldID.DP_PLATENO, DP_PLATENO);
						result.setFieldString(TFieldID.DP_TYPE, DP_TYPE);
						result.setFieldString(TFieldID.DP_OWNER, DP_OWNER);
						result.setFieldString(TFieldID.DP_ADDRESS, DP_ADDRESS);
						result.setFieldString(TFieldID.DP_USECHARACTER, DP_USECHARACTER);
						result.setFieldString(TFieldID.DP_MODEL, DP_MODEL);
						result.setFieldString(TFieldID.DP_VIN, DP_VIN);
						result.setFieldString(TFieldID.DP_ENGINENO, DP_ENGINENO);
						result.setFieldString(TFieldID.DP_REGISTER_DATE, DP_REGISTERDATE);
						result.setFieldString(TFieldID.DP_ISSUE_DATE, DP_ISSUEDATE);

						result.setAllinfo(allinfo);

						if (activityContext.saveSourceBitmap) {
							WztUtils.saveBitmap(ctx, scaledBitmap, "sourceBitmap", WztUtils.Extension.png, 100);
						}
						// Published through a static field on ScannerActivity, so a later
						// successful call overwrites it.
						ScannerActivity.resultBitmap = scaledBitmap;
					}
				}
			}
			
		}
		// Reached on every path after a successful load, so each loaded image is freed even when
		// alignment or recognition fails.
		mTrecAPI.TR_FreeImage();
		return result;
	}

	@Override
	public InfoCollection recognizeImage(byte[] jpeg, int width, int height,
			Context ctx,TRECAPI mTrecAPI) throws RuntimeException {
		result = null;
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inPreferredConfig = Bitmap.Config.RGB_565;

		Bitmap mSourceBitmap;

		try
		{
			mSourceBitmap = (BitmapFactory.decodeByteArray(jpeg,0, jpeg.length, op));
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			return result;
		}
		
    	Bitmap scaledBitmap = WztUtils.scaleBitmap(mSourceBitmap, WztUtils.targetSize);
		ScannerActivity activityContext = (ScannerActivity)ctx;
        // The rect edges are used as pixel coordinates on the scaled bitmap. A rect of
        // (100,200,700,600) crops a 600x400 region starting at x=100, y=200.
        if (activityContext.cropToFrame) {
        	Rect mFramingRect = CameraFramer.getFramingRect();
        	if (mFramingRect != null) {
				try {
					scaledBitmap = Bitmap.createBitmap(scaledBitmap, mFramingRect.left, mFramingRect.top, mFramingRect.right - mFramingRect.left, mFramingRect.bottom - mFramingRect.top);
				} catch (Exception e) {
					// If the rect falls outside the scaled bitmap, createBitmap throws, and the
					// uncropped scaled bitmap is recognized instead.
					e.printStackTrace();
				}
			}
        }
		if (mTrecAPI.TR_LoadMemBitMap(scaledBitmap) == TStatus.TR_FAIL) {
			Logger.logDebug("engine load bitmap faild");
			return result;
		}
		// No alignment check and no card-number state check are made on this path; recognition
		// runs straight on the loaded image.
		TStatus recStatus = mTrecAPI.TR_RECOCR();
		if (recStatus != null && recStatus == TStatus.TR_OK) {
			

			String DP_PLATENO = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_PLATENO);
			String DP_TYPE = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_TYPE);
			String DP_OWNER = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_OWNER);
			String DP_ADDRESS = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_ADDRESS);
			String DP_USECHARACTER = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_USECHARACTER);
			String DP_MODEL  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_MODEL);
			String DP_VIN  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_VIN);
			String DP_ENGINENO  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_ENGINENO);
			String DP_REGISTERDATE  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_REGISTER_DATE);
			String DP_ISSUEDATE  = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.DP_ISSUE_DATE);

			String allinfo = mTrecAPI.TR_GetOCRStringBuf();

			// Only null is rejected here, so an empty plate string still yields a result on this
			// path, unlike the preview path.
			if(DP_PLATENO!=null){
				long now = System.currentTimeMillis();
				result = new InfoCollection();
				result.setFieldString(TFieldID.DP_PLATENO, DP_PLATENO);
				result.setFieldString(TFieldID.DP_TYPE, DP_TYPE);
				result.setFieldString(TFieldID.DP_OWNER, DP_OWNER);
				result.setFieldString(TFieldID.DP_ADDRESS, DP_ADDRESS);
				result.setFieldString(TFieldID.DP_USECHARACTER, DP_USECHARACTER);
				result.setFieldString(TFieldID.DP_MODEL, DP_MODEL);
				result.setFieldString(TFieldID.DP_VIN, DP_VIN);
				result.setFieldString(TFieldID.DP_ENGINENO, DP_ENGINENO);
				result.setFieldString(TFieldID.DP_REGISTER_DATE, DP_REGISTERDATE);
				result.setFieldString(TFieldID.DP_ISSUE_DATE, DP_ISSUEDATE);

				result.setAllinfo(allinfo);

				if (activityContext.saveSourceBitmap) {
					WztUtils.saveBitmap(ctx, scaledBitmap, "sourceBitmap", WztUtils.Extension.png, 100);
				}
				ScannerActivity.resultBitmap = scaledBitmap;
			}
		}
		mTrecAPI.TR_FreeImage();
		return result;
	}

}
