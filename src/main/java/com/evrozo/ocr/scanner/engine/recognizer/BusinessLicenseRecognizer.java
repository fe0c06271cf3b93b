/*
 * Reads business-license fields with the TRECAPI engine from a live NV21 preview frame or an
 * encoded image, with the same load, OCR and free order as the bank-card recognizer. The preview
 * path gates OCR on the engine's margin presence code and then checks TR_GetCardNumState; the
 * image path runs OCR directly. A result is built when BLIC_CODE or BLIC_NAME was read, and holds
 * nine license fields plus the engine's full OCR text. Only the prepared source bitmap is kept; no
 * strip is cropped. The context must be a ScannerActivity.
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
import com.evrozo.ocr.scanner.camera.CameraFramer;
import com.evrozo.ocr.scanner.common.WztUtils;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.Recognizer;
import com.evrozo.ocr.scanner.ScannerActivity;
import com.jf.lib.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BusinessLicenseRecognizer implements Recognizer {
	private static final String TAG = "b";
	/**
	 * Reset to null at the start of each call; non-null only when a license code or name was read.
	 */
	InfoCollection result = null;

	@Override
	public InfoCollection recognizePreview(byte[] data, int width, int height,
			Context context, TRECAPI recApi) throws RuntimeException {
		// Clears the previous call's result so early returns report null.
		result = null;
		// Wrap the NV21 preview frame
		YuvImage result1 = new YuvImage(data, ImageFormat.NV21, width, height,
				null);
		// BitmapFactory cannot decode NV21, so the frame is compressed to an in-memory JPEG at
		// quality 100 and decoded back.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Compress the whole frame to JPEG
		result1.compressToJpeg(new Rect(0, 0, width, height), 100, out);
		// Decode the JPEG back into an RGB_565 bitmap
		final Options options = new Options();
		// Two bytes per pixel, half the memory of ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = null;//原图片
		Bitmap prepareBmp = null;//预处理后的图片
		try {
			// Running out of memory while decoding, or flush throwing, ends the call with null.
			bmp = BitmapFactory.decodeByteArray(out.toByteArray(), 0,
					out.toByteArray().length, options);
			out.flush();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return result;
		}
		// 加载图片
		Rect rect = CameraFramer.getFramingRect();//获取的rect
		prepareBmp = WztUtils.prepareBitmap(bmp, WztUtils.TARGET_SIZE);
		// A refused bitmap returns null without calling TR_FreeImage.
		if (recApi.TR_LoadMemBitMap(prepareBmp) == TStatus.TR_FAIL) {
			Logger.logDebug("engine load bitmap faild");
			return result;
		}

		// Judge if there is a card in the frame
		int finded = recApi.TR_BankJudgeExist4Margin(rect.left, rect.top,
				rect.right, rect.bottom);
		// Every frame's presence code reaches the overlay whether or not OCR runs; the cast
		// requires a ScannerActivity context.
		ScannerActivity activity =  ((ScannerActivity) context);
		activity.getOverlayView().setAlignmentLine(
				finded);
		Logger.logDebug("finded ret:" + finded);
		// Unlike the bank-card preview, code 14 is not accepted here; only 15, 7, 11 and 13 start
		// OCR, and every other code falls through to TR_FreeImage and null.
		if (finded == 15||(finded == 7) || (finded == 11) || (finded == 13)) {
			TStatus recStatus = recApi.TR_RECOCR();

			Logger.logDebug("recStatus:" + recStatus);
			// This check follows OCR but comes before the status check, so a failing state
			// discards the frame even when OCR reported TR_OK; the image is freed here because
			// this return skips the free at the end.
			if(recApi.TR_GetCardNumState() == TStatus.TR_FAIL){
				Logger.logDebug("status check faild");
				recApi.TR_FreeImage();
				return result;
			}
			// A null status counts as failure.
			if (recStatus != null && recStatus == TStatus.TR_OK) {
				String blicCode = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_CODE);
				String blicName = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_NAME);
				String blicType = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_TYPE);
				String blicAddr = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_ADDR);
				String blicPerson = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_PERSON);
				String blicCaptial = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_CAPTIAL);
				String blicDate = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_DATE);
				String blicPeriod = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_PERIOD);
				String blicIssue = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_ISSUE);
				// The engine's full OCR text becomes allinfo as-is, instead of a summary built
				// from the fields.
				String allInfo = recApi.TR_GetOCRStringBuf();
				// Either field is enough; the other fields may then be stored as null.
				if (blicCode != null || blicName != null) {//任一不为空
					result = new InfoCollection();
					// Only the preview path records the framing rectangle.
					result.setFramingRectIntArr(new int[] {rect.left, rect.top, rect.right, rect.bottom});
					result.setFieldString(TFieldID.BLIC_CODE, blicCode);
					result.setFieldString(TFieldID.BLIC_NAME,blicName);
					result.setFieldString(TFieldID.BLIC_TYPE,blicType);
					result.setFieldString(TFieldID.BLIC_ADDR,blicAddr);
					result.setFieldString(TFieldID.BLIC_PERSON,blicPerson);
					result.setFieldString(TFieldID.BLIC_CAPTIAL,blicCaptial);
					result.setFieldString(TFieldID.BLIC_DATE, blicDate);
					result.setFieldString(TFieldID.BLIC_PERIOD, blicPeriod);
					result.setFieldString(TFieldID.BLIC_ISSUE, blicIssue);
					result.setAllinfo(allInfo);
					// Only the prepared source bitmap is saved and kept; lastSmallBitmap is not
					// touched, so it still holds whatever an earlier scan left there.
					if(activity.saveImages){
						WztUtils.saveBitmap(context, prepareBmp, "sourceBitmap", WztUtils.Extension.png, 100);
					}
					ScannerActivity.lastBitmap = prepareBmp;
				}
			}
		}

		// Frees the engine's image after a successful load on every path except the early return
		// above.
		recApi.TR_FreeImage();
		return result;
	}

	@Override
	public InfoCollection recognizeImage(byte[] data, int width, int height,
			Context context, TRECAPI recApi) throws RuntimeException {
		// Decodes the given bytes directly and runs OCR without a presence check, overlay update
		// or TR_GetCardNumState check.
		result = null;

		final Options options = new Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitptmp = null;
		// decode image to bitmap
		try {
			// Only OutOfMemoryError is caught; undecodable bytes yield a null bitmap that is
			// passed on.
			bitptmp = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return result;
		}
		Bitmap prepareBmp = null;//预处理后的图片

		// 加载图片
		prepareBmp = WztUtils.prepareBitmap(bitptmp, WztUtils.TARGET_SIZE);

		ScannerActivity activity =  ((ScannerActivity) context);
		// With cropToFrame set, OCR sees only the framing rectangle; a null rectangle or a crop
		// outside the bitmap keeps the whole prepared bitmap.
		if(activity.cropToFrame) {
			//裁切成被框的部分
			Rect rect = CameraFramer.getFramingRect();//获取的rect
			if( rect!= null) {
				try {
					prepareBmp = Bitmap.createBitmap(prepareBmp, rect.left,
							rect.top, rect.right - rect.left, rect.bottom
									- rect.top); //被扫描的图片是框中的图片
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// A refused bitmap returns null.
		if (recApi.TR_LoadMemBitMap(prepareBmp) == TStatus.TR_FAIL) {
			Logger.logDebug("engine load bitmap faild");
			return result;
		}
		TStatus recStatus = recApi.TR_RECOCR();
		if (recStatus != null && recStatus == TStatus.TR_OK) {
			String blicCode = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_CODE);
			String blicName = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_NAME);
			String blicType = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_TYPE);
			String blicAddr = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_ADDR);
			String blicPerson = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_PERSON);
			String blicCaptial = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_CAPTIAL);
			String blicDate = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_DATE);
			String blicPeriod = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_PERIOD);
			String blicIssue = recApi.TR_GetOCRFieldStringBuf(TFieldID.BLIC_ISSUE);
			String allInfo = recApi.TR_GetOCRStringBuf();
			// Either a code or a name is enough to build the result.
			if (blicCode != null || blicName != null) {//任一不为空
				result = new InfoCollection();
				// No framing rectangle is set, so it stays at its default of four zeros.
				result.setFieldString(TFieldID.BLIC_CODE, blicCode);
				result.setFieldString(TFieldID.BLIC_NAME,blicName);
				result.setFieldString(TFieldID.BLIC_TYPE,blicType);
				result.setFieldString(TFieldID.BLIC_ADDR,blicAddr);
				result.setFieldString(TFieldID.BLIC_PERSON,blicPerson);
				result.setFieldString(TFieldID.BLIC_CAPTIAL,blicCaptial);
				result.setFieldString(TFieldID.BLIC_DATE, blicDate);
				result.setFieldString(TFieldID.BLIC_PERIOD, blicPeriod);
				result.setFieldString(TFieldID.BLIC_ISSUE, blicIssue);
				result.setAllinfo(allInfo);
				if(activity.saveImages){
					WztUtils.saveBitmap(context, prepareBmp, "sourceBitmap", WztUtils.Extension.png, 100);
				}
				ScannerActivity.lastBitmap = prepareBmp;
			}
		}

		// Frees the engine's image on every path after a successful load.
		recApi.TR_FreeImage();
		return result;
	}

}
