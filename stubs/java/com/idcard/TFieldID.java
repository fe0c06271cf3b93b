// Stand-in for the vendor ID-card/bank-card OCR engine SDK (com.idcard, not served by any registry):
// the field ids the app code reads. nValue is the field's slot in InfoCollection, which sizes its array
// by TMAX.nValue, so TMAX comes last with the largest value. In the stand-in a field's name is also its
// key in the QR text the engine reads (see TRECAPIImpl).
package com.idcard;

public enum TFieldID {
    // 身份证
    NAME(0), SEX(1), FOLK(2), BIRTHDAY(3), ADDRESS(4), NUM(5), ISSUE(6), PERIOD(7),
    // 银行卡
    TBANK_NUM(8), TBANK_NAME(9), TBANK_ORGCODE(10), TBANK_CLASS(11), TBANK_CARD_NAME(12),
    // 营业执照
    BLIC_NAME(13), BLIC_CODE(14), BLIC_ADDR(15), BLIC_CAPTIAL(16), BLIC_DATE(17), BLIC_ISSUE(18),
    BLIC_PERIOD(19), BLIC_PERSON(20), BLIC_TYPE(21),
    // 驾驶证
    DL_NAME(22), DL_NUM(23), DL_SEX(24), DL_COUNTRY(25), DL_ADDRESS(26), DL_BIRTHDAY(27), DL_ISSUE_DATE(28),
    DL_CLASS(29), DL_VALIDFROM(30), DL_VALIDFOR(31),
    // 行驶证
    DP_PLATENO(32), DP_TYPE(33), DP_OWNER(34), DP_ADDRESS(35), DP_USECHARACTER(36), DP_MODEL(37), DP_VIN(38),
    DP_ENGINENO(39), DP_REGISTER_DATE(40), DP_ISSUE_DATE(41),
    // 护照
    PAS_NAME(42), PAS_PASNO(43), PAS_SEX(44), PAS_BIRTH(45), PAS_PLACE_BIRTH(46), PAS_PLACE_ISSUE(47),
    PAS_DATE_ISSUE(48), PAS_DATE_EXPIRY(49), PAS_NATION_NAME(50), PAS_IDCARDNUM(51), PAS_MACHINE_RCODE(52),
    // 通行证
    EEP_NAME(53), EEP_NUM(54), EEP_SEX(55), EEP_BIRTH(56), EEP_PERIOD(57), EEP_PLACE_ISSUE(58),
    EEP_MACHINE_RCODE(59),
    // 车牌
    LPR_NUM(60), LPR_PLATECOLOR(61),
    // 火车票
    TIC_NAME(62), TIC_NUM(63), TIC_CARDNUM(64), TIC_START(65), TIC_END(66), TIC_TIME(67), TIC_SEAT(68),
    TIC_SEATCLASS(69), TIC_PRICE(70),
    // 社保卡
    SSC_NAME(71), SSC_NUM(72), SSC_SHORTNUM(73), SSC_BANKNUM(74), SSC_PERIOD(75),
    /** 全部字段（字段图片取整张卡） */
    TMAX(76);

    public int nValue;

    TFieldID(int nValue) {
        this.nValue = nValue;
    }
}
