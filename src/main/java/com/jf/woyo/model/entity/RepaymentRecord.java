/*
 * List of repayment entries for one bill. Each entry has an int id, a type code, a title, a double
 * amount, tips and a date kept as text.
 */
package com.jf.woyo.model.entity;

import java.util.List;

/**
 * 账单的还款记录
 */
public class RepaymentRecord {
    private List<RepayDetailsBean> repayDetails;

    /**
     * The field has no initializer, so this is null unless parsed data filled it; check before
     * iterating.
     */
    public List<RepayDetailsBean> getRepayDetails() {
        return repayDetails;
    }

    public static class RepayDetailsBean {
        private int sid;
        //交易类型，决定详情页
        private String subject;
        private String title;
        /**
         * money is a double here, while most amounts in this package are strings.
         */
        private double money;
        private String tips;
        private String date;

        public int getSid() {
            return sid;
        }

        public String getSubject() {
            return subject;
        }

        public String getTitle() {
            return title;
        }

        public double getMoney() {
            return money;
        }

        public String getTips() {
            return tips;
        }

        public String getDate() {
            return date;
        }
    }
}
