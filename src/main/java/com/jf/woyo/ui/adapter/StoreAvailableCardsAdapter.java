/*
 * Renders market card entries. Each row loads the card's logo with a placeholder and rounded
 * corners, and shows its type name and the predicted credit line with its tail shrunk. It also
 * shows an icon chosen by payment type and zero, one or two slogans. All fields come from the
 * card's market type object.
 */
package com.jf.woyo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.entity.StoreAvailableCard;
import com.jf.woyo.util.ImageUrlEncoder;
import com.jf.woyo.util.enums.PayTypeEnum;

import java.text.DecimalFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jf.woyo.net.ServerConfig;

public class StoreAvailableCardsAdapter extends BaseQuickAdapter<StoreAvailableCard, BaseViewHolder> {
	private DecimalFormat amountFormat = new DecimalFormat("0.00");

	public StoreAvailableCardsAdapter() {
		super(R.layout.item_home_card, null);
	}

	@Override
	protected void convert(BaseViewHolder helper, StoreAvailableCard item) {
		convertCard(helper, item);
	}

	protected void convertCard(BaseViewHolder helper, StoreAvailableCard card) {
		// The logo path is appended to the server image folder and URL-encoded; all corners are
		// rounded by 6dp with no margin.
		GlideHelper.with(helper.getView(R.id.iv_card_icon).getContext())
			.load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + card.getCard_market_type().getClog()))
			.placeholder(R.drawable.ic_card_icon_placeholder)
			.apply(RequestOptions.bitmapTransform(
				new RoundedCornersTransformation(DensityUtils.dp2px(6), 0, RoundedCornersTransformation.CornerType.ALL)))
			.into((ImageView) helper.getView(R.id.iv_card_icon));
		helper.setText(R.id.tv_card_name, card.getCard_market_type().getTypename());
		String predict = card.getCard_market_type().getPredict();
		// For text longer than three characters, the last three are passed to
		// SpanUtils.setSizeSpan with 0.6, e.g. "12345" passes "345". Shorter or empty text is set
		// unchanged.
		if (!TextUtils.isEmpty(predict) && predict.length() > 3) {
			int length = predict.length();
			helper.setText(R.id.tv_expected_credit_line,
					SpanUtils.setSizeSpan(predict, predict.substring(length - 3, length), 0.6f));
		} else {
			helper.setText(R.id.tv_expected_credit_line, predict);
		}
		// The COMMON and CREDIT main types share the credit payment icon; any other value gets the
		// installment icon.
		if (PayTypeEnum.COMMON.getPayType().equals(card.getCard_market_type().getMaintype()) ||
				PayTypeEnum.CREDIT.getPayType().equals(card.getCard_market_type().getMaintype())) {
			helper.setImageResource(R.id.iv_pay_method, R.drawable.ic_credit_payment);
		} else {
			helper.setImageResource(R.id.iv_pay_method, R.drawable.ic_installment_payment);
		}
		String slogan1 = card.getCard_market_type().getSlogan1();
		String slogan2 = card.getCard_market_type().getSlogan2();
		// Both slogans fill the two-line views, neither hides all three, and exactly one shows in
		// the single view. Each branch sets all three visibilities because holders are recycled.
		if (!TextUtils.isEmpty(slogan1) && !TextUtils.isEmpty(slogan2)) {
			helper.getView(R.id.tv_first_slogan).setVisibility(View.VISIBLE);
			helper.getView(R.id.tv_second_slogan).setVisibility(View.VISIBLE);
			helper.getView(R.id.tv_single_slogan).setVisibility(View.GONE);
			helper.setText(R.id.tv_first_slogan, slogan1);
			helper.setText(R.id.tv_second_slogan, slogan2);
		} else if (TextUtils.isEmpty(slogan1) && TextUtils.isEmpty(slogan2)) {
			helper.getView(R.id.tv_first_slogan).setVisibility(View.GONE);
			helper.getView(R.id.tv_second_slogan).setVisibility(View.GONE);
			helper.getView(R.id.tv_single_slogan).setVisibility(View.GONE);
		} else {
			helper.getView(R.id.tv_first_slogan).setVisibility(View.GONE);
			helper.getView(R.id.tv_second_slogan).setVisibility(View.GONE);
			helper.getView(R.id.tv_single_slogan).setVisibility(View.VISIBLE);
			helper.setText(R.id.tv_single_slogan, !TextUtils.isEmpty(slogan1) ? slogan1 : slogan2);
		}
	}
}
