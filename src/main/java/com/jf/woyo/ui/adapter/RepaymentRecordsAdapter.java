/*
 * Binds repayment detail records into bill-record rows: title, amount, a tips line in red, and the
 * date. Rows whose title equals the localized fine-deduction string hide the more arrow; all other
 * rows show it.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.RepaymentRecord;

public class RepaymentRecordsAdapter extends BaseQuickAdapter<RepaymentRecord.RepayDetailsBean, BaseViewHolder> {
    public RepaymentRecordsAdapter(){
        super(R.layout.item_bill_record, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RepaymentRecord.RepayDetailsBean repayDetailsBean) {
        convertRecord(holder, repayDetailsBean);
    }

    protected void convertRecord(BaseViewHolder holder, RepaymentRecord.RepayDetailsBean repayDetailsBean) {
        final Context context = holder.getView(R.id.tv_bill_type).getContext();

        holder.setText(R.id.tv_bill_type, repayDetailsBean.getTitle());
        // The money value is shown through String.valueOf, with no currency prefix or formatting.
        holder.setText(R.id.tv_amount, String.valueOf(repayDetailsBean.getMoney()));
        holder.setVisible(R.id.tv_bill_extra_info, true);
        ((TextView) holder.getView(R.id.tv_bill_extra_info)).setTextColor(Color.parseColor("#F92626"));
        holder.setText(R.id.tv_bill_extra_info, repayDetailsBean.getTips());
        holder.setText(R.id.tv_time, repayDetailsBean.getDate());

        // Matches the title against the localized fine-deduction text, so the check follows the
        // device language resources.
        if(context.getString(R.string.fine_deduction).equals(repayDetailsBean.getTitle())) holder.setVisible(R.id.iv_more, false);
        else holder.setVisible(R.id.iv_more, true);
    }
}
