// Stand-in for the vendor ID-card/bank-card OCR engine SDK (com.idcard, not served by any registry):
// the engine parameters the app code sets (TR_SetParam / TR_SetParamString) or reads (TR_GetParam).
package com.idcard;

public enum TParam {
    /** 识别模式 */
    T_SET_RECMODE,
    /** 屏蔽复印件模式 */
    T_SET_CHECKCOPY_MODE,
    /** 1 = 输出头像图片 */
    T_SET_HEADIMG,
    /** 按次调用的帐户 */
    T_SET_PER_CALL_ACCOUNT,
    /** 按次调用的密码 */
    T_SET_PER_CALL_PASSWORD
}
