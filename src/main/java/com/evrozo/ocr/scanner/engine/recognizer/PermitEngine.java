/*
 * Reads EEP_ permit fields from a live NV21 camera frame or an encoded still image through the
 * caller's TRECAPI engine. Each path decodes to an RGB_565 bitmap, rotates it by
 * WztUtils.rotateDegree, loads it, runs OCR, and copies the fields and the full OCR text into a
 * new InfoCollection. The same bitmap is then stored in ScannerActivity.recognizedBitmap. Preview
 * frames must pass a card-edge check inside the framing rectangle, whose result also drives the
 * viewfinder alignment line. Still images may be cropped to that rectangle instead. A null return
 * means no permit number was read, and the context must be a ScannerActivity.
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

public class PermitEngine implements Recognizer {

	private static final String TAG = "d";

	/**
	 * Shared across calls but reset to null at the start of each, so it never carries a previous
	 * card into a new call.
	 */
	InfoCollection result = null;

	/**
	 * Re-encodes the NV21 frame to JPEG to get a Bitmap, then attempts OCR only when the edge
	 * check returns an accepted value.
	 */
	@Override
	public InfoCollection recognizePreview(byte[] preview, int width,
			int height, Context context, TRECAPI idcard_scan) throws RuntimeException {
		result = null;
		YuvImage yuv = new YuvImage(preview, ImageFormat.NV21, width, height, null);
		ByteArrayOutputStream bmStream = new ByteArrayOutputStream();
		// Quality 100 keeps the image the engine reads as close as possible to the camera frame.
		yuv.compressToJpeg(new Rect(0, 0, width, height), 100, bmStream);
		Options opt = new Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeByteArray(bmStream.toByteArray(), 0,
					bmStream.toByteArray().length, opt);
			bmStream.flush();
		} catch (OutOfMemoryError e) {
			// An out-of-memory decode gives up on this frame and returns null.
			e.printStackTrace();
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return result;
		}
		
		// The rectangle is in screen coordinates and is matched against the rotated bitmap below.
		Rect framingRect = CameraFramer.getFramingRect();
		//宽高会有偏差 要做旋转
		Bitmap sourceBitmap = WztUtils.rotateBitmap(bmp,WztUtils.rotateDegree);
		//装载图片
		if(idcard_scan.TR_LoadMemBitMap(sourceBitmap) == TStatus.TR_FAIL){
			// Nothing is loaded yet, so there is no engine image to free before returning.
			Logger.logDebug("engine load bitmap faild");
			return result;
		}
		
		//检测取景框内的卡片边框
		int ret = idcard_scan.TR_BankJudgeExist4Margin(framingRect.left,
				framingRect.top, framingRect.right, framingRect.bottom);
		// Any Context that is not a ScannerActivity throws ClassCastException here.
		ScannerActivity activity = (ScannerActivity) context ;
		activity.getViewfinderView().setAlignmentLine(ret);
		Logger.logDebug("finded ret:"+ret);
		// Only these four edge-check values lead to OCR; other values just update the alignment
		// line and free the image.
		if (ret == 15 || ret == 7 || ret == 11 || ret == 13) {
			TStatus recStatus = idcard_scan.TR_RECOCR();
			Logger.logDebug("recStatus:" +recStatus );
			// This is checked before recStatus and only an explicit TR_FAIL aborts, so a null or
			// other status still lets a TR_OK OCR result through.
			TStatus status = idcard_scan.TR_GetCardNumState();
			if(status == TStatus.TR_FAIL){
				Logger.logDebug("status check faild");
				// This early return must free the engine image itself, since it bypasses the
				// TR_FreeImage at the end.
				idcard_scan.TR_FreeImage();
				return result;
			}
			if(recStatus != null && recStatus == TStatus.TR_OK ){
					String eepNum=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_NUM);
					String eepName=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_NAME);
					String eepBirth=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_BIRTH);
					String eepSex=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_SEX);
					String eepPeriod=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_PERIOD);
					String eepPlaceIssue=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_PLACE_ISSUE);
					String eepMachineRcode=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_MACHINE_RCODE);
					String allInfo=idcard_scan.TR_GetOCRStringBuf();
					// Only a null number is rejected; an empty string still yields a result.
					if(eepNum != null){
						result = new InfoCollection() ;
						// Records the framing rectangle as left, top, right, bottom, which only
						// the preview path does.
						result.setFramingRectIntArr(new int[]{framingRect.left, framingRect.top, framingRect.right,framingRect.bottom});
						result.setFieldString(TFieldID.EEP_NUM,eepNum);
						result.setFieldString(TFieldID.EEP_NAME,eepName);
						result.setFieldString(TFieldID.EEP_BIRTH,eepBirth);
						result.setFieldString(TFieldID.EEP_SEX,eepSex);
						result.setFieldString(TFieldID.EEP_PERIOD,eepPeriod);
						result.setFieldString(TFieldID.EEP_PLACE_ISSUE,eepPlaceIssue);
						result.setFieldString(TFieldID.EEP_MACHINE_RCODE,eepMachineRcode);
						result.setAllinfo(allInfo);
						if(activity.saveSourceImage){
							WztUtils.saveBitmap(context, sourceBitmap,"sourceBitmap",Extension.png,100);
						}
						// Publishes the full rotated frame through a static field that each
						// success overwrites.
						ScannerActivity.recognizedBitmap = sourceBitmap ;
					}
				
			}
		}
		idcard_scan.TR_FreeImage();
		return result;
	}

	/**
	 * Decodes original as an encoded image and runs OCR directly, with no edge check and no
	 * TR_GetCardNumState test.
	 */
	@Override
	public InfoCollection recognizeImage(byte[] original, int width, int height,
			Context context, TRECAPI idcard_scan) throws RuntimeException {
		result = null;
		Options opt = new Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeByteArray(original, 0, original.length,
					opt);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return result;
		}
		Bitmap sourceBitmap = WztUtils.rotateBitmap(bmp,WztUtils.rotateDegree);
		ScannerActivity activity = (ScannerActivity) context ;
		// A frame of (50,100)-(650,500) crops to 600x400; if the rectangle exceeds the bitmap,
		// createBitmap throws and the uncropped image is used.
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
		TStatus status = idcard_scan.TR_RECOCR();
		// A null status counts as failure and leaves result null.
		if (status != null && status == TStatus.TR_OK ) {
			String eepNum=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_NUM);
			String eepName=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_NAME);
			String eepBirth=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_BIRTH);
			String eepSex=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_SEX);
			String eepPeriod=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_PERIOD);
			String eepPlaceIssue=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_PLACE_ISSUE);
			String eepMachineRcode=idcard_scan.TR_GetOCRFieldStringBuf(TFieldID.EEP_MACHINE_RCODE);
			String allInfo=idcard_scan.TR_GetOCRStringBuf();
			if(eepNum != null){
				result = new InfoCollection() ;
				result.setFieldString(TFieldID.EEP_NUM,eepNum);
				result.setFieldString(TFieldID.EEP_NAME,eepName);
				result.setFieldString(TFieldID.EEP_BIRTH,eepBirth);
				result.setFieldString(TFieldID.EEP_SEX,eepSex);
				result.setFieldString(TFieldID.EEP_PERIOD,eepPeriod);
				result.setFieldString(TFieldID.EEP_PLACE_ISSUE,eepPlaceIssue);
				result.setFieldString(TFieldID.EEP_MACHINE_RCODE,eepMachineRcode);
				result.setAllinfo(allInfo);
				if(activity.saveSourceImage){
					WztUtils.saveBitmap(context, sourceBitmap,"sourceBitmap",Extension.png,100);
				}
				// Stores the possibly cropped bitmap, which is also the one saved when
				// saveSourceImage is set.
				ScannerActivity.recognizedBitmap = sourceBitmap ;
			}
		}
		// Frees the loaded image on both the success and the failure path.
		idcard_scan.TR_FreeImage();
		return result;
	}
}
