/*
 * Shows each bank's name and loads its logo from the server image folder, using the bank code as
 * the file path.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.entity.Bank;
import com.jf.woyo.net.ServerConfig;

public class SupportedBankAdapter extends BaseQuickAdapter<Bank, BaseViewHolder> {

	public SupportedBankAdapter() {
		super(R.layout.item_supported_bank, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, Bank item) {
		convertBank(helper, item);
	}

	protected void convertBank(BaseViewHolder helper, Bank bank) {
		// Glide needs a context, which is taken here from the row's name view.
		Context context = helper.getView(R.id.tv_bank_name).getContext();
		helper.setText(R.id.tv_bank_name, bank.getBankname());
		GlideHelper.with(context)
			.load(ServerConfig.API + "/serverimages/" + bank.getBankcode())
			.into((ImageView) helper.getView(R.id.iv_bank_logo));
	}
}
