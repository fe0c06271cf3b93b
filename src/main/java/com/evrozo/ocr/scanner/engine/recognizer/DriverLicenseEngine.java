/*
 * Reads driver-license fields from a live camera frame or from an encoded still image, using the
 * TRECAPI engine passed in by the caller. Both paths decode to an RGB_565 bitmap, rotate it by
 * WztUtils.rotateDegree, load it into the engine, run OCR, and copy the DL_ fields plus the full
 * OCR text into a new InfoCollection. The same bitmap is then stored in
 * ScannerActivity.recognizedBitmap. The preview path first checks the framing rectangle for card
 * edges and passes that result to the viewfinder, while the image path may crop to the frame
 * instead. A null return means nothing usable was recognized, and the context must be a
 * ScannerActivity.
 */
package com.evrozo.ocr.scanner.engine.recognizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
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
import com.evrozo.ocr.scanner.common.WztUtils.Extension;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.Recognizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DriverLicenseEngine implements Recognizer {

	private static final String TAG = "c";
	/**
	 * Holds only the outcome of the current call: both methods reset it to null on entry, so every
	 * early return yields null.
	 */
	InfoCollection result = null;

	/**
	 * Treats preview as an NV21 frame of width by height, re-encoding it to JPEG so BitmapFactory
	 * can turn it into a Bitmap; a card is read only after the edge check passes and the engine
	 * reports TR_OK twice.
	 */
	@Override
	public InfoCollection recognizePreview(byte[] preview, int width,
			int height, Context context, TRECAPI idcard_scan) throws RuntimeException {
		result = null;
		YuvImage yuv = new YuvImage(preview, ImageFormat.NV21, width, height, null);
		ByteArrayOutputStream bmStream = new ByteArrayOutputStream();
		// Encodes the whole frame at quality 100; the framing rectangle is applied later by the
		// engine, not by this crop.
		yuv.compressToJpeg(new Rect(0, 0, width, height), 100, bmStream);
		Options opt = new Options();
		// RGB_565 takes 2 bytes per pixel, so a 1280x720 frame decodes to about 1.8 MB instead of
		// about 3.7 MB as ARGB_8888.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeByteArray(bmStream.toByteArray(), 0,bmStream.toByteArray().length, opt);
			bmStream.flush();
		} catch (OutOfMemoryError e) {
			// A decode running out of memory returns null for this frame instead of propagating.
			e.printStackTrace();
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return result;
		}
		
		// The framing rectangle is read in screen coordinates and later applied to the rotated
		// bitmap, so the rotation must make the bitmap match the preview orientation.
		Rect framingRect = CameraFramer.getFramingRect();
		//宽高会有偏差 要做旋转
		Bitmap sourceBitmap = WztUtils.rotateBitmap(bmp,WztUtils.rotateDegree);
		//装载图片
		if(idcard_scan.TR_LoadMemBitMap(sourceBitmap) == TStatus.TR_FAIL){
			// Returning here skips TR_FreeImage, which is only needed once an image has been
			// loaded.
			Logger.logDebug("engine load bitmap faild");
			return result;
		}
		//检测取景框内的卡片边框
		int ret = idcard_scan.TR_BankJudgeExist4Margin(framingRect.left,
				framingRect.top, framingRect.right, framingRect.bottom);
		// The cast throws ClassCastException if the caller passes any other Context.
		ScannerActivity activity = (ScannerActivity) context ;
		// The viewfinder gets the edge-check result on every frame, whether or not OCR then runs.
		activity.getViewfinderView().setAlignmentLine(ret);
		Logger.logDebug("finded ret:"+ret);
			// OCR runs only when the edge check returns one of these four values; any other value
			// leaves result null and goes straight to TR_FreeImage.
			if (ret == 15 || ret == 7 || ret == 11 || ret == 13) {
				TStatus recStatus = idcard_scan.TR_RECOCR();
				Logger.logDebug("recStatus:" +recStatus );
				if(recStatus != null && recStatus == TStatus.TR_OK){
					// A frame is accepted only if both OCR and this second engine check report
					// TR_OK; a null from either is treated as failure.
					TStatus status = idcard_scan.TR_GetCardNumState();
					if(status != null && status == TStatus.TR_OK){
						String dlNum=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_NUM);
						String dlName = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_NAME);
						String dlSex = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_SEX);
						String dlCountry = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_COUNTRY);
						String dlAddress = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_ADDRESS);
						String dlBirthday = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_BIRTHDAY);
						String dlIssueDate = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_ISSUE_DATE);
						String dlClass = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_CLASS);
						String dlValidFrom = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_VALIDFROM);
						String dlValidFor = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_VALIDFOR);
						String allInfo=idcard_scan.TR_GetOCRStringBuf();
						// The number must be non-null and non-empty here, while recognizeImage
						// accepts an empty number.
						if (dlNum != null && !"".equals(dlNum)) {
							long startTime = System.currentTimeMillis();
							result = new InfoCollection();
							// Only the preview path records the framing rectangle in the result,
							// as left, top, right, bottom.
							result.setFramingRectIntArr(new int[] { framingRect.left, framingRect.top,
											framingRect.right, framingRect.bottom });
							result.setFieldString(TFieldID.DL_NUM, dlNum);
							result.setFieldString(TFieldID.DL_NAME, dlName);
							result.setFieldString(TFieldID.DL_SEX, dlSex);
							result.setFieldString(TFieldID.DL_COUNTRY, dlCountry);
							result.setFieldString(TFieldID.DL_ADDRESS, dlAddress);
							result.setFieldString(TFieldID.DL_BIRTHDAY, dlBirthday);
							result.setFieldString(TFieldID.DL_ISSUE_DATE, dlIssueDate);
							result.setFieldString(TFieldID.DL_CLASS, dlClass);
							result.setFieldString(TFieldID.DL_VALIDFROM, dlValidFrom);
							result.setFieldString(TFieldID.DL_VALIDFOR, dlValidFor);
							result.setAllinfo(allInfo);
								// The full rotated frame is saved, not the framed region.
								if(activity.saveSourceImage){
									WztUtils.saveBitmap(context, sourceBitmap,"sourceBitmap",Extension.png,100);
								}
								// This static field is overwritten by each successful recognition
								// from either method.
								ScannerActivity.recognizedBitmap = sourceBitmap ;
						}
					}
				}
			}
		// Releases the engine's loaded image on every path that got past a successful load.
		idcard_scan.TR_FreeImage();
		return result;
	}

	/**
	 * Expects preview to hold an encoded image that BitmapFactory can decode, not NV21, and runs
	 * OCR without any edge check or TR_GetCardNumState test.
	 */
	@Override
	public InfoCollection recognizeImage(byte[] preview, int width, int height,
			Context context, TRECAPI idcard_scan) throws RuntimeException {
		result = null;
		Options opt = new Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeByteArray(preview, 0, preview.length, opt);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return result;
		}
		Bitmap sourceBitmap = WztUtils.rotateBitmap(bmp,WztUtils.rotateDegree);
		ScannerActivity activity = (ScannerActivity) context ;
		// With cropToFrame set, a frame of (100,200)-(900,700) yields an 800x500 crop; if the
		// rectangle does not fit the bitmap, createBitmap throws and the uncropped bitmap is used.
		if(activity.cropToFrame){
			Rect framingRect = CameraFramer.getFramingRect();
			if (framingRect != null){
				try {
					sourceBitmap = Bitmap.createBitmap(sourceBitmap, framingRect.left, framingRect.top,
							framingRect.right - framingRect.left, framingRect.bottom
									- framingRect.top);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		//装载图片
		if(idcard_scan.TR_LoadMemBitMap(sourceBitmap) == TStatus.TR_FAIL){
			Logger.logDebug("engine load bitmap faild");
			return result;
		}
		// Only TR_OK from OCR is required here.
		TStatus status = idcard_scan.TR_RECOCR();
			if (status != null && status == TStatus.TR_OK) {
				String dlNum=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_NUM);
				String dlName = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_NAME);
				String dlSex = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_SEX);
				String dlCountry = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_COUNTRY);
				String dlAddress = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_ADDRESS);
				String dlBirthday = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_BIRTHDAY);
				String dlIssueDate = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_ISSUE_DATE);
				String dlClass = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_CLASS);
				String dlValidFrom = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_VALIDFROM);
				String dlValidFor = idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.DL_VALIDFOR);
				String allInfo = idcard_scan.TR_GetOCRStringBuf();
				// Unlike the preview path, an empty but non-null number still produces a result.
				if (dlNum != null) {
					result = new InfoCollection();
					result.setFieldString(TFieldID.DL_NUM, dlNum);
					result.setFieldString(TFieldID.DL_NAME, dlName);
					result.setFieldString(TFieldID.DL_SEX, dlSex);
					result.setFieldString(TFieldID.DL_COUNTRY, dlCountry);
					result.setFieldString(TFieldID.DL_ADDRESS, dlAddress);
					result.setFieldString(TFieldID.DL_BIRTHDAY, dlBirthday);
					result.setFieldString(TFieldID.DL_ISSUE_DATE, dlIssueDate);
					result.setFieldString(TFieldID.DL_CLASS, dlClass);
					result.setFieldString(TFieldID.DL_VALIDFROM, dlValidFrom);
					result.setFieldString(TFieldID.DL_VALIDFOR, dlValidFor);
					result.setAllinfo(allInfo);
					if(activity.saveSourceImage){
						WztUtils.saveBitmap(context, sourceBitmap,"sourceBitmap",Extension.png,100);
					}
					ScannerActivity.recognizedBitmap = sourceBitmap ;
				}
			}
		// Frees the loaded image whether or not fields were found.
		idcard_scan.TR_FreeImage();
		return result;
	}

}
