/*
 * Card-wallet detail screen for one card. initView binds no data, so the caller must pass a MyCard
 * to showCardInfo while the views exist. showCardInfo maps the card state to valid or invalid.
 * Four states mark a card invalid and show a status stamp with a time row. An invalid card gets
 * grey text, greyed payment icons and a remaining count forced to "0". Clicks open the card's shop
 * list or its agreement, but only after a card has been shown.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.util.date.DateUtils;
import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.ui.activity.card.CardFitShopsActivity;
import com.jf.woyo.ui.activity.card.MyCardAgreementActivity;
import com.jf.woyo.util.ImageUrlEncoder;
import com.jf.woyo.util.enums.CardStateEnum;
import com.jf.woyo.util.enums.PayTypeEnum;

import java.text.DecimalFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jf.woyo.net.ServerConfig;

/**
 * 类描述:我的卡包：详情页
 */
public class MyCardInfoFragment extends BaseFragment {
    /**
     * All of these views are written by showCardInfo, so that method needs them bound.
     */
    @BindView(R.id.card_bg_layout)
    RelativeLayout mCardBgLayout;
    @BindView(R.id.card_name_tv)
    TextView mCardNameTv;
    @BindView(R.id.card_scope_tv)
    TextView mCardScopeTv;
    @BindView(R.id.card_intro_tv)
    TextView mCardIntroTv;
    @BindView(R.id.shop_iv)
    ImageView mShopIv;
    @BindView(R.id.remain_money_tv)
    TextView mRemainMoneyTv;
    @BindView(R.id.used_share_tv)
    TextView mUsedShareTv;
    @BindView(R.id.remain_share_tv)
    TextView mRemainShareTv;
    @BindView(R.id.remain_tv)
    TextView mRemainTv;
    @BindView(R.id.create_card_time_tv)
    TextView mCreateCardTimeTv;
    @BindView(R.id.invalid_time_label_tv)
    TextView mInvalidTimeLabelTv;
    @BindView(R.id.out_date_tv)
    TextView mOutDateTv;
    @BindView(R.id.valid_endtime_tv)
    TextView mValidEndTimeTv;
    @BindView(R.id.vcard_name_tv)
    TextView mVCardNameTv;
    @BindView(R.id.vcard_number_tv)
    TextView mVCardNumberTv;
    @BindView(R.id.make_card_tv)
    TextView mMakeCardTv;
    @BindView(R.id.check_view_tv)
    TextView mCheckViewTv;
    @BindView(R.id.card_state_iv)
    ImageView mCardStateIv;
    @BindView(R.id.pay_method_tv)
    TextView mPayMethodTv;
    @BindView(R.id.iv_pay_method)
    ImageView mIvPayMethod;
    @BindView(R.id.out_date_layout)
    View mOutDateLayout;
    @BindView(R.id.end_time_label_tv)
    TextView mEndTimeLabelTv;

