/*
 * Carries one row of a bill preview as read by Gson. Each field is bound to the JSON key named in
 * its @SerializedName, and @Expose marks it for inclusion when the Gson instance is built to
 * honour that annotation. Money-like values (fee, amount, total, serTotal, avg, reimbursed,
 * servicerate, serAmountOneday) stay as strings. They therefore reach callers exactly as the
 * server wrote them, and any arithmetic must parse them first.
 */
package com.jf.woyo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviewBillDetail {

    @SerializedName("fee")
    @Expose
    private String fee;

    /**
     * periodId can be read or written directly as well as through getPeriodId/setPeriodId; both
     * paths touch the same int.
     */
    @SerializedName("periodId")
    @Expose
    public int periodId;

    /**
     * As a primitive int, periodsNo stays 0 when the JSON lacks the key, so a real 0 cannot be
     * told apart from an absent value.
     */
    @SerializedName("periodsNo")
    @Expose
    private int periodsNo;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("total")
    @Expose
    private String total;

    @SerializedName("serTotal")
    @Expose
    private String serTotal;

    @SerializedName("avg")
    @Expose
    private String avg;

    @SerializedName("reimbursed")
    @Expose
    private String reimbursed;

    @SerializedName("servicerate")
    @Expose
    private String servicerate;

    @SerializedName("serAmountOneday")
    @Expose
    private String serAmountOneday;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public int getPeriodsNo() {
        return periodsNo;
    }

    public void setPeriodsNo(int periodsNo) {
        this.periodsNo = periodsNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSerTotal() {
        return serTotal;
    }

    public void setSerTotal(String serTotal) {
        this.serTotal = serTotal;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getReimbursed() {
        return reimbursed;
    }

    public void setReimbursed(String reimbursed) {
        this.reimbursed = reimbursed;
    }

    public String getServicerate() {
        return servicerate;
    }

    public void setServicerate(String servicerate) {
        this.servicerate = servicerate;
    }

    public String getSerAmountOneday() {
        return serAmountOneday;
    }

    public void setSerAmountOneday(String serAmountOneday) {
        this.serAmountOneday = serAmountOneday;
    }
}
