/*
 * Lets the user pick a payment card for an amount, with static helpers that sort cards and decide
 * which ones can pay. sortCards orders a raw list into usable cards, then a synthetic
 * apply-for-new-card item, then cards short on balance, then cards held back by minimum spend.
 * setData hands the adapter such a list together with the amount. On a click, onItemClick reruns
 * canConsume against the stored amount, so only usable cards and the new-card item close the popup
 * and reach PaymentMethodListener.
 */
package com.jf.woyo.ui.view.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.StoreInfo.ShopUserMatchedCardBean;
import com.jf.woyo.ui.adapter.PayMethodListAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支付卡片的弹窗
 */
public class PaymentMethodPopup extends BasePopup implements BaseQuickAdapter.OnItemClickListener,
        DefaultTitleView.TitleClickListener {

    private PayMethodListAdapter mAdapter;

    private PaymentMethodListener listener;

    @Override
    public boolean shouldDim() {
        return false;
    }

    public PaymentMethodPopup(Activity context) {
        create(context, R.layout.popup_choose_payment_method);
    }

    @Override
    public void checkMissingPermissions() {
    }

    @Override
    public void onViewCreated(Activity activity, View view) {
        PopupWindow popupWindow = getPopupWindow();
        popupWindow.setHeight(DensityUtils.getScreenHeight() * 2 / 3);

        DefaultTitleView titleView = view.findViewById(R.id.title_view);
        titleView.setTitleClickListener(this);

        RecyclerView cardList = view.findViewById(R.id.rv_card_list);
        cardList.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new PayMethodListAdapter();
        mAdapter.setOnItemClickListener(this);
        cardList.setAdapter(mAdapter);
    }

    public void setListener(PaymentMethodListener listener) {
        this.listener = listener;
    }

    public void setData(List<ShopUserMatchedCardBean> data, String inputPayment) {
        // The amount is stored in the adapter as its credit limit string; onItemClick reads it
        // back with getCreditLimit to check the tapped card.
        mAdapter.setCreditLimit(inputPayment);
        mAdapter.setNewData(data);
    }

    private static ShopUserMatchedCardBean createNewCardItem() {
        // Only the type name is set, and onItemClick recognises this item by that exact name.
        ShopUserMatchedCardBean newCard = new ShopUserMatchedCardBean();
        ShopUserMatchedCardBean.CardMarketTypeBean marketType = new ShopUserMatchedCardBean.CardMarketTypeBean();
        marketType.setTypename("pine_cone_apply_new_card");
        newCard.setCard_market_type(marketType);
        return newCard;
    }

    @Override
    public void onRightClick() {
        dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopUserMatchedCardBean payMethodBean = (ShopUserMatchedCardBean) mAdapter.getItem(position);
        if (payMethodBean == null) {
            return;
        }

        // With no listener set, a click does nothing, not even recording a selection.
        if (listener != null) {
            // sortCards drops items without a market type, so every item from it has one for this
            // line to read.
            if ("pine_cone_apply_new_card".equals(payMethodBean.getCard_market_type().getTypename())) {
                dismiss();
                listener.onAddCard();
            } else {
                double minconsumption = 0;
                if (payMethodBean.getCard_type_contract() != null) {
                    minconsumption = payMethodBean.getCard_type_contract().getCp12Minpay();
                }
                // A card that cannot pay is ignored: the popup stays open and the selection is
                // unchanged.
                if (canConsume(payMethodBean.getCleft(), mAdapter.getCreditLimit(), minconsumption)) {
                    mAdapter.setSelectedPosition(position);
                    dismiss();
                    listener.onCardSelected(payMethodBean);
                }
            }
        }
    }

    /**
     * 把卡片数据分成如下排序：
     * 1.可用卡排前面且优先
     * 2.  "添加银行卡"
     * 3.余额不足（卡余额不足）
     * 4.余额不足（最低消费）
     */
    public static List<ShopUserMatchedCardBean> sortCards(List<ShopUserMatchedCardBean> srcData, String priceStr) {
        List<ShopUserMatchedCardBean> targetData = new ArrayList<>();
        List<ShopUserMatchedCardBean> aviliableCards = new ArrayList<>();
        List<ShopUserMatchedCardBean> insufficientCards = new ArrayList<>();
        List<ShopUserMatchedCardBean> lessMinConsumptionCards = new ArrayList<>();
        // Each group keeps the input order of its cards, and items without a market type are
        // skipped.
        for (int i = 0; i < srcData.size(); i++) {
            ShopUserMatchedCardBean item = srcData.get(i);
            if (item.getCard_market_type() == null) {
                continue;
            }
            String cardBalance = item.getCleft();   //卡片可用额度
            ShopUserMatchedCardBean.CardTypeContractBean minConsumptionObj = item.getCard_type_contract();
            double minConsumption = minConsumptionObj != null ? minConsumptionObj.getCp12Minpay() : 0;    //最低消费

            // Example with price "100": balance "80" goes to insufficient; balance "500" with
            // minimum 50 is available; balance "500" with minimum 200 fails canConsume because 100
            // is below 200, so it goes to the last group.
            if (isBalanceNotEnough(cardBalance, priceStr)) { //先判断余额
                insufficientCards.add(item);
            } else if (canConsume(cardBalance, priceStr, minConsumption)) {    //余额充足的情况下再判断(最低消费 和 卡额度 之间的关系)
                aviliableCards.add(item);
            } else {
                lessMinConsumptionCards.add(item);
            }
        }
        targetData.addAll(aviliableCards);
        // The new-card item is added even when srcData is empty, so the result always has at least
        // one entry.
        targetData.add(createNewCardItem());
        targetData.addAll(insufficientCards);
        targetData.addAll(lessMinConsumptionCards);
        return targetData;
    }

    /**
     * 判定能否消费
     * @param balance 当前可用余额
     * @param payment 总金额
     * @param minConsumption  最低消费
     */
    public static boolean canConsume(String balance, String payment, double minConsumption) {
        // A parse failure of either value means the card cannot be used for this payment.
        Logger.logError("canConsume--balance:" + balance + "--input:" + payment + "--minimumConsumption:" + minConsumption);
        //转化成double
        double cardBalance = 0d;
        double paymentD = 0d;
        try {
            cardBalance = Double.parseDouble(balance);
            paymentD = Double.parseDouble(payment);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("canConsume exception occurs:" + e.getMessage());
            return false;
        }

        // Both bounds are inclusive, so paying exactly the balance or exactly the minimum is
        // allowed.
        if (minConsumption <= paymentD && paymentD <= cardBalance) { //付的钱必须大于等于最低消费，且小于等于当前余额
            return true;
        }
        return false;
    }

    /**
     * 余额不足判定
     */
    public static boolean isBalanceNotEnough(String balance, String inputPayment) {
        Logger.logError("isBalanceNotEnough--balance:" + balance + "--inputPayment:" + inputPayment);
        double cardBalance = 0;
        double inputPaymentD = 0;
        // Here a parse failure does not return; any value not yet parsed stays 0. An unparseable
        // balance leaves both values at 0, so this returns false; sortCards then calls canConsume,
        // which also fails, and the card lands in the last group.
        try {
            cardBalance = Double.parseDouble(balance);
            inputPaymentD = Double.parseDouble(inputPayment);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError("isBalanceNotEnough exception occurs:" + e.getMessage());
        }
        // Strictly greater, so a payment equal to the balance does not count as insufficient.
        if (inputPaymentD > cardBalance) {
            return true;
        }
        return false;
    }


    public interface PaymentMethodListener {

        void onCardSelected(ShopUserMatchedCardBean cardBean);

        void onAddCard();
    }
}
