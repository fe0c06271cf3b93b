/*
 * Renders a user's card rows: a state badge and optional action link chosen by the state code,
 * then the name, total, used and remaining credit, an expiry line, a payment-method icon and a
 * remote card logo. bindCard first works out from the state code whether the card is usable, and
 * that one flag then decides the expiry text, grey or coloured text, and which payment icon is
 * used. Each show*State helper makes the badge visible and sets the action text's visibility and
 * label; the normal branch hides both, so a reused row does not keep an earlier card's badge.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.util.ImageUrlEncoder;

import java.text.DecimalFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jf.woyo.net.ServerConfig;

public class MyCardsAdapter extends BaseQuickAdapter<MyCard, BaseViewHolder> {
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    public MyCardsAdapter() {
        super(R.layout.item_my_card, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCard item) {
        bindCard(helper, item);
    }

    protected void bindCard(BaseViewHolder helper, MyCard item) {
        // The context comes from a view in the row and supplies strings, colours and image
        // loading.
        Context context = helper.getView(R.id.tv_card_name).getContext();

        // Every later step reads the market type, so a card without one clears the row's views and
        // returns.
        if (item.getCard_market_type() == null) {
            helper.setText(R.id.tv_card_name, "");
            helper.setText(R.id.tv_total_credit_line, "");
            helper.setText(R.id.tv_consumed, "");
            helper.setText(R.id.tv_remaining_credit_line, "");
            helper.setText(R.id.tv_expiration_state, "");
            helper.setVisible(R.id.iv_card_state, false);
            helper.getView(R.id.tv_card_action).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.iv_pay_method)).setImageDrawable(null);
            Glide.with(context).clear((View) helper.getView(R.id.iv_card_icon));
            helper.setImageResource(R.id.iv_card_icon, R.drawable.ic_card_icon_placeholder);
            return;
        }

        boolean usable = true; // 是否可用

        String cardstate = item.getCardstate();
        // Codes 5, 4, 3, and 2 or 8 each mark the card unusable with their own badge. Any other
        // code, null included, counts as normal.
        if ("5".equals(cardstate)) {
            // 待更新
            showUpdateState(helper, context);
            usable = false;
        } else if ("4".equals(cardstate)) {
            // 已失效
            showDisabledState(helper, context);
            usable = false;
        } else if ("3".equals(cardstate)) {
            // 过期的
            showExpiredState(helper, context);
            usable = false;
        } else if ("2".equals(cardstate) || "8".equals(cardstate)) {
            showForbiddenState(helper);
            usable = false;
        } else {
            // normal
            helper.setVisible(R.id.iv_card_state, false);
            helper.getView(R.id.tv_card_action).setVisibility(View.GONE);
        }

        // 类型名
        helper.setText(R.id.tv_card_name, item.getCard_market_type().getTypename());
        // 总金额
        helper.setText(R.id.tv_total_credit_line, context.getString(R.string.text_with_yuan_suffix, item.getAmount()));
        // 已消费
        helper.setText(R.id.tv_consumed, context.getString(R.string.text_with_yuan_suffix, item.getUsed()));
        // 可用额度
        String cleft = item.getCleft();
        // For values longer than three characters, the full text and its last three characters go
        // to SpanUtils.setSizeSpan with a 0.6 factor; for "1200.00" the part is ".00". Shorter or
        // empty values are shown as they are.
        if (!TextUtils.isEmpty(cleft) && cleft.length() > 3) {
            String firstText = cleft;
            String secondText = cleft.substring(cleft.length() - 3);
            helper.setText(R.id.tv_remaining_credit_line, SpanUtils.setSizeSpan(firstText, secondText, .6f));
        } else {
            helper.setText(R.id.tv_remaining_credit_line, cleft);
        }
        // 过期次数
        if ("1".equals(item.getEndFlag())) {
            // 到期日期
            helper.setText(R.id.tv_expiration_state, context.getString(R.string.expiration_date, item.getEndInfo()));
        } else {
            // When the end flag is not "1", an unusable card or a missing count shows "0". An
            // expired card with endInfo "2" still reads 0.
            String endInfo = !TextUtils.isEmpty(item.getEndInfo()) && usable ?
                    item.getEndInfo() : "0";
            String fixedText = context.getString(R.string.expiration_times, endInfo);
            // Only usable cards pass the count to SpanUtils.setColorSpan in primary red; unusable
            // cards show the plain formatted text.
            if (usable) {
                helper.setText(R.id.tv_expiration_state, SpanUtils.setColorSpan(fixedText, endInfo,
                        context.getResources().getColor(R.color.primary_red)));
            } else {
                helper.setText(R.id.tv_expiration_state, fixedText);
            }
        }
        // 如果不可用, 变灰色
        if (usable) {
            // Both views get a colour in each branch because rows are reused.
            helper.setTextColor(R.id.tv_card_name, context.getResources().getColor(R.color.light_black));
            helper.setTextColor(R.id.tv_remaining_credit_line, context.getResources().getColor(R.color.primary_red));
        } else {
            helper.setTextColor(R.id.tv_card_name, context.getResources().getColor(R.color.primary_gray));
            helper.setTextColor(R.id.tv_remaining_credit_line, context.getResources().getColor(R.color.primary_gray));
        }
        // 支持的支付方法
        if ("2".equals(item.getCard_market_type().getMaintype())) {
            // A maintype of "2" picks the installment icons and any other value the credit icons;
            // each has an unavailable variant for unusable cards.
            if (usable) {
                helper.setImageResource(R.id.iv_pay_method, R.drawable.ic_installment_payment);
            } else {
                helper.setImageResource(R.id.iv_pay_method, R.drawable.ic_installment_payment_unavailable);
            }
        } else {
            if (usable) {
                helper.setImageResource(R.id.iv_pay_method, R.drawable.ic_credit_payment);
            } else {
                helper.setImageResource(R.id.iv_pay_method, R.drawable.ic_credit_payment_unavailable);
            }
        }

        // The logo URL is the API base plus "/serverimages/" plus the type's clog value, passed
        // through ImageUrlEncoder. Glide rounds all corners by 6 dp, converted to pixels, with no
        // margin, and shows the placeholder while loading. The null-type branch above clears this
        // view's request so a reused row does not get an earlier card's logo.
        GlideHelper.with(context)
                .load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + item.getCard_market_type().getClog()))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(6), 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(R.drawable.ic_card_icon_placeholder)
                .into((ImageView) helper.getView(R.id.iv_card_icon));

        // Registered for every row whose card has a market type, whether or not the action text is
        // visible.
        helper.addOnClickListener(R.id.tv_card_action);
    }

    /**
     * For codes 2 and 8 the forbidden badge is shown with no action text.
     */
    private void showForbiddenState(BaseViewHolder helper) {
        helper.setVisible(R.id.iv_card_state, true);
        helper.getView(R.id.tv_card_action).setVisibility(View.GONE);
        helper.setImageResource(R.id.iv_card_state, R.drawable.ic_my_card_forbidden);
    }

    /**
     * For code 3 the expired badge is shown with an apply-for-delay action.
     */
    private void showExpiredState(BaseViewHolder helper, Context context) {
        helper.setVisible(R.id.iv_card_state, true);
        helper.getView(R.id.tv_card_action).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_card_action, context.getString(R.string.action_apply_delay_with_arrow));
        helper.setImageResource(R.id.iv_card_state, R.drawable.ic_my_card_expired);
    }

    /**
     * For code 4 the disabled badge is shown with a reactivate action.
     */
    private void showDisabledState(BaseViewHolder helper, Context context) {
        helper.setVisible(R.id.iv_card_state, true);
        helper.getView(R.id.tv_card_action).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_card_action, context.getString(R.string.action_reactivate_with_arrow));
        helper.setImageResource(R.id.iv_card_state, R.drawable.ic_my_card_disabled);
    }

    /**
     * Code 5 reuses the disabled badge but labels the action as an update.
     */
    private void showUpdateState(BaseViewHolder helper, Context context) {
        helper.setVisible(R.id.iv_card_state, true);
        helper.getView(R.id.tv_card_action).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_card_action, context.getString(R.string.action_update_with_arrow));
        helper.setImageResource(R.id.iv_card_state, R.drawable.ic_my_card_disabled);
    }
}
