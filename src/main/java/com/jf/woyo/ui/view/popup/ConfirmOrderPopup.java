/*
 * Shows an order confirmation popup with the chosen payment card, store name and amount, and
 * reports the user's choices through ConfirmOrderListener. onViewCreated finds the label views and
 * wires the card section and the confirm button. setOrderInfo and setSelectedCard write into those
 * views, so they need onViewCreated to have run. Confirm submits whatever card setSelectedCard
 * last stored, and tapping the card section asks the listener to offer another card.
 */
package com.jf.woyo.ui.view.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jf.lib.util.DensityUtils;
import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.StoreInfo.ShopUserMatchedCardBean;
import com.jf.woyo.ui.view.DefaultTitleView;

public class ConfirmOrderPopup extends BasePopup implements DefaultTitleView.TitleClickListener {

    private TextView cardNameView;

    private TextView cardNumView;

    private TextView storeNameView;

    private TextView orderValueView;

    private ShopUserMatchedCardBean selectedCard;

    private ConfirmOrderListener listener;

    @Override
    public void checkMissingPermissions() {
    }

    public ConfirmOrderPopup(Activity context) {
        create(context, R.layout.popup_confirm_order);
    }

    public void setListener(ConfirmOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(Activity activity, View view) {
        PopupWindow popupWindow = getPopupWindow();
        // Height is two thirds of the screen, for example 1280 px on a 1920 px screen.
        popupWindow.setHeight(DensityUtils.getScreenHeight() * 2 / 3);

        DefaultTitleView titleView = view.findViewById(R.id.title_view);
        titleView.setTitleClickListener(this);
        cardNameView = view.findViewById(R.id.tv_card_name);
        cardNumView = view.findViewById(R.id.tv_card_num);
        storeNameView = view.findViewById(R.id.tv_store_name);
        orderValueView = view.findViewById(R.id.tv_order_value);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        LinearLayout paymentMethod = view.findViewById(R.id.ll_card_info);
        paymentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Always passes false for alwaysSelect; the listener decides what to show
                    // next.
                    listener.onCardSectionClick(false);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no card stored, the popup stays open, shows a toast and calls no listener.
                if (selectedCard == null) {
                    ToastUtils.showToast(v.getContext(), "无卡可用");
                    return;
                }

                // The popup is dismissed before onConfirm runs. A subclass that returns false from
                // shouldDismissOnConfirm keeps it open and must close it itself.
                if (shouldDismissOnConfirm()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onConfirm(selectedCard);
                }
            }
        });
    }

    /**
     * 设置订单信息
     *
     * @param payment   支付金额
     * @param storeName 店铺名
     */
    public void setOrderInfo(String payment, String storeName) {
        orderValueView.setText(payment);
        storeNameView.setText(storeName);
    }

    /**
     * 设置已选择支付方式
     */
    public void setSelectedCard(ShopUserMatchedCardBean card) {
        // selectedCard is stored after the labels show the card. A card without a market type
        // changes neither, so confirm still submits the card shown.
        Context context = cardNameView.getContext();
        // A null card shows the apply-for-card prompt in the primary colour, blanks the number and
        // is then stored, so confirm will refuse.
        if (card == null) {
            cardNameView.setText(context.getString(R.string.no_card_available_click_to_apply));
            cardNameView.setTextColor(context.getResources().getColor(R.color.primary_color));
            cardNumView.setText("");
        } else {
            if (card.getCard_market_type() == null) {
                Logger.logError("setPaymentCard 后台数据不一致！！！外层ShopUserMatchedCardBean不为空，CardMarketTypeBean这个子对象为空了");
                return;
            }
            cardNameView.setText(card.getCard_market_type().getTypename());
            cardNameView.setTextColor(context.getResources().getColor(R.color.light_black));
            String cardId = card.getCard_market_type().getCardId();
            // Only the last four characters of cardId are shown, so "AB12345678" becomes "5678".
            // cardId must be at least four characters long, or substring throws.
            cardNumView.setText(context.getString(R.string.text_with_parenthesis, cardId.substring(cardId.length() - 4)));
        }
        this.selectedCard = card;
    }

    @Override
    public void onRightClick() {
        dismiss();
    }

    /**
     * Public hook that subclasses can override; this class always closes on confirm.
     */
    public boolean shouldDismissOnConfirm() {
        return true;
    }

    public interface ConfirmOrderListener {
        void onConfirm(ShopUserMatchedCardBean selectedCard);

        void onCardSectionClick(boolean alwaysSelect);
    }

}
