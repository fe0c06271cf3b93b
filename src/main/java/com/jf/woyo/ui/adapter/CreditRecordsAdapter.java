/*
 * Maps CreditRecord items onto the item_credit_record row through BaseQuickAdapter, which calls
 * convert for each row, and convert hands off to bindRecord. bindRecord sets the time and card
 * name, then picks the amount text, record-type label and icon by matching the subject code string
 * against fixed groups. Amounts go into prefix string resources, except installment amounts, which
 * get a suffix filled with the period count. The constructor passes a null list, so rows come from
 * data supplied to the base adapter later.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.CreditRecord;

import java.text.DecimalFormat;

public class CreditRecordsAdapter extends BaseQuickAdapter<CreditRecord, BaseViewHolder> {

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public CreditRecordsAdapter() {
        // Row layout plus a null initial data list for the base adapter.
        super(R.layout.item_credit_record, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, CreditRecord item) {
        bindRecord(helper, item);
    }


    protected void bindRecord(BaseViewHolder holder, CreditRecord model) {

        // Any row view serves as the source of a Context for reading string resources.
        Context context = holder.getView(R.id.iv_card_icon).getContext();

        holder.setText(R.id.tv_time, model.getDealWithDate());
        holder.setText(R.id.tv_card_name, model.getCardtypename());

        // Each matched subject group replaces this with its icon; it stays 0 only when no group
        // matches.
        int iconId = 0;
        String subject = model.getSubject();

        String amount = model.getAmount();

        // Matching is by exact string, so a null subject or any unlisted code such as "005" falls
        // to the final else.
        if ("101".equals(subject)
                || "102".equals(subject)) {
            // 消费
            holder.setText(R.id.tv_amount, context.getString(R.string.text_with_expense_prefix, amount));
            holder.setText(R.id.tv_bill_type, context.getString(R.string.text_with_consumption_prefix, model.getShopName()));
            iconId = R.drawable.ic_consumption;
        } else if ("001".equals(subject)
                || "002".equals(subject)
                || "020".equals(subject)
                || "021".equals(subject)) {
            // 退款
            holder.setText(R.id.tv_amount, context.getString(R.string.text_with_income_prefix, amount));
            holder.setText(R.id.tv_bill_type, context.getString(R.string.text_with_refund_prefix, model.getShopName()));
            iconId = R.drawable.ic_refund;
        } else if ("103".equals(subject)
                || "104".equals(subject)) {
            // 收会费
            holder.setText(R.id.tv_amount, context.getString(R.string.text_with_expense_prefix, amount));
            holder.setText(R.id.tv_bill_type, context.getString(R.string.membership_fee));
            iconId = R.drawable.ic_membership;
        } else if ("003".equals(subject)
                || "004".equals(subject)) {
            // 会费抵扣
            holder.setText(R.id.tv_amount, context.getString(R.string.text_with_income_prefix, amount));
            holder.setText(R.id.tv_bill_type, context.getString(R.string.membership_fee_deduction));
            iconId = R.drawable.ic_membership_deduction;
        } else if ("005a".equals(subject)
                || "005b".equals(subject)) {
            // 账单分期
            holder.setText(R.id.tv_amount, amount
                    + context.getString(R.string.text_bill_installment_suffix, model.getPeriodall()));
            holder.setText(R.id.tv_bill_type, context.getString(R.string.bill_installment));
            iconId = R.drawable.ic_installment_bill;
        } else if ("006a".equals(subject)
                || "006b".equals(subject) || "016".equals(subject)) {
            // 还款
            holder.setText(R.id.tv_amount, context.getString(R.string.text_with_income_prefix, amount));
            // Only repayment methods "0" and "1" have a label here; other methods clear it.
            if ("0".equals(model.getRepaymentMethod())) {
                // 自动还款
                holder.setText(R.id.tv_bill_type, context.getString(R.string.automatically_repay));
            } else if ("1".equals(model.getRepaymentMethod())) {
                // 手动还款
                holder.setText(R.id.tv_bill_type, context.getString(R.string.manually_repay));
            } else {
                holder.setText(R.id.tv_bill_type, "");
            }
            iconId = R.drawable.ic_repay;
        } else if ("008a".equals(subject)
                || "008b".equals(subject)
                || "008c".equals(subject)) {
            // 自动冲账
            holder.setText(R.id.tv_amount, context.getString(R.string.text_with_income_prefix, amount));
            holder.setText(R.id.tv_bill_type, context.getString(R.string.automatically_charge_off));
            iconId = R.drawable.ic_repay;
        } else {
            // Unknown subjects are logged with their code and shown with the raw amount and a
            // fixed label.
            Logger.logError("CreditRecordsAdapter subject type: " + subject + " not supported now");
            holder.setText(R.id.tv_amount, amount);
            holder.setText(R.id.tv_bill_type, "未知记录");
        }

        // Applied after the branches so every row sets its icon, including the unmatched case,
        // which passes 0.
        holder.setImageResource(R.id.iv_card_icon, iconId);
    }

}
