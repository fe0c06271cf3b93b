// Stand-in for the vendor ID-card/bank-card OCR engine SDK (com.idcard, not served by any registry):
// the card types an engine recognizes. Only the types the app code uses are here.
package com.idcard;

public enum TengineID {
    /** 二代身份证（正面；按身份证识别时也认反面） */
    TIDCARD2,
    /** 二代身份证反面 */
    TIDCARDBACK,
    /** 银行卡 */
    TIDBANK
}
