/*
 * Confirms payment of a store order. The order data (store info, store URL, merchant id, order id
 * and amount) comes from the launching Intent or, failing that, from saved state. The store is
 * shown, and a card-choice panel pops up at the bottom with the matched cards sorted against the
 * amount. The popups report back through the listener methods. An installment card hands off to
 * StagePlanActivity; any other card opens the password panel, and a completed password submits the
 * consume request. Request codes 100 to 103 in onActivityResult either refresh the card list or
 * chain the forgotten-password steps.
 */
package com.jf.woyo.ui.activity.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.StoreInfo;
import com.jf.woyo.model.request.Api_CARDCONSUMEORDER_A5_Consume_Request;
import com.jf.woyo.model.response.StageResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.auth.VerifyBankcardAndIdcardActivity;
import com.jf.woyo.ui.activity.entry.CodeActivity;
import com.jf.woyo.ui.activity.home.StoreAvailableCardsActivity;
import com.jf.woyo.ui.activity.me.ChangePayPsdActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.ui.view.popup.NotFocusablePopup;
import com.jf.woyo.ui.view.popup.PasswordPopup;
import com.jf.woyo.ui.view.popup.PaymentMethodPopup;
import com.jf.woyo.util.ImageUrlEncoder;
import com.jf.woyo.util.UserPreferences;

import java.util.List;
import com.jf.woyo.net.ServerConfig;

/**
 * 订单确认页面
 */

