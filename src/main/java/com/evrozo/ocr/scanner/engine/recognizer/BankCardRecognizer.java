/*
 * Reads bank-card fields with the TRECAPI engine, either from a live NV21 preview frame or from an
 * encoded image. Each path turns its input into an RGB_565 bitmap, runs it through
 * WztUtils.prepareBitmap, loads it into the engine and runs OCR. It then reads the five bank
 * fields and the engine's line box to cut out a strip. The engine is stateful: TR_LoadMemBitMap
 * must come before any judging, OCR or field reads, and TR_FreeImage closes each call once loading
 * succeeded. The context must be a ScannerActivity, which receives the overlay code, the bitmaps
 * and the save and crop flags.
 */
package com.evrozo.ocr.scanner.engine.recognizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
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

public class BankCardRecognizer implements Recognizer {
	private static final String TAG = "a";
	/**
	 * Reset to null at the start of each call and returned at the end; it becomes non-null only
	 * once a card number was read, so null means nothing recognized.
	 */
	InfoCollection result = null;

	@Override
	public InfoCollection recognizePreview(byte[] data, int width, int height,
			Context context, TRECAPI recApi) {
		// Clears the previous call's result so an early return reports null instead of stale data.
		result = null;
		// Wrap the NV21 preview frame
		YuvImage result1 = new YuvImage(data, ImageFormat.NV21, width, height,
				null);
		// BitmapFactory cannot decode raw NV21, so the frame goes through an in-memory JPEG at
		// quality 100 to reach a Bitmap.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Compress the whole frame to JPEG
		result1.compressToJpeg(new Rect(0, 0, width, height), 100, out);
		// Decode the JPEG back into an RGB_565 bitmap
		final Options options = new Options();
		// RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving the memory of
		// each decoded frame.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = null;//原图片
		Bitmap prepareBmp = null;//预处理后的图片
		try {
			// An OutOfMemoryError while decoding, or an IOException from flush, ends the call with
			// null before the engine is touched.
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
		// If the engine refuses the bitmap the call returns null without reaching TR_FreeImage.
		if (recApi.TR_LoadMemBitMap(prepareBmp) == TStatus.TR_FAIL) {
			Logger.logDebug("engine load bitmap faild");
			return result;
		}

		// Judge if there is a bank card in the image
		int finded = recApi.TR_BankJudgeExist4Margin(rect.left, rect.top,
				rect.right, rect.bottom);
		// The presence code drives the overlay's alignment lines on every frame, whether or not
		// OCR follows; this cast fails unless the context is a ScannerActivity.
		ScannerActivity activity =  ((ScannerActivity) context);
		activity.getOverlayView().setAlignmentLine(
				finded);
		Logger.logDebug("finded ret:" + finded);
		// 判定图像是否包含银行卡
		if (finded == 15||(finded == 7) || (finded == 11) || (finded == 13)||(finded == 14)) {
			// Reached only for presence codes 15, 7, 11, 13 or 14; every other code falls through
			// to TR_FreeImage and a null result.
			TStatus recStatus = recApi.TR_RECOCR();

			Logger.logDebug("recStatus:" + recStatus);

			// A null status is treated like a failure.
			if (recStatus != null && recStatus == TStatus.TR_OK) {

				// After a successful OCR, TR_GetLineRect indices 1 to 4 give the box used below as
				// the crop's left, top, right and bottom; index 0 set to 1 makes the crop come
				// from a rotated copy.
				int left = recApi.TR_GetLineRect(1);
				int top = recApi.TR_GetLineRect(2);
				int right = recApi.TR_GetLineRect(3);
				int bottom = recApi.TR_GetLineRect(4);
				int va_cardtype = recApi.TR_GetLineRect(0);

				String strNum = recApi.TR_GetOCRFieldStringBuf(TFieldID.TBANK_NUM);
				String strBnk = recApi.TR_GetOCRFieldStringBuf(TFieldID.TBANK_NAME);
				String strOrgCode = recApi.TR_GetOCRFieldStringBuf(TFieldID.TBANK_ORGCODE);
				String strCardClass = recApi.TR_GetOCRFieldStringBuf(TFieldID.TBANK_CLASS);
				String strCardName = recApi.TR_GetOCRFieldStringBuf(TFieldID.TBANK_CARD_NAME);

				// One labeled line per field; a null field appears as the word null, so the
				// summary itself is never null.
				String info = "银行卡号: " + strNum + "\n" + "发卡行    : " + strBnk + "\n"
						+ "机构代码: " + strOrgCode + "\n" + "卡种         : " + strCardClass + "\n"
						+ "卡名         : " + strCardName + "\n";

				// 银行卡号
				if (strNum != null) {
					// Crop image for save
					Bitmap bitSmall = null; //框中的图片
					long curTimemmm = System.currentTimeMillis();
					// A box that falls outside the bitmap makes createBitmap throw; the catch
					// leaves bitSmall null and the result is still built. For example, with an
					// 800-pixel-wide bitmap, left 100 and right 900 ask for 800 pixels from x 100
					// and throw.
					if (prepareBmp != null && width != 0 && height != 0) {
						// right - left 和 bottom - top  可能出现width, height 比图片大的情况
						try {
							// For va_cardtype 1 the whole bitmap is rotated 180 degrees with
							// filtering and the same box is cut from the rotated copy, so the
							// coordinates are read in the rotated frame.
							if (va_cardtype == 1) {
								Matrix m = new Matrix();
								m.postRotate(180);// 旋转180度
								Bitmap bitSrcTest = Bitmap.createBitmap(prepareBmp, 0, 0, prepareBmp.getWidth(), prepareBmp.getHeight(), m, true);
								if (bitSrcTest != null) {
									bitSmall = Bitmap.createBitmap(bitSrcTest, left, top, right - left, bottom - top);
								}
							} else {
								bitSmall = Bitmap.createBitmap(prepareBmp, left, top, right - left, bottom - top);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Only the preview path records the framing rectangle, as left, top, right,
					// bottom.
					result = new InfoCollection();
					result.setFramingRectIntArr(new int[] {rect.left, rect.top, rect.right, rect.bottom});
					result.setFieldString(TFieldID.TBANK_NUM, strNum);
					result.setFieldString(TFieldID.TBANK_NAME, strBnk);
					result.setFieldString(TFieldID.TBANK_ORGCODE, strOrgCode);
					result.setFieldString(TFieldID.TBANK_CLASS, strCardClass);
					result.setFieldString(TFieldID.TBANK_CARD_NAME, strCardName);
					result.setAllinfo(info);

					// When saving is on, both bitmaps are written as PNG at quality 100; bitSmall
					// may be null here if the crop failed.
					if(activity.saveImages){
						WztUtils.saveBitmap(context, prepareBmp, "sourceBitmap", WztUtils.Extension.png, 100);
						WztUtils.saveBitmap(context, bitSmall, "smallBitmap", WztUtils.Extension.png, 100);
					}
					// The activity's static fields keep the latest prepared bitmap and strip,
					// overwritten on every recognized card and left as they were otherwise.
					ScannerActivity.lastBitmap = prepareBmp;
					ScannerActivity.lastSmallBitmap = bitSmall;
				}
			}
		}

		// Releases the engine's image on every path after a successful load, including rejected
		// frames and failed OCR.
		recApi.TR_FreeImage();
		return result;
	}

	@Override
	public InfoCollection recognizeImage(byte[] data, int width, int height,
			Context context, TRECAPI recApi) {
		// The input is already an encoded image, decoded directly and run through OCR with no
		// presence check or overlay update.
		result = null;
		Bitmap prepareBmp = null;//预处理后的图片

		final Options options = new Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitptmp = null;
		// decode image to bitmap
		try {
			// Only OutOfMemoryError is caught; decodeByteArray returns null for bytes it cannot
			// decode, and that null is handed on to prepareBitmap.
			bitptmp = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return result;
		}
		// 加载图片
		prepareBmp = WztUtils.prepareBitmap(bitptmp, WztUtils.TARGET_SIZE);
		ScannerActivity activity =  ((ScannerActivity) context);
		// With cropToFrame set, the prepared bitmap is cut to the framing rectangle before OCR; a
		// null rectangle or an out-of-range crop leaves the uncropped bitmap in place.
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
		// A refused bitmap ends the call with null.
		if (recApi.TR_LoadMemBitMap(prepareBmp) == TStatus.TR_FAIL) {
			Logger.logDebug("engine load bitmap faild");
			return result;
		}
		TStatus recStatus = recApi.TR_RECOCR();
		if (recStatus != null && recStatus == TStatus.TR_OK) {
			// Same box and orientation reads as the preview path; the coordinates refer to the
			// bitmap loaded above, cropped or not.
			int left = recApi.TR_GetLineRect(1);
			int top = recApi.TR_GetLineRect(2);
			int right = recApi.TR_GetLineRect(3);
			int bottom = recApi.TR_GetLineRect(4);
			int va_cardtype = recApi.TR_GetLineRect(0);

			String strNum = recApi
					.TR_GetOCRFieldStringBuf(TFieldID.TBANK_NUM);
			String strBnk = recApi.TR_GetOCRFieldStringBuf(TFieldID.TBANK_NAME);
			String strOrgCode = recApi
					.TR_GetOCRFieldStringBuf(TFieldID.TBANK_ORGCODE);
			String strCardClass = recApi
					.TR_GetOCRFieldStringBuf(TFieldID.TBANK_CLASS);
			String strCardName = recApi
					.TR_GetOCRFieldStringBuf(TFieldID.TBANK_CARD_NAME);

			String info = "银行卡号: " + strNum + "\n" + "发卡行    : " + strBnk
					+ "\n" + "机构代码: " + strOrgCode + "\n" + "卡种         : "
					+ strCardClass + "\n" + "卡名         : " + strCardName + "\n";

			// 银行卡号
			if (strNum != null) {
				// Crop image for save
				Bitmap bitSmall = null;
				long curTimemmm = System.currentTimeMillis();
				// width and height take part only in this guard; the crop box itself comes from
				// the engine.
				if (prepareBmp != null && width != 0 && height != 0) {
					// right - left 和 bottom - top  可能出现width, height 比图片大的情况
					try {
						if (va_cardtype == 1) {
							Matrix m = new Matrix();
							m.postRotate(180);// 旋转180度
							Bitmap bitSrcTest = Bitmap.createBitmap(prepareBmp, 0, 0, prepareBmp.getWidth(), prepareBmp.getHeight(), m, true);
							if (bitSrcTest != null) {
								bitSmall = Bitmap.createBitmap(bitSrcTest, left, top, right - left, bottom - top);
							}
						} else {
							bitSmall = Bitmap.createBitmap(prepareBmp, left, top, right - left, bottom - top);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// No framing rectangle is set here, so the result keeps the default four zeros.
				result = new InfoCollection();
				result.setFieldString(TFieldID.TBANK_NUM, strNum);
				result.setFieldString(TFieldID.TBANK_NAME, strBnk);
				result.setFieldString(TFieldID.TBANK_ORGCODE, strOrgCode);
				result.setFieldString(TFieldID.TBANK_CLASS,strCardClass);
				result.setFieldString(TFieldID.TBANK_CARD_NAME,strCardName);
				result.setAllinfo(info);
				if(activity.saveImages){
					WztUtils.saveBitmap(context, prepareBmp, "sourceBitmap", WztUtils.Extension.png, 100);
					WztUtils.saveBitmap(context, bitSmall, "smallBitmap", WztUtils.Extension.png, 100);
				}
				ScannerActivity.lastBitmap = prepareBmp;
				ScannerActivity.lastSmallBitmap = bitSmall;
			}
		}

		// Frees the engine's image on every path after a successful load.
		recApi.TR_FreeImage();
		return result;
	}
}