    /**
     * Takes no arguments, so the card arrives later through showCardInfo instead of through
     * fragment arguments.
     */
    public static MyCardInfoFragment newInstance() {
        return new MyCardInfoFragment();
    }

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * The card last passed to showCardInfo. It stays null until then, which is why both click
     * cases check it.
     */
    private MyCard myCard;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycard_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.tv_check_use_range, R.id.check_view_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_check_use_range:
                if (myCard != null) {
                    // Opens the shop list by the card type id, not by the card id used for the
                    // agreement below.
                    CardFitShopsActivity.start(getActivity(), myCard.getCardTypeId());
                }
                break;
            case R.id.check_view_tv:
                if (myCard != null) {
                    MyCardAgreementActivity.launch(getActivity(), myCard.getCardid());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires a non-null card with a non-null card_market_type. amount, used and cleft must be at
     * least three characters long, and applicationtime, plus stime for the invalid states, must
     * parse as a long.
     */
    public void showCardInfo(MyCard myCard) {
        this.myCard = myCard;
        //卡状态,判断有效无效
        boolean isUseful = true;
        //卡状态
        CardStateEnum state = CardStateEnum.getStateByString(myCard.getCardstate());
        switch (state) {
            case CARD_STATE_FORBIDDEN:
                isUseful = false;
                mOutDateLayout.setVisibility(View.VISIBLE);
                mInvalidTimeLabelTv.setText(R.string.forbidden_time);
                // stime must be a decimal string, or Long.parseLong throws NumberFormatException.
                // The same applies in the three cases below.
                mOutDateTv.setText(DateUtils.format(Long.parseLong(myCard.getStime()), "yyyy-MM-dd HH:mm:ss"));
                mCardStateIv.setVisibility(View.VISIBLE);
                mCardStateIv.setImageResource(R.drawable.ic_card_forbidden);
                break;
            // ACTIVATE and UPDATABLE show the same invalid_time label and disabled stamp.
            // FORBIDDEN and OUTOFDATE each use their own label and stamp.
            case CARD_STATE_ENUM_ACTIVATE:
                isUseful = false;
                mOutDateLayout.setVisibility(View.VISIBLE);
                mInvalidTimeLabelTv.setText(R.string.invalid_time);
                mOutDateTv.setText(DateUtils.format(Long.parseLong(myCard.getStime()), "yyyy-MM-dd HH:mm:ss"));
                mCardStateIv.setVisibility(View.VISIBLE);
                mCardStateIv.setImageResource(R.drawable.ic_card_disabled);
                break;
            case CARD_STATE_ENUM_OUTOFDATE:
                isUseful = false;
                mOutDateLayout.setVisibility(View.VISIBLE);
                mInvalidTimeLabelTv.setText(R.string.out_of_date_time);
                mOutDateTv.setText(DateUtils.format(Long.parseLong(myCard.getStime()), "yyyy-MM-dd HH:mm:ss"));
                mCardStateIv.setVisibility(View.VISIBLE);
                mCardStateIv.setImageResource(R.drawable.ic_card_expired);
                break;
            case CARD_STATE_ENUM_UPDATABLE:
                isUseful = false;
                mOutDateLayout.setVisibility(View.VISIBLE);
                mInvalidTimeLabelTv.setText(R.string.invalid_time);
                mOutDateTv.setText(DateUtils.format(Long.parseLong(myCard.getStime()), "yyyy-MM-dd HH:mm:ss"));
                mCardStateIv.setVisibility(View.VISIBLE);
                mCardStateIv.setImageResource(R.drawable.ic_card_disabled);
                break;
            default:
                // The row and stamp are hidden again here because the views are reused. Without
                // this, a stamp from an earlier invalid card would stay on a valid one.
                mOutDateLayout.setVisibility(View.GONE);
                mCardStateIv.setVisibility(View.GONE);
                break;

        }
        boolean isUseState = isUseful;

        //店铺图标
        String clog = myCard.getCard_market_type().getClog();
        // The icon URL is the server base, then "/serverimages/", then the clog value, and it is
        // encoded before loading.
        String cardIconUrl = ServerConfig.API + "/serverimages/" + clog;

        GlideHelper.with(this)
                .load(ImageUrlEncoder.encodeUrl(cardIconUrl))
                .placeholder(R.drawable.ic_card_icon_placeholder)
                .error(R.drawable.ic_card_icon_placeholder)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(DensityUtils.dp2px(6), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(mShopIv);

        //卡名
        mCardNameTv.setText(myCard.getCard_market_type().getTypename());

        //剩余金额 后三位 缩小
        String amount = myCard.getAmount();
        // The last three characters are shrunk to 0.6 size. For "50.00" the ".00" is drawn small
        // after a normal "50". A string shorter than three characters makes substring throw.
        SpannableString style = SpanUtils.setSizeSpan(amount, amount.substring(amount.length() - 3), 0.6f);
        mRemainMoneyTv.setText(style);

        //已用金额 后三位 缩小
        String used = myCard.getUsed();
        style = SpanUtils.setSizeSpan(used, used.substring(used.length() - 3), 0.6f);
        mUsedShareTv.setText(style);

        //剩余额度
        String cleft = myCard.getCleft();
        style = SpanUtils.setSizeSpan(cleft, cleft.substring(cleft.length() - 3), 0.6f);
        mRemainShareTv.setText(style);
        //创建时间
        String applicationtime = myCard.getApplicationtime();
        mCreateCardTimeTv.setText(DateUtils.format(Long.parseLong(applicationtime), "yyyy-MM-dd HH:mm:ss"));

        //有效期
        if ("0".equals(myCard.getEndFlag())) {
            //剩余次数
            mEndTimeLabelTv.setText("剩余次数");
            if (isUseState == false) {
                //无效的卡，默认剩余次数为0
                myCard.setEndInfo("0");
            }
            // Because of the line above, an invalid card always shows "0次".
            mValidEndTimeTv.setText(myCard.getEndInfo() + "次");
        } else {
            //有效期截止日期
            mEndTimeLabelTv.setText(getString(R.string.valid_endtime));
            mValidEndTimeTv.setText(DateUtils.format(myCard.getExpiredtime(), "yyyy-MM-dd HH:mm:ss"));
        }

        //虚拟卡名使用卡宝名称
        mVCardNameTv.setText(myCard.getCard_market_type().getTypename());

        //卡号
        mVCardNumberTv.setText(myCard.getCardTypeId());

        //制卡方
        mMakeCardTv.setText(myCard.getCard_market_type().getAidname());

        //支付方式
        String v = myCard.getCard_market_type().getMaintype();
        // Only COMMON or CREDIT counts as credit payment. Any other value, null included, falls to
        // installment because equals on null returns false.
        if (PayTypeEnum.COMMON.getPayType().equals(v) || PayTypeEnum.CREDIT.getPayType().equals(v)) {
            mPayMethodTv.setText(R.string.credit_payment);
            if (isUseState) {
                mIvPayMethod.setImageResource(R.drawable.ic_credit_payment);
            } else {
                mIvPayMethod.setImageResource(R.drawable.ic_credit_payment_unavailable);
            }
        } else {
            mPayMethodTv.setText(R.string.installment_payment);
            if (isUseState) {
                mIvPayMethod.setImageResource(R.drawable.ic_installment_payment);
            } else {
                mIvPayMethod.setImageResource(R.drawable.ic_installment_payment_unavailable);
            }

        }
        // A valid card uses title colour and shows the remaining money in red. An invalid card
        // shows all four texts in the grey sub-title colour.
        if (isUseState) {
            mCardNameTv.setTextColor(getResources().getColor(R.color.title_text_color));
            mRemainMoneyTv.setTextColor(getResources().getColor(R.color.primary_red));
            mUsedShareTv.setTextColor(getResources().getColor(R.color.title_text_color));
            mRemainShareTv.setTextColor(getResources().getColor(R.color.title_text_color));
        } else {
            mCardNameTv.setTextColor(getResources().getColor(R.color.sub_title_text_color));
            mRemainMoneyTv.setTextColor(getResources().getColor(R.color.sub_title_text_color));
            mUsedShareTv.setTextColor(getResources().getColor(R.color.sub_title_text_color));
            mRemainShareTv.setTextColor(getResources().getColor(R.color.sub_title_text_color));
        }

        //使用范围及门店信息
        mCardScopeTv.setText(myCard.getCard_market_type().getRange());
        //卡宝简介
        mCardIntroTv.setText(myCard.getCard_market_type().getProfiles());

    }
}