public class ConfirmOrderActivity extends BaseActivity implements
        DefaultTitleView.TitleClickListener,
        PaymentMethodPopup.PaymentMethodListener,
        PasswordPopup.PasswordListener,
        NotFocusablePopup.Callback {

    /**
     * These fields are filled by ConfirmOrderActivity_ViewBinding, so they must stay non-private
     * and keep these ids.
     */
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;

    /**
     * The input box, its title, the currency sign and the consume button are all hidden in
     * initViews; the amount is taken from orderMoney instead. mTvConsumeNow is still used as the
     * anchor for the bottom popups.
     */
    @BindView(R.id.et_input_payment)
    EditText mEtPayment;

    @BindView(R.id.tv_consumption_title)
    TextView mTvConsumptionTitle;

    @BindView(R.id.tv_rmb_icon)
    TextView mTvRmbIcon;
    @BindView(R.id.tv_consume_now)
    TextView mTvConsumeNow;

    @BindView(R.id.iv_store_image)
    ImageView mIvStoreImage;

    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;

    /**
     * Used only by refreshStoreInfo to fetch the store info again.
     */
    private String storeUrl;

    /**
     * checkOrderValid requires this to be non-empty; it is passed to the card list screen, the
     * stage plan screen and the consume request.
     */
    private String merchantId;
    // 订单号
    private String orderId;

    // 支付金额
    private String orderMoney;

    /**
     * Replaced by refreshStoreInfo only when the new response has shop info and at least one
     * matched card.
     */
    private StoreInfo storeInfo;

    // 当前选中的卡
    private StoreInfo.ShopUserMatchedCardBean selectedCard;

    /**
     * Shown automatically once the order is valid; it is dismissed in onDestroy.
     */
    private NotFocusablePopup cardChoiceDialog;
    /**
     * Holds the full sorted card list and the amount, set by applyMatchedCards.
     */
    private PaymentMethodPopup cardSelectPopup;

    /**
     * Its completed input goes to submitConsumeOrder via onPasswordComplete.
     */
    private PasswordPopup paymentModePanel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_edit;
    }

    /**
     * No runtime permissions are checked on this screen.
     */
    @Override
    public void checkMissingPermissions() {
    }

    /**
     * 在子类中执行初始化操作
     */
    @Override
    protected void setup(Bundle savedInstanceState) {
        // initViews must run first, because loadOrderData may reach showPaymentOptions, which uses
        // the popups created there.
        initViews();
        loadOrderData(savedInstanceState);
    }

    private void initViews() {
        mTitleView.setTitleClickListener(this);
        // All three popups call back into this activity, so every flow step returns through the
        // listener methods below.
        cardChoiceDialog = new NotFocusablePopup(this);
        cardSelectPopup = new PaymentMethodPopup(this);
        paymentModePanel = new PasswordPopup(this);

        cardChoiceDialog.setCallback(this);
        cardSelectPopup.setListener(this);
        paymentModePanel.setListener(this);

        // The consume button is made unclickable and hidden; payment starts only from the popups.
        mTvConsumeNow.setClickable(false);
        mTitleView.setTitleText(getString(R.string.confirm_order));

        mEtPayment.setVisibility(View.INVISIBLE);
        mTvConsumptionTitle.setVisibility(View.INVISIBLE);
        mTvRmbIcon.setVisibility(View.INVISIBLE);
        mTvConsumeNow.setVisibility(View.INVISIBLE);
    }

    private void loadOrderData(Bundle savedInstanceState) {
        // Intent extras take precedence, and the saved Bundle is read only without an Intent. Both
        // use the same five keys as start and onSaveInstanceState.
        if (getIntent() != null) {
            storeInfo = getIntent().getParcelableExtra("store_info");
            storeUrl = getIntent().getStringExtra("store_url");
            merchantId = getIntent().getStringExtra("merchant_id");
            orderId = getIntent().getStringExtra("order_id");
            orderMoney = getIntent().getStringExtra("order_money");
        } else {
            storeInfo = savedInstanceState.getParcelable("store_info");
            storeUrl = savedInstanceState.getString("store_url");
            merchantId = savedInstanceState.getString("merchant_id");
            orderId = savedInstanceState.getString("order_id");
            orderMoney = savedInstanceState.getString("order_money");
        }
        // Without store info, neither the store header nor the card panel is shown.
        if (storeInfo != null) {
            showStoreInfo(storeInfo.getShopinfo());
            showPaymentOptions();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the same keys that loadOrderData reads back.
        super.onSaveInstanceState(outState);
        outState.putParcelable("store_info", storeInfo);
        outState.putString("store_url", storeUrl);
        outState.putString("merchant_id", merchantId);
        outState.putString("order_id", orderId);
        outState.putString("order_money", orderMoney);
    }

    private void showStoreInfo(StoreInfo.ShopinfoBean shopInfo) {
        // Missing shop info leaves the name and logo views unchanged.
        if (shopInfo == null) {
            return;
        }
        mTvStoreName.setText(shopInfo.getShopname());
        // The logo URL is the server API base plus "/serverimages/" plus the shop's elog value,
        // encoded before loading.
        GlideHelper.with(this)
                .load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + shopInfo.getElog()))
                .into(mIvStoreImage);
    }

    private void showPaymentOptions() {
        // 展示商户或公共卡信息

        if (!checkOrderValid()) {
            // checkOrderValid has already shown a toast explaining why.
            return;
        }

        // The first entry of the sorted list decides the default selection in applyMatchedCards.
        List<StoreInfo.ShopUserMatchedCardBean> paymentMethodCards = PaymentMethodPopup.sortCards(storeInfo.getShop_user_matched_card(), orderMoney);
        applyMatchedCards(paymentMethodCards, orderMoney);

        // The panel shows the amount with the yuan prefix and the shop name, or an empty name when
        // shop info is missing.
        cardChoiceDialog.setOrderInfo(getString(R.string.text_with_yuan_prefix, orderMoney)
                , storeInfo.getShopinfo() != null ? storeInfo.getShopinfo().getShopname() : "");

        // 未显示时才弹出，避免重复显示
        if (!cardChoiceDialog.getPopupWindow().isShowing()) {
            // Posting delays the show until the title view's queued work runs, after it is
            // attached and laid out, so the popup has a window to anchor to.
            mTitleView.post(new Runnable() {
                @Override
                public void run() {
                    cardChoiceDialog.showAtBottom(mTitleView);
                }
            });
        }
    }

    // 申请新卡时不设置默认卡，否则默认选中第一张卡
    private void applyMatchedCards(List<StoreInfo.ShopUserMatchedCardBean> paymentMethodCards, String orderMoney) {
        // get(0) expects a non-empty sorted list; both callers check first that the unsorted card
        // list is non-empty. A first card of type "pine_cone_apply_new_card" leaves no default
        // card selected.
        if ("pine_cone_apply_new_card".equals(paymentMethodCards.get(0)
                .getCard_market_type().getTypename())) {
            cardChoiceDialog.setSelectedCard(null);
        } else {
            cardChoiceDialog.setSelectedCard(paymentMethodCards.get(0));
        }
        // The list popup always receives the full sorted list, even when no default is selected.
        cardSelectPopup.setData(paymentMethodCards, orderMoney);
    }

    /**
     * Title right-button clicks are ignored here.
     */
    @Override
    public void onRightClick() {

    }

    /**
     * The extra keys must match those read in loadOrderData.
     */
    public static void start(Activity from, StoreInfo storeInfo, String storeUrl, String merchantId, String orderId, String orderMoney) {
        Intent intent = new Intent(from, ConfirmOrderActivity.class);
        intent.putExtra("store_info", storeInfo);
        intent.putExtra("store_url", storeUrl);
        intent.putExtra("merchant_id", merchantId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_money", orderMoney);
        from.startActivity(intent);
    }

    @Override
    public void onCardSectionClick(boolean havaCard) {
        // With a card, the available-cards screen opens with request code 100, whose OK result
        // triggers refreshStoreInfo. Without one, the card list popup opens above the consume
        // button anchor.
        if (havaCard) {
            StoreAvailableCardsActivity.start(this, merchantId, String.valueOf(mTvStoreName.getText()), 100);
        } else {
            cardSelectPopup.showAtBottom(mTvConsumeNow);
        }
    }

    @Override
    public void onConfirm(StoreInfo.ShopUserMatchedCardBean selectedCard) {
        // Stored so that submitConsumeOrder, which runs later after password entry, can read its
        // card id and display name.
        this.selectedCard = selectedCard;
        // Throws if the card has no contract object.
        Logger.logError("卡片最低消费金额是：" + selectedCard.getCard_type_contract().getCp12Minpay());
        // 如果是分期卡，跳转到分期页面
        if ("2".equals(selectedCard.getCard_market_type().getMaintype())) {
            String cardId = this.selectedCard.getCard_market_type().getCardId();
            // 当前选中卡片名称，用于展示
            String cardDisplayName = this.selectedCard.getCard_market_type().getTypename() + getString(R.string.text_with_parenthesis, cardId.substring(cardId.length() - 4));
            // The user aid comes from UserPreferences; the amount and order id are passed
            // unchanged.
            StagePlanActivity.start(this, UserPreferences.getInstance(this).getString("aid"), merchantId, selectedCard.getCardid(), orderMoney, cardDisplayName, String.valueOf(mTvStoreName.getText()), orderId);
            finish();
        } else {
            // Non-installment cards require the pay password first.
            paymentModePanel.showAtBottom(mTvConsumeNow);
        }
    }

    @Override
    public void onCardSelected(StoreInfo.ShopUserMatchedCardBean selectedCard) {
        // Passes the choice from the list popup to the card-choice panel so it shows the new card.
        cardChoiceDialog.setSelectedCard(selectedCard);
    }

    @Override
    public void onAddCard() {
        // Same screen and request code 100 as the card-section path, so the card list is refreshed
        // on return.
        StoreAvailableCardsActivity.start(this, merchantId, String.valueOf(mTvStoreName.getText()), 100);
    }

    @Override
    public void onPasswordComplete(String payPsd) {
        // The password goes straight into the request; it is not checked here.
        submitConsumeOrder(payPsd);
    }

    /**
     * Starts the reset chain: phone code verification (101), then the bank card and ID check
     * (102), then the pay password change (103), each started from onActivityResult.
     */
    @Override
    public void onForgotPassword() {
        //  跳转至验证身份页面
        CodeActivity.start(this, UserPreferences.getInstance(this).loadUser().getRegphonenumber(), 101);
    }

    private void submitConsumeOrder(String payPsd) {
        // The amount and order id are sent exactly as received, and the card id comes from the
        // card chosen in onConfirm.
        Api_CARDCONSUMEORDER_A5_Consume_Request request = new Api_CARDCONSUMEORDER_A5_Consume_Request();
        request.setCuseraid(UserPreferences.getInstance(this).getString("aid"));
        request.setPaypwd(payPsd);
        request.setCardid(selectedCard.getCardid());
        request.setMerchant_shop_aid(merchantId);
        request.setAmount(orderMoney);
        request.setMerOrderId(orderId);

        // bindToLifecycle ties the request to this activity's lifecycle. The call runs on the IO
        // scheduler and its result is handled on the main thread, so views may be touched in
        // onSuccess.
        ApiProvider.getMainApi().consumeOrder(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StageResponse>>(this, true) {

                    @Override
                    public void onSuccess(ApiBaseResponse<StageResponse> resp) {
                        // Only the first page entry is read; an empty page list shows a
                        // server-error toast and leaves the screen open.
                        if (resp.getPageList().size() > 0) {
                            StageResponse response = resp.getPageList().get(0);
                            // Retcode "0" means success: the success screen opens, a consume-state
                            // broadcast with true is sent, and the activity finishes.
                            if ("0".equals(response.getRetcode())) {
                                String cardId = selectedCard.getCard_market_type().getCardId();
                                // 当前选中卡片名称，用于展示
                                String cardDisplayName = selectedCard.getCard_market_type().getTypename() + getString(R.string.text_with_parenthesis, cardId.substring(cardId.length() - 4));
                                OrderSuccessActivity.start(ConfirmOrderActivity.this, request.getAmount(), "", cardDisplayName, String.valueOf(mTvStoreName.getText()), response.getSid(), response.getSubject());
                                MainActivity.sendConsumeStateBroadcast(ConfirmOrderActivity.this, true);
                                finish();
                            } else if ("6021".equals(response.getRetcode())) {
                                // Retcode 6021 is a wrong password: a dialog shows the remaining
                                // tries and the screen stays open for another attempt.
                                String remainPwdTry = response.getRemainPwdTry();
                                new PineConeDialog.Builder(ConfirmOrderActivity.this)
                                        .setTitle(getString(R.string.wrong_pay_password))
                                        .setSubTitle(getString(R.string.input_pay_password_times, remainPwdTry))
                                        .setPositiveText(getString(R.string.i_know))
                                        .show2();
                            } else if ("6050".equals(response.getRetcode())) {
                                // Retcode 6050 shows a locked-password dialog asking the user to
                                // change it, and the screen stays open.
                                new PineConeDialog.Builder(ConfirmOrderActivity.this)
                                        .setTitle(getString(R.string.password_locked))
                                        .setSubTitle(getString(R.string.please_change_pay_password))
                                        .setPositiveText(getString(R.string.i_know))
                                        .show2();
                            } else {
                                // Any other retcode opens the failure screen and finishes. The
                                // default notice is payment failed; code "1012" switches it to
                                // payment timeout.
                                String notice = getString(R.string.payment_failed);
                                if ("1012".equals(response.getRetcode())) {
                                    // 支付超时
                                    notice = getString(R.string.payment_timeout);
                                }
                                OrderFailActivity.startWithNotice(ConfirmOrderActivity.this, notice);
                                finish();
                            }
                        } else {
                            ToastUtils.showToast(ConfirmOrderActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StageResponse> response) {
                        // Failures are left to BaseResponseObserver's default handling.
                        super.handleFailure(response);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; code 103, the end of the reset chain, needs no further
        // step.
        if (RESULT_OK == resultCode) {
            if (requestCode == 100) {
                refreshStoreInfo();
            } else if(requestCode == 101) {
                // 密码重置，验证身份
                VerifyBankcardAndIdcardActivity.start(this,102);
            } else if(requestCode == 102) {

                // 信息验证通过验证，跳转到修改密码页面
                ChangePayPsdActivity.startForResult(this,103);
            }
        }
    }

    private void refreshStoreInfo() {
        Logger.logError("refreshScannedStoreInfo");
        // The card list is reloaded from the same store URL that was passed at start.
        ApiProvider.getMainApi().getScannedStoreInfo(storeUrl)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StoreInfo>>(this, true) {

                    @Override
                    public void onSuccess(ApiBaseResponse<StoreInfo> resp) {
                        Logger.logError("refreshStoreInfo onSuccess");
                        // An empty page list is ignored silently.
                        if (resp.getPageList().size() > 0) {
                            StoreInfo response = resp.getPageList().get(0);
                            // Bad data keeps the old storeInfo and only logs. A good response
                            // re-sorts and reapplies the cards but does not redraw the store
                            // header or reopen the panel.
                            if (response != null && response.getShopinfo() != null && response.getShop_user_matched_card() != null && response.getShop_user_matched_card().size() > 0) {
                                storeInfo = response;
                                List<StoreInfo.ShopUserMatchedCardBean> paymentMethodCards = PaymentMethodPopup.sortCards(storeInfo.getShop_user_matched_card(), orderMoney);
                                applyMatchedCards(paymentMethodCards, orderMoney);
                            } else {
                                Logger.logError("refreshStoreInfo--返回数据异常");
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StoreInfo> response) {
                        super.handleFailure(response);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // The auto-shown panel is dismissed before super.onDestroy so it does not outlive the
        // activity window.
        if (cardChoiceDialog != null) {
            cardChoiceDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onConfirm() {
        // The no-argument confirm callback closes the screen.
        finish();
    }

    // 订单有效性检查
    private boolean checkOrderValid() {
        // The amount must be non-empty and parse to more than zero: "12.50" passes, while "0" and
        // "-3" fail.
        if (TextUtils.isEmpty(orderMoney) || Float.parseFloat(orderMoney) <= 0) {
            ToastUtils.showToast(ConfirmOrderActivity.this, getString(R.string.consumption_must_greater_than_zero));
            return false;
        }

        if (TextUtils.isEmpty(merchantId)) {
            ToastUtils.showToast(ConfirmOrderActivity.this, getString(R.string.store_info_abnormal));
            return false;
        }

        // There must be at least one matched card, and the first one must have a market type.
        if (storeInfo.getShop_user_matched_card() == null || storeInfo.getShop_user_matched_card().size() == 0 || storeInfo.getShop_user_matched_card().get(0).getCard_market_type() == null) {
            ToastUtils.showToast(ConfirmOrderActivity.this, getString(R.string.not_have_available_card));
            return false;
        }
        return true;
    }
}
