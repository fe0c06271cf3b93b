/*
 * Fills each unsettled bill row with the shop name, bill-out date, repayment amount and
 * description. convert passes through convertBill to fillBillItem, which does all the work.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Bill;

public class UnsettledBillAdapter extends BaseQuickAdapter<Bill,BaseViewHolder> {
	public UnsettledBillAdapter() {
		super(R.layout.item_unsettled_bill, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, Bill item) {
		convertBill(helper,item);
	}

	protected void convertBill(BaseViewHolder helper, Bill bill){
		fillBillItem(helper, bill);
	}

	private void fillBillItem(BaseViewHolder helper, Bill bill){
		Context mContext = helper.getView(R.id.tv_card_name).getContext();
		helper.setText(R.id.tv_card_name, bill.getShopName());
		// The date and amount are inserted into string resource templates, which need a context
		// taken from a row view.
		helper.setText(R.id.tv_bill_settled_date, mContext.getString(R.string.text_indicate_bill_settled_day, bill.getBillOutDate()));
		helper.setText(R.id.tv_expenditure, mContext.getString(R.string.text_with_yuan_prefix, bill.getRepaymentMoney()));
		helper.setText(R.id.tv_bill_type, bill.getDescriptionName());
	}
}
