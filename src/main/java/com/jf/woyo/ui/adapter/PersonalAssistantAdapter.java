/*
 * Binds personal-assistant messages into rows with a title, time, amount, type text and an action
 * hint. The icon is picked from the message's payLogType code. The tips text is shown on the info
 * line, except that for bill messages (type "4") it is shown only when the bill state is "2"
 * (overdue); in that case the type label is also hidden and the action becomes the repay prompt.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.PersonalAssistantMessage;

public class PersonalAssistantAdapter extends BaseQuickAdapter<PersonalAssistantMessage, BaseViewHolder> {
    public PersonalAssistantAdapter() {
        super(R.layout.item_personal_assistant, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonalAssistantMessage message) {
        convertMessage(holder, message);
    }

    protected void convertMessage(BaseViewHolder holder, PersonalAssistantMessage message) {
        final Context context = holder.getView(R.id.iv_item_logo).getContext();

        // Defaults to empty so the info line is cleared when a message has no tips.
        String transactionInfo = "";

        if (!TextUtils.isEmpty(message.getTips())) {
            transactionInfo = message.getTips();
        }

        String transactionType = message.getPayLogType();

        holder.setText(R.id.tv_item_title, message.getTitle());
        holder.setText(R.id.tv_transaction_time, message.getDateInfo());
        holder.setText(R.id.tv_transaction_value, context.getString(R.string.text_with_yuan_prefix, message.getMoney()));
        // The type label and action text are reset on every bind, so a recycled row that last
        // showed a bill gets them back before the type check.
        holder.setVisible(R.id.tv_transaction_type, true);
        holder.setText(R.id.tv_transaction_type, message.getContentInfo());
        holder.setText(R.id.tv_action, context.getString(R.string.click_to_check_more));
        // Codes "0", "01" and "1" are payments, "3" and "31" repayments, "2" instalments, and "4"
        // bills.
        if ("0".equals(transactionType) || "01".equals(transactionType) || "1".equals(transactionType)) {//支出
            holder.setImageResource(R.id.iv_item_logo, R.drawable.ic_payment_icon);
        } else if ("3".equals(transactionType) || "31".equals(transactionType)) {//收入
            holder.setImageResource(R.id.iv_item_logo, R.drawable.ic_repayment_icon);
        } else if ("2".equals(transactionType)) {//分期
            holder.setImageResource(R.id.iv_item_logo, R.drawable.ic_installment_icon);
        } else if ("4".equals(transactionType)) {//账单
            holder.setImageResource(R.id.iv_item_logo, R.drawable.ic_bill_green_icon);
            holder.setVisible(R.id.tv_transaction_type, false);
            holder.setText(R.id.tv_action, context.getString(R.string.click_to_repay));
            // A bill keeps its tips only when they are non-empty and pbstate is "2"; for example,
            // tips with pbstate "1" give an empty info line.
            if (!(!TextUtils.isEmpty(transactionInfo) && ("2".equals(message.getPbstate())))){//不是逾期的
                transactionInfo="";
            }
        } else {
            // An unknown code only logs an error; the icon is left as the holder last had it.
            Logger.logError("unknown payLogType");
        }

        // Set last, after the bill branch may have cleared the text.
        holder.setText(R.id.tv_transaction_info, transactionInfo);
    }
}
