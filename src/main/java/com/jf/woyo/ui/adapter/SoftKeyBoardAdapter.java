/*
 * Renders one key per string in the data list, with the last entry drawn as an undo icon instead
 * of text.
 */
package com.jf.woyo.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.woyo.R;

import java.util.List;

public class SoftKeyBoardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public SoftKeyBoardAdapter(List<String> data) {
		super(R.layout.item_soft_key, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		convertKey(helper, item);
	}

	protected void convertKey(BaseViewHolder helper, String key) {
		// The last item's string is never displayed. Both visibilities are set on every bind
		// because holders are recycled between positions.
		if (helper.getAdapterPosition() == getData().size() - 1) {
			helper.getView(R.id.tv_key).setVisibility(View.GONE);
			helper.getView(R.id.iv_undo).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.tv_key).setVisibility(View.VISIBLE);
			helper.getView(R.id.iv_undo).setVisibility(View.GONE);
			helper.setText(R.id.tv_key, key);
		}
	}
}
