/*
 * Detail of one repayment record: type code, time, bill id, amount, bill type and card type name.
 * It also carries either a regular bill or an annual-fee bill, and the class note says subject
 * decides which applies. Nothing here picks between them, so the caller checks subject and reads
 * the matching getter.
 */
package com.jf.woyo.model.entity;

/**
 * 还款流水详情
 * subject 为 016（年费）时读 membershipFeeBill，其余读 repaymentBill
 */
public class RepaymentInfo {
    //交易类型
    private String subject;
    //交易时间
    private long wtime;
    private String pbillid;
    private String amount;
    //账单类型
    private String pbType;
    private String cardtypename;
    //还款对应的账单
    private InstallmentDetail.RepaymentbillsBean repaymentBill;
    //还款对应的年费账单
    private MembershipFeeBill membershipFeeBill;

    public String getSubject() {
        return subject;
    }

    public long getWtime() {
        return wtime;
    }

    public String getPbillid() {
        return pbillid;
    }

    public String getAmount() {
        return amount;
    }

    public String getPbType() {
        return pbType;
    }

    public String getCardtypename() {
        return cardtypename;
    }

    public InstallmentDetail.RepaymentbillsBean getRepaymentBill() {
        return repaymentBill;
    }

    public MembershipFeeBill getMembershipFeeBill() {
        return membershipFeeBill;
    }

    /**
     * Annual-fee bill attached to a repayment: its id, its card, a deadline t2 held as a raw long,
     * and a state code.
     */
    public static class MembershipFeeBill {
        private String sbillid;
        private String cardid;
        //还款截止时间
        private long t2;
        private String pbstate;

        public String getSbillid() {
            return sbillid;
        }

        public String getCardid() {
            return cardid;
        }

        public long getT2() {
            return t2;
        }

        public String getPbstate() {
            return pbstate;
        }
    }
}
