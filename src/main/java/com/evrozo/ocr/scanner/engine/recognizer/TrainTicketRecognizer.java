/*
 * Turns one camera preview frame or one JPEG into train-ticket fields through the TRECAPI engine.
 * Both methods decode to an RGB_565 bitmap, scale it to WztUtils.targetSize, load it into the
 * engine, run recognition, read nine ticket fields plus the whole text, and free the engine image
 * at the end. The preview path first has the engine judge the image against the framing rect and
 * recognizes only on some results, while the image path may crop to that rect instead. A result is
 * built only when the card number or the name comes back non-null, and null is returned otherwise.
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

public class TrainTicketRecognizer implements Recognizer {
	private static final String TAG = "i";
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
			// The card-number state is queried whatever TR_RECOCR returned, and TR_FAIL ends the
			// call with null after the engine image is freed.
			TStatus st = mTrecAPI.TR_GetCardNumState();
			if (st == TStatus.TR_FAIL)
			{
				Logger.logDebug("status check faild");
				mTrecAPI.TR_FreeImage();
				return result;
			}
			if (recStatus != null && recStatus == TStatus.TR_OK) {					
				String TICField_Start = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_START);
				String TIC_NUM = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_NUM);
				String TICField_End = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_END);
				String TIC_TIME = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_TIME);
				String TIC_SEAT = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_SEAT);
				String TICField_Name = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_NAME);
				String TIC_PRICE = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_PRICE);
				String TIC_SEATCLASS = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_SEATCLASS);
				String TIC_CARDNUM = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_CARDNUM);

				String allinfo = mTrecAPI.TR_GetOCRStringBuf();

				// One of the card number or the name is enough. An empty string still counts
				// because only null is tested.
				if(TIC_CARDNUM!=null || TICField_Name!=null){
					long now = System.currentTimeMillis();
					result = new InfoCollection();
					// Only the preview path records the framing rect edges as left, top, right,
					// bottom.
					result.setFramingRectIntArr(new int[]{framingRect.left,framingRect.top,framingRect.right,framingRect.bottom});
					result.setFieldString(TFieldID.TIC_START, TICField_Start);
					result.setFieldString(TFieldID.TIC_NUM, TIC_NUM);
					result.setFieldString(TFieldID.TIC_END, TICField_End);
					result.setFieldString(TFieldID.TIC_TIME, TIC_TIME);
					result.setFieldString(TFieldID.TIC_SEAT, TIC_SEAT);
					result.setFieldString(TFieldID.TIC_NAME, TICField_Name);
					result.setFieldString(TFieldID.TIC_PRICE, TIC_PRICE);
					result.setFieldString(TFieldID.TIC_SEATCLASS, TIC_SEATCLASS);
					result.setFieldString(TFieldID.TIC_CARDNUM, TIC_CARDNUM);
					result.setAllinfo(allinfo);

					if (activityContext.saveSourceBitmap) {
						WztUtils.saveBitmap(ctx, scaledBitmap, "sourceBitmap", WztUtils.Extension.png, 100);
					}
					// Published through a static field on ScannerActivity, so a later successful
					// call overwrites it.
					ScannerActivity.resultBitmap = scaledBitmap;
				}
			}
			
		}
		// Reached after any alignment code, so each loaded image is freed even when no recognition
		// ran.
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
			String TICField_Start = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_START);
			String TIC_NUM = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_NUM);
			String TICField_End = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_END);
			String TIC_TIME = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_TIME);
			String TIC_SEAT = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_SEAT);
			String TICField_Name = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_NAME);
			String TIC_PRICE = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_PRICE);
			String TIC_SEATCLASS = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_SEATCLASS);
			String TIC_CARDNUM = mTrecAPI.TR_GetOCRFieldStringBuf(TFieldID.TIC_CARDNUM);

			String allinfo = mTrecAPI.TR_GetOCRStringBuf();

			// Same acceptance rule as the preview path, but the result carries no framing rect.
			if(TIC_CARDNUM!=null || TICField_Name!=null){
				long now = System.currentTimeMillis();
				result = new InfoCollection();
				result.setFieldString(TFieldID.TIC_START, TICField_Start);
				result.setFieldString(TFieldID.TIC_NUM, TIC_NUM);
				result.setFieldString(TFieldID.TIC_END, TICField_End);
				result.setFieldString(TFieldID.TIC_TIME, TIC_TIME);
				result.setFieldString(TFieldID.TIC_SEAT, TIC_SEAT);
				result.setFieldString(TFieldID.TIC_NAME, TICField_Name);
				result.setFieldString(TFieldID.TIC_PRICE, TIC_PRICE);
				result.setFieldString(TFieldID.TIC_SEATCLASS, TIC_SEATCLASS);
				result.setFieldString(TFieldID.TIC_CARDNUM, TIC_CARDNUM);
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
