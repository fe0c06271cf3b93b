/*
 * Renders account records into item_bill_record rows. convert hands each record to bindRecord,
 * which sets the title, amount and creation date. An installment line is shown only for detail
 * type "0" when both period values are present. The constructor passes no list, so the rows come
 * from data given to the base adapter later.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.AccountedRecord;

public class AccountedRecordsAdapter extends BaseQuickAdapter<AccountedRecord, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, AccountedRecord item) {
        bindRecord(helper,item);
    }

    public AccountedRecordsAdapter(){
            super(R.layout.item_bill_record,null);
    }

    protected void bindRecord(BaseViewHolder holder, AccountedRecord record){
        // The context is taken from a row view so that the installment string resource can be
        // formatted.
        Context context = holder.getView(R.id.tv_bill_type).getContext();
        holder.setText(R.id.tv_bill_type,record.getTitle());
        holder.setText(R.id.tv_amount,record.getMoney());
        String type = record.getDetailsType();
        // Only type "0" can show installment text. Any other value, null included, hides the line.
        if("0".equals(type)){
            String current = record.getCurrentPeriod();
            String total = record.getTotalPeriod();
            // If either period is empty, the extra-info view is hidden.
            if(!TextUtils.isEmpty(current) && !TextUtils.isEmpty(total)){
                holder.setVisible(R.id.tv_bill_extra_info,true);
                // Both periods are parsed as integers, so non-numeric text throws
                // NumberFormatException. Example: current "3" and total "12" fill the two
                // placeholders with 3 and 12.
                holder.setText(R.id.tv_bill_extra_info,context.getString(R.string.text_indicate_current_installment,Integer.parseInt(current),Integer.parseInt(total)));
            }else{
                holder.setVisible(R.id.tv_bill_extra_info,false);
            }
        }else{
            //非分期消费不展示分期信息，忽略
            holder.setVisible(R.id.tv_bill_extra_info,false);
        }

        // The date string is shown as received, without formatting.
        holder.setText(R.id.tv_time,record.getCreateDate());
    }
}
