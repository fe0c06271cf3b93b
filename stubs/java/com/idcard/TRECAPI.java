// Stand-in for the vendor ID-card/bank-card OCR engine SDK (com.idcard, not served by any registry):
// the engine interface with the calls the app code and the recognizers in com.evrozo.ocr.scanner make.
// It is Serializable because the app hands the started engine to the scanner screen as an Intent extra.
// The working stand-in is TRECAPIImpl, which reads the card's fields from a QR code (see there).
package com.idcard;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Serializable;

public interface TRECAPI extends Serializable {

    /** 启动引擎；timeKey 为 TR_GetEngineTimeKey() 的返回值 */
    TStatus TR_StartUP(Context context, String timeKey);

    String TR_GetEngineTimeKey();

    /** 设置要识别的卡种 */
    void TR_SetSupportEngine(TengineID engineId);

    void TR_SetParam(TParam param, int value);

    void TR_SetParamString(TParam param, String value);

    /** 未设置过的参数为 null */
    Integer TR_GetParam(TParam param);

    /** 装载要识别的图片（null 时 TR_FAIL） */
    TStatus TR_LoadMemBitMap(Bitmap bitmap);

    /**
     * 判定已装载的图片中卡片四条边是否都在取景框内，返回各边的位标志（15 = 四边都在，0 = 没有卡片）。
     */
    int TR_BankJudgeExist4Margin(int left, int top, int right, int bottom);

    /** 识别已装载的图片 */
    TStatus TR_RECOCR();

    /** 号码字段是否已识别出来 */
    TStatus TR_GetCardNumState();

    /** 识别出的字段，没有时为 "" */
    String TR_GetOCRFieldStringBuf(TFieldID field);

    /** 识别出的全文 */
    String TR_GetOCRStringBuf();

    /** 识别出的卡种 */
    TengineID TR_GetCardType();

    /** index 0: 卡片方向（1 = 倒置 180 度）；1..4: 号码区域的 left, top, right, bottom */
    int TR_GetLineRect(int index);

    /** 字段图片（PNG）；TMAX 取整张卡 */
    byte[] TR_GetFieldImage(TFieldID field);

    /** 上一次 TR_GetFieldImage 返回的字节数 */
    int TR_GetFieldImageSize();

    /** 头像图片（PNG），需 T_SET_HEADIMG = 1 */
    byte[] TR_GetHeadImgBuf();

    /** 上一次 TR_GetHeadImgBuf 返回的字节数 */
    int TR_GetHeadImgBufSize();

    /** 释放已装载的图片及其识别结果 */
    void TR_FreeImage();
}
