/*
 * Shows the cards a shop accepts as payment-method rows, each with a selection icon and a
 * remaining-credit line. A full bind goes base class → convert → convertCard, which sets the
 * selection state and then fills the card details. A bind that carries a payload only re-runs
 * bindItemState, and setSelectedPosition uses that path to refresh the selection icons without
 * rebinding card data. The credit line is worked out by passing each card's cleft, the creditLimit
 * given through setCreditLimit, and the card's minimum instalment amount to the PaymentMethodPopup
 * checks.
 */
package com.jf.woyo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.lib.log.Logger;
import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.entity.StoreInfo;
import com.jf.woyo.ui.view.popup.PaymentMethodPopup;
import com.jf.woyo.util.ImageUrlEncoder;

import java.util.List;
import com.jf.woyo.net.ServerConfig;

public class PayMethodListAdapter extends BaseQuickAdapter<StoreInfo.ShopUserMatchedCardBean, BaseViewHolder> {
    /**
     * Index of the selected row; it starts at 0, so the first row is selected before
     * setSelectedPosition is ever called.
     */
    private int selectedPosition = 0;
    /**
     * Kept as the raw string and handed unchanged to the PaymentMethodPopup balance checks; it
     * stays null until setCreditLimit is called.
     */
    private String creditLimit;

    public PayMethodListAdapter(){
        // Rows are supplied later through the base adapter's data methods.
        super(R.layout.item_pay_method, null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        // Sends every bind, with or without payloads, through bindWithPayloads so partial updates
        // can skip the card binding.
        bindWithPayloads(holder, positions, payloads);
    }

    public void bindWithPayloads(BaseViewHolder holder, int positions, List<Object> payloads) {
        // An empty payload list means a full bind, which the base class finishes in convert; a
        // payload such as the one from setSelectedPosition only toggles the selection icon.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, positions, payloads);
        } else {
            bindItemState(holder, positions);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreInfo.ShopUserMatchedCardBean shopSupportCardsBean) {
        convertCard(holder, shopSupportCardsBean);
    }

    protected void convertCard(BaseViewHolder holder, StoreInfo.ShopUserMatchedCardBean shopSupportCardsBean) {
        // Selection is set before the card info, using the holder's current adapter position to
        // compare against selectedPosition.
        bindItemState(holder, holder.getAdapterPosition());
        bindCardInfo(holder, shopSupportCardsBean);
    }

    private void bindCardInfo(BaseViewHolder holder, StoreInfo.ShopUserMatchedCardBean shopSupportCardsBean) {
        // This context supplies the strings, colours and the Glide request for the row.
        Context context = holder.getView(R.id.iv_card_icon).getContext();

        StoreInfo.ShopUserMatchedCardBean.CardMarketTypeBean cardMarketTypeBean = shopSupportCardsBean.getCard_market_type();
        /*CardMarketTypeBean为空时只记录日志，不绑定数据*/
        if (cardMarketTypeBean==null){
            Logger.logError("PayMethodListAdapter 后台数据不一致！！！外层ShopUserMatchedCardBean不为空，CardMarketTypeBean这个子对象为空了");
        }else{
            RelativeLayout rlItemNormalRoot=holder.getView(R.id.rl_item_normal);
            RelativeLayout rlApplyNewCardRoot=holder.getView(R.id.rl_item_apply_new_card);
            // This fixed type name marks the custom apply-for-new-card row: only its layout is
            // shown and no card fields are bound.
            if ("pine_cone_apply_new_card".equals(cardMarketTypeBean.getTypename())){//申请新卡的自定义item
                rlApplyNewCardRoot.setVisibility(View.VISIBLE);
                rlItemNormalRoot.setVisibility(View.GONE);
            }else{
                rlApplyNewCardRoot.setVisibility(View.GONE);
                rlItemNormalRoot.setVisibility(View.VISIBLE);
                String cleft = shopSupportCardsBean.getCleft();
                Logger.logError("捕获的cleft"+cleft);
                holder.setText(R.id.tv_card_name, cardMarketTypeBean.getTypename());
                String cardId=cardMarketTypeBean.getCardId();
                String last4Number="";
                // Keeps the last four characters, so "6222001234" becomes "1234"; an empty id or
                // one shorter than four leaves "" inside the parentheses.
                if (!TextUtils.isEmpty(cardId) && cardId.length()>=4){
                    last4Number=cardId.substring(cardId.length()-4);
                }
                holder.setText(R.id.tv_card_num, context.getString(R.string.text_with_parenthesis,last4Number));
                // Rows start greyed with the state icon hidden, and only the branch where the card
                // can pay restores dark text and the icon, so a recycled row never keeps an
                // earlier enabled look.
                holder.setTextColor(R.id.tv_card_name, context.getResources().getColor(R.color.light_text_color));
                holder.setTextColor(R.id.tv_card_num, context.getResources().getColor(R.color.light_text_color));
                holder.setVisible(R.id.iv_item_state, false);

                // Stays 0 when the card has no contract; otherwise it takes the contract's cp12
                // minimum pay.
                double minInstallmentMoney=0;//所需最低消费额
                if (shopSupportCardsBean.getCard_type_contract()!=null){
                    minInstallmentMoney=shopSupportCardsBean.getCard_type_contract().getCp12Minpay();
                }
                // Too little balance is checked first; only after that is the minimum-spend check
                // from canConsume reached.
                if (PaymentMethodPopup.isBalanceNotEnough(cleft,creditLimit)){//剩余额度不足
                    holder.setText(R.id.tv_remaining_credit_line, context.getString(R.string.text_balance_not_enough_remaining_credit_line, cleft));
                }else{
                    if (PaymentMethodPopup.canConsume(cleft,creditLimit,minInstallmentMoney)){//大于最低消费额
                        // The cleft figure inside the message is coloured with the primary colour.
                        holder.setText(R.id.tv_remaining_credit_line,
                                SpanUtils.setColorSpan(context.getString(R.string.text_remaining_credit_line, cleft), cleft, context.getResources().getColor(R.color.primary_color)));
                        holder.setTextColor(R.id.tv_card_name, context.getResources().getColor(R.color.light_black));
                        holder.setTextColor(R.id.tv_card_num, context.getResources().getColor(R.color.light_black));
                        holder.setVisible(R.id.iv_item_state, true);
                    }else{//不足最低消费额
                        holder.setText(R.id.tv_remaining_credit_line, context.getString(R.string.no_greater_than_minimum_consumption));
                    }
                }
                // The icon URL is ServerConfig.API + "/serverimages/" + the type's clog,
                // URL-encoded and loaded with a circular crop.
                GlideHelper.with(context).load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/"+cardMarketTypeBean.getClog()))
                        .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into((ImageView) holder.getView(R.id.iv_card_icon));
                Logger.logError("PayMethodListAdapter card icon is " + ServerConfig.API + "/serverimages/"+cardMarketTypeBean.getClog());
            }
        }

    }

    /**
     * 更新选中状态
     */
    private void bindItemState(BaseViewHolder holder, int position) {
        // Only the state icon's selected flag changes here, so this method can run alone for
        // payload binds.
        if (position == selectedPosition) {
            holder.getView(R.id.iv_item_state).setSelected(true);
        } else {
            holder.getView(R.id.iv_item_state).setSelected(false);
        }
        Logger.logError("bindItemState");
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Marks every row as changed with a payload, so both the old and the new selected rows
        // refresh through bindItemState only.
        notifyItemRangeChanged(0, getData().size(), "update state only");
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getCreditLimit(){
        return creditLimit;
    }
}
