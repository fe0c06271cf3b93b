/*
 * Shows the details of one card. bindCard loads the card's logo image and writes its name,
 * remaining amount, number, payment type, ownership mark, validity and usage texts into views
 * bound by ButterKnife. The card is kept so that the check-use-range click can open the shop list
 * for its card type id. That click does nothing until bindCard has run.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.ui.activity.card.CardFitShopsActivity;
import com.jf.woyo.util.ImageUrlEncoder;
import com.jf.woyo.util.enums.PayTypeEnum;

import java.text.DecimalFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jf.woyo.net.ServerConfig;

public class CardBaseInfoFragment extends BaseFragment {

    @BindView(R.id.shop_iv)
    ImageView mShopIv;
    @BindView(R.id.card_name_tv)
    TextView mCardNameTv;
    @BindView(R.id.remain_money_tv)
    TextView mRemainMoneyTv;
    @BindView(R.id.card_bg_layout)
    RelativeLayout mCardBgLayout;
    @BindView(R.id.card_num_tv)
    TextView mCardNumTv;
    @BindView(R.id.card_company_content_tv)
    TextView mCardCompanyContentTv;
    @BindView(R.id.pay_type_tv)
    TextView mPayTypeTv;
    @BindView(R.id.apply_condition_tv)
    TextView mApplyConditionTv;
    @BindView(R.id.valid_time_tv)
    TextView mValidTimeTv;
    @BindView(R.id.apply_place_tv)
    TextView mApplyPlaceTv;
    @BindView(R.id.apply_area_tv)
    TextView mApplyAreaTv;
    @BindView(R.id.card_intro_tv)
    TextView mCardIntroTv;
    @BindView(R.id.iv_pay_method)
    ImageView mIvPayMethod;
    @BindView(R.id.iv_owned)
    ImageView mIvOwned;

    /**
     * Set by bindCard and read by onViewClicked.
     */
    private Card card;

    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Creates the fragment with no arguments; data arrives only through bindCard, which needs the
     * views to be bound first.
     */
    public static CardBaseInfoFragment newInstance() {
        return new CardBaseInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_baseinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    public void bindCard(Card card) {

        this.card = card;
        String clog = card.getClog();
        // The image URL is ServerConfig.API plus "/serverimages/" plus the logo name, passed
        // through ImageUrlEncoder. The same drawable covers loading and failure, and the image is
        // center-cropped, then given 6 dp corners on all sides.
        GlideHelper.with(this).load(ImageUrlEncoder.encodeUrl
                (ServerConfig.API + "/serverimages/" + clog)).placeholder(R.drawable.ic_card_icon_placeholder)
                .error(R.drawable.ic_card_icon_placeholder).transforms(new CenterCrop(),
                new RoundedCornersTransformation(DensityUtils.dp2px(6), 0,
                        RoundedCornersTransformation.CornerType.ALL)).into(mShopIv);
        String name = card.getTypename();
        mCardNameTv.setText(name);
        String balance = card.getAidname();
        String remainMoney = card.getPredict();
        // The last three characters of predict go to SpanUtils with factor 0.6; for "123.45" that
        // is ".45". predict needs at least three characters.
        mRemainMoneyTv.setText(SpanUtils.setSizeSpan(remainMoney, remainMoney
                .substring(remainMoney.length() - 3), 0.6f));
        String cardNum = card.getCardTypeId();
        mCardNumTv.setText(cardNum);
        mCardCompanyContentTv.setText(balance);
        String payType = card.getMaintype();
        // COMMON and CREDIT share the credit text and icon. A value matching neither branch, null
        // included, leaves both views unchanged.
        if (PayTypeEnum.COMMON.getPayType().equals(payType) || PayTypeEnum.CREDIT
                .getPayType().equals(payType)) {
            mPayTypeTv.setText(getString(R.string.credit_payment));
            mIvPayMethod.setImageResource(R.drawable.ic_credit_payment);
        } else if (PayTypeEnum.STAGE.getPayType().equals(payType)) {
            mPayTypeTv.setText(getString(R.string.installment_payment));
            mIvPayMethod.setImageResource(R.drawable.ic_installment_payment);
        }
        // Only shown, never hidden here, so a view rebound with a card that is not owned keeps its
        // earlier state.
        if ("1".equals(card.getHasCardType())) {
            //已拥有
            mIvOwned.setVisibility(View.VISIBLE);
        }
        mApplyConditionTv.setText(card.getCondition());
        String loseType = card.getCardTypeContract().getCpLoseType();
        int value;
        // Type "0" shows getCp11Losemaxuse with the 次 suffix; any other value, null included,
        // shows getCp10Loseexplen with 天. getCardTypeContract must not be null.
        if ("0".equals(loseType)) {
            value = card.getCardTypeContract().getCp11Losemaxuse();
            mValidTimeTv.setText(value + "次");
        } else {
            value = card.getCardTypeContract().getCp10Loseexplen();
            mValidTimeTv.setText(value + "天");
        }
        mApplyPlaceTv.setText(card.getScene());
        mApplyAreaTv.setText(card.getRange());
        mCardIntroTv.setText(card.getProfiles());
    }

    @OnClick(R.id.tv_check_use_range)
    public void onViewClicked() {
        //查看适用商家
        if (card != null) {
            CardFitShopsActivity.start(getActivity(), card.getCardTypeId());
        }
    }
}
