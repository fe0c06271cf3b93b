// Stand-in for the vendor ID-card/bank-card OCR engine SDK (com.idcard, not served by any registry):
// status codes the engine calls return.
package com.idcard;

public enum TStatus {
    /** 调用成功 */
    TR_OK,
    /** 调用失败 */
    TR_FAIL,
    /** 引擎授权已过期 */
    TR_TIME_OUT
}
