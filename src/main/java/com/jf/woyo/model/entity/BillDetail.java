/*
 * Wraps a single nested BillsDetailsBean under the billsDetails property, so the data has two
 * levels and the outer object holds only that one reference. The nested bean carries a bill's
 * per-period figures: amounts, period counters, date ranges, card details and overdue data, all as
 * Strings with plain getters and setters. Nothing is computed or checked. If the outer value is
 * never set, getBillsDetails returns null, so callers test it before reading any inner field.
 */
package com.jf.woyo.model.entity;

public class BillDetail {

    private BillsDetailsBean billsDetails;

    public BillsDetailsBean getBillsDetails() {
        return billsDetails;
    }

    public void setBillsDetails(BillsDetailsBean billsDetails) {
        this.billsDetails = billsDetails;
    }

    /**
     * A static nested class, so an instance needs no enclosing BillDetail and can be created on
     * its own, for example by reflection.
     */
    public static class BillsDetailsBean {
        /**
         * money : 50
         * detailsCount : 3
         * shopName : TestGG
         * pBillId : 800000047
         * startMonth : 01
         * enablePeriod : 04
         * startDate : 2017-01-01
         * endDate : 2017-03-31
         * outBillsDate : 2017-06-30
         * currentPeriod : 01
         * alreadyRepayMoney : 24.00
         * pbState : 02
         * cardLastFour : 3823
         * billsBetweenDate : 2017-01-01至2017-03-31
         * repaymentMoney : 50.00
         * rateMoney : 12.00
         * cardTypeName : 父爱家庭信用卡
         * inBillsMoney : 26.00
         * lastRepayDate : 2017-05-01
         * totalPeriod : 04
         */

        private String money;
        /**
         * A count held as text (sample 3); Integer.parseInt throws NumberFormatException for a
         * null, empty or non-digit value.
         */
        private String detailsCount;
        private String shopName;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        private String pbillId;
        /**
         * Months and periods keep their zero padding (samples 01 and 04). As text they sort
         * correctly only while every value has the same width; parsing to int, for example 04 to
         * 4, avoids relying on that.
         */
        private String startMonth;
        private String endMonth;
        /**
         * In the samples, dates are fixed-width yyyy-MM-dd text such as 2017-01-01, and at that
         * width a plain String compareTo gives chronological order.
         */
        private String startDate;
        private String endDate;
        private String outBillsDate;
        private String currentPeriod;
        /**
         * Amounts are two-decimal text such as 24.00 and 50.00. new BigDecimal("24.00") keeps the
         * value exact with scale 2, while Double.parseDouble gives a binary approximation.
         */
        private String alreadyRepayMoney;
        private String pbState;
        /**
         * Kept as text so leading zeros in the four digits survive; as an int, 0123 would become
         * 123.
         */
        private String cardLastFour;
        /**
         * Stored as its own string, not built from startDate and endDate. In the sample it joins
         * those two dates with a separator, so setting either date does not update it.
         */
        private String billsBetweenDate;
        private String repaymentMoney;
        private String rateMoney;
        private String cardTypeName;
        private String inBillsMoney;
        private String lastRepayDate;
        private String totalPeriod;
        private String enablePeriod;
        /**
         * overdueFee, overdueDay and closeDate have no sample values above, and like every field
         * here they stay null unless the source supplies them.
         */
        private String overdueFee;
        private String overdueDay;
        private String closeDate;
        private String billsBetweenMonth;
        private String outBillsMonth;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        public String getCardLastFour() {
            return cardLastFour;
        }

        public void setCardLastFour(String cardLastFour) {
            this.cardLastFour = cardLastFour;
        }

        public String getBillsBetweenMonth() {
            return billsBetweenMonth;
        }

        public void setBillsBetweenMonth(String billsBetweenMonth) {
            this.billsBetweenMonth = billsBetweenMonth;
        }

        public String getStartMonth() {
            return startMonth;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }

        public String getEndMonth() {
            return endMonth;
        }

        public void setEndMonth(String endMonth) {
            this.endMonth = endMonth;
        }

        public String getRepaymentMoney() {
            return repaymentMoney;
        }

        public void setRepaymentMoney(String repaymentMoney) {
            this.repaymentMoney = repaymentMoney;
        }

        public String getOutBillsMonth() {
            return outBillsMonth;
        }

        public void setOutBillsMonth(String outBillsMonth) {
            this.outBillsMonth = outBillsMonth;
        }

        public String getInBillsMoney() {
            return inBillsMoney;
        }

        public void setInBillsMoney(String inBillsMoney) {
            this.inBillsMoney = inBillsMoney;
        }

        public String getAlreadyRepayMoney() {
            return alreadyRepayMoney;
        }

        public void setAlreadyRepayMoney(String alreadyRepayMoney) {
            this.alreadyRepayMoney = alreadyRepayMoney;
        }

        public String getDetailsCount() {
            return detailsCount;
        }

        public void setDetailsCount(String detailsCount) {
            this.detailsCount = detailsCount;
        }

        public String getPbillId() {
            return pbillId;
        }

        public void setPbillId(String pbillId) {
            this.pbillId = pbillId;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getBillsBetweenDate() {
            return billsBetweenDate;
        }

        public void setBillsBetweenDate(String billsBetweenDate) {
            this.billsBetweenDate = billsBetweenDate;
        }

        public String getOutBillsDate() {
            return outBillsDate;
        }

        public void setOutBillsDate(String outBillsDate) {
            this.outBillsDate = outBillsDate;
        }

        public String getLastRepayDate() {
            return lastRepayDate;
        }

        public void setLastRepayDate(String lastRepayDate) {
            this.lastRepayDate = lastRepayDate;
        }

        public String getEnablePeriod() {
            return enablePeriod;
        }

        public void setEnablePeriod(String enablePeriod) {
            this.enablePeriod = enablePeriod;
        }

        public String getPbState() {
            return pbState;
        }

        public void setPbState(String pbState) {
            this.pbState = pbState;
        }


        public String getRateMoney() {
            return rateMoney;
        }

        public void setRateMoney(String rateMoney) {
            this.rateMoney = rateMoney;
        }


        public String getOverdueFee() {
            return overdueFee;
        }

        public void setOverdueFee(String overdueFee) {
            this.overdueFee = overdueFee;
        }

        public String getOverdueDay() {
            return overdueDay;
        }

        public void setOverdueDay(String overdueDay) {
            this.overdueDay = overdueDay;
        }


        public String getCloseDate() {
            return closeDate;
        }

        public void setCloseDate(String closeDate) {
            this.closeDate = closeDate;
        }


        public String getTotalPeriod() {
            return totalPeriod;
        }

        public void setTotalPeriod(String totalPeriod) {
            this.totalPeriod = totalPeriod;
        }

        public String getCurrentPeriod() {
            return currentPeriod;
        }

        public void setCurrentPeriod(String currentPeriod) {
            this.currentPeriod = currentPeriod;
        }
    }
}
