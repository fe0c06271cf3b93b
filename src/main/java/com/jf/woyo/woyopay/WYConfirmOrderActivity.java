/*
 * Runs the confirm-order step of a payment whose store, merchant id, order id and amount arrive as
 * intent extras. It shows the store, validates the order, sorts the store's matched cards and
 * opens a bottom order popup with the first card preselected. The three popups report back into
 * this activity: confirming a card opens either the stage-plan screen or the password popup, and a
 * completed password sends the consume request. Server replies lead to the success or fail screen,
 * to password-error dialogs, or to a result code handed to WYPayEntryActivity. Request codes 100
 * to 103 tie the card-list refresh and the forgot-password chain together in onActivityResult.
 */
package com.jf.woyo.woyopay;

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
import com.jf.woyo.ui.activity.consume.OrderFailActivity;
import com.jf.woyo.ui.activity.consume.OrderSuccessActivity;
import com.jf.woyo.ui.activity.consume.StagePlanActivity;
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
 * Implements the listeners of all three popups, so every popup event lands in this one activity
 * and shares its order fields.
 */
public class WYConfirmOrderActivity extends BaseActivity implements DefaultTitleView.TitleClickListener,
        PaymentMethodPopup.PaymentMethodListener, PasswordPopup.PasswordListener, NotFocusablePopup.Callback {

    @BindView(R.id.tv_consume_now)
    TextView mTvConsumeNow;
    @BindView(R.id.iv_store_image)
    ImageView mIvStoreImage;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.et_input_payment)
    EditText mEtPayment;
    @BindView(R.id.tv_consumption_title)
    TextView mTvConsumptionTitle;
    @BindView(R.id.tv_rmb_icon)
    TextView mTvRmbIcon;


    /**
     * Order summary popup opened at the bottom once the order is valid; it shows the amount, the
     * store name and the currently selected card.
     */
    private NotFocusablePopup payPopup;
    /**
     * Card list popup, filled by applyCardSelection with the sorted cards and the amount.
     */
    private PaymentMethodPopup cardPicker;
    /**
     * Payment-password popup, opened only for cards whose main type is not "2"; its completed
     * input drives consumeWithPassword.
     */
    private PasswordPopup cardPayHelper;

    private StoreInfo storeInfo;
    /**
     * Card confirmed in onConfirm(item); consumeWithPassword and its success path read it, so it
     * must be set before the password popup can complete.
     */
    private StoreInfo.ShopUserMatchedCardBean selectedCard;

    private String orderId;
    /**
     * Amount kept as the string received; it is parsed only in isOrderValid and is otherwise
     * passed on as text to sorting, the popups and the request.
     */
    private String orderMoney;

    private String merchantId;
    private String storeUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_edit;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // initViews must run first, because readArguments can reach showOrderInfo, which uses the
        // popups created there.
        initViews();
        readArguments(savedInstanceState);
    }

    private void initViews() {
        mTitleView.setTitleClickListener(this);

        payPopup = new NotFocusablePopup(this);
        cardPicker = new PaymentMethodPopup(this);
        cardPayHelper = new PasswordPopup(this);
        payPopup.setListener(this);
        cardPicker.setListener(this);
        cardPayHelper.setListener(this);

        mTvConsumeNow.setClickable(false);

        mTitleView.setTitleText(getString(R.string.confirm_order));
        //隐藏金额输入相关视图
        mEtPayment.setVisibility(View.INVISIBLE);
        mTvConsumptionTitle.setVisibility(View.INVISIBLE);
        mTvRmbIcon.setVisibility(View.INVISIBLE);
        mTvConsumeNow.setVisibility(View.INVISIBLE);
    }

    private void readArguments(Bundle savedInstanceState) {
        // Intent extras take precedence; the saved bundle is read only when there is no intent,
        // under the same five keys used by start and onSaveInstanceState.
        if (getIntent() != null) {
            storeInfo = (StoreInfo) getIntent().getParcelableExtra("store_info");
            storeUrl = getIntent().getStringExtra("store_url");
            orderId = getIntent().getStringExtra("order_id");
            orderMoney = getIntent().getStringExtra("order_money");
            merchantId = getIntent().getStringExtra("merchant_id");
        } else {
            storeInfo = savedInstanceState.getParcelable("store_info");
            storeUrl = savedInstanceState.getString("store_url");
            orderId = savedInstanceState.getString("order_id");
            orderMoney = savedInstanceState.getString("order_money");
            merchantId = savedInstanceState.getString("merchant_id");
        }
        // Without store info nothing is shown and no popup opens.
        if (storeInfo != null) {
            showStoreInfo(storeInfo.getShopinfo());
            showOrderInfo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in readArguments.
        outState.putParcelable("store_info", storeInfo);
        outState.putString("store_url", storeUrl);
        outState.putString("order_id", orderId);
        outState.putString("order_money", orderMoney);
        outState.putString("merchant_id", merchantId);
    }

    /**
     * 根据卡片情况来填充交易界面
     */
    private void showOrderInfo() {
        // Sorting and the popup run only for a valid order; otherwise isOrderValid has already
        // shown a toast and the screen stays without the order popup.
        if (isOrderValid()) {
            List<StoreInfo.ShopUserMatchedCardBean> cards = storeInfo.getShop_user_matched_card();
            // cards is reassigned to the sorted result, so its first entry is the one
            // applyCardSelection preselects.
            cards = PaymentMethodPopup.sortCards(cards, orderMoney);
            applyCardSelection(cards, orderMoney);

            payPopup.setOrderInfo(getString(R.string.text_with_yuan_prefix, orderMoney), storeInfo.getShopinfo().getShopname());
            // Prevents a second show when the popup is already open.
            if (!payPopup.getPopupWindow().isShowing()) {
                // Posting to the title view defers the show until the message queue runs, after
                // setup returns and the anchor is attached to the window.
                mTitleView.post(new Runnable() {
                    @Override
                    public void run() {
                        payPopup.showAtBottom(mTitleView);
                    }
                });
            }
        }
    }

    /**
     * 应用指定的选项
     */
    private void applyCardSelection(List<StoreInfo.ShopUserMatchedCardBean> cards, String orderMoney) {
        // Needs cards to be non-empty with a non-null card_market_type, which isOrderValid and the
        // check in refreshStoreInfo ensure. When the first sorted entry is the apply-new-card
        // marker, the order popup gets no selected card, while the picker still receives the full
        // list including that entry.
        if ("pine_cone_apply_new_card".equals(cards.get(0).getCard_market_type().getTypename())) {
            payPopup.setSelectedCard((StoreInfo.ShopUserMatchedCardBean) null);
        } else {
            payPopup.setSelectedCard(cards.get(0));
        }
        cardPicker.setData(cards, orderMoney);
    }

    /**
     * 对订单信息做有效性检测
     */
    private boolean isOrderValid() {
        // Checks run in order and stop at the first failure, each with its own toast: amount, then
        // merchant id, then cards. Example: "0" or "-5" fails here, while "12.50" passes on.
        if (TextUtils.isEmpty(orderMoney) || Float.parseFloat(orderMoney) <= 0) {
            ToastUtils.showToast(this, getString(R.string.consumption_must_greater_than_zero));
            return false;
        }
        if (TextUtils.isEmpty(merchantId)) {
            ToastUtils.showToast(this, getString(R.string.store_info_abnormal));
            return false;
        }
        //商家信息中不包含可用卡片信息
        if (storeInfo.getShop_user_matched_card() == null ||
                storeInfo.getShop_user_matched_card().size() == 0 ||
                storeInfo.getShop_user_matched_card().get(0).getCard_market_type() == null) {
            ToastUtils.showToast(this, getString(R.string.not_have_available_card));
            return false;
        }
        return true;
    }

    /**
     * The parameter is the shop info bean and shadows the storeInfo field; a null bean leaves the
     * name and logo untouched.
     */
    private void showStoreInfo(StoreInfo.ShopinfoBean storeInfo) {
        if (storeInfo == null) return;
        mTvStoreName.setText(storeInfo.getShopname());
        // Example: elog "a.png" gives ServerConfig.API + "/serverimages/a.png", which is encoded
        // before Glide loads it into the image view.
        String logoUrl = ServerConfig.API + "/serverimages/" + storeInfo.getElog();
        GlideHelper.with(this)
                .load(ImageUrlEncoder.encodeUrl(logoUrl))
                .into(mIvStoreImage);
    }

    /**
     * Entry point for callers; the extras use the same keys that readArguments reads.
     */
    public static void start(Activity from, StoreInfo storeInfo, String storeUrl, String merchant_id,
                             String orderId, String orderMoney) {
        Intent starter = new Intent(from, WYConfirmOrderActivity.class);
        starter.putExtra("store_info", storeInfo);
        starter.putExtra("store_url", storeUrl);
        starter.putExtra("merchant_id", merchant_id);
        starter.putExtra("order_id", orderId);
        starter.putExtra("order_money", orderMoney);
        from.startActivity(starter);
    }

    @Override
    public void onCardSectionClick(boolean startActivity) {
        // true opens the store's available-card list with request code 100, and its RESULT_OK
        // refreshes the store info; false shows the card picker over the consume button.
        if (startActivity) {
            //返回后刷新数据
            StoreAvailableCardsActivity.startForWyPay(this,
                    merchantId, String.valueOf(mTvStoreName.getText()), 100, true);
        } else {
            cardPicker.showAtBottom(mTvConsumeNow);
        }
    }

    @Override
    public void onConfirm(StoreInfo.ShopUserMatchedCardBean item) {
        // Stored before branching, so a later password completion pays with this card.
        selectedCard = item;
        Logger.logError("卡片最低消费金额是：" + selectedCard.getCard_type_contract().getCp12Minpay());
        // Main type "2" goes to the stage-plan screen with the user's aid, the card and the order
        // details, instead of to the password popup.
        if ("2".equals(selectedCard.getCard_market_type().getMaintype())) {
            // cardId needs at least four characters for the substring below; for "ABCD1234" the
            // shown name is the type name followed by "1234" formatted through
            // text_with_parenthesis.
            String cardId = this.selectedCard.getCard_market_type().getCardId();
            //卡名+卡号后四位
            String cardShowName = this.selectedCard.getCard_market_type().getTypename() +
                    getString(R.string.text_with_parenthesis, cardId.substring(cardId.length() - 4));
            StagePlanActivity.start(this, UserPreferences.getInstance(this).getString("aid"),
                    merchantId, item.getCardid(), orderMoney, cardShowName, String.valueOf(mTvStoreName.getText()), orderId, true);
        } else {
            cardPayHelper.showAtBottom(mTvConsumeNow);
        }

    }

    @Override
    public void onCardSelected(StoreInfo.ShopUserMatchedCardBean item) {
        payPopup.setSelectedCard(item);
    }

    @Override
    public void onAddCard() {
        StoreAvailableCardsActivity.startForWyPay(this,
                merchantId, String.valueOf(mTvStoreName.getText()), 100, true);
    }

    @Override
    public void onPasswordComplete(String input) {
        consumeWithPassword(input);
    }

    @Override
    public void onForgotPassword() {
        // Starts the reset chain with request 101: a successful return leads to card and ID
        // verification (102), then to changing the pay password (103).
        CodeActivity.start(this, UserPreferences.getInstance(this).loadUser().getRegphonenumber(), 101);
    }

    private void consumeWithPassword(String password) {
        // Declared final so the observer below can read the amount back on success.
        final Api_CARDCONSUMEORDER_A5_Consume_Request request = new Api_CARDCONSUMEORDER_A5_Consume_Request();
        request.setCuseraid(UserPreferences.getInstance(this).getString("aid"));
        request.setPaypwd(password);
        request.setCardid(selectedCard.getCardid());
        request.setMerchant_shop_aid(merchantId);
        request.setAmount(orderMoney);
        request.setMerOrderId(orderId);
        // The request is serialized to JSON and sent as the message body.
        String msg_body = request.toJson();
        ApiProvider.getMainApi()
                .consumeOrder(msg_body)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StageResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<StageResponse> response) {
                        // An empty page list gets a toast; otherwise only the first entry's
                        // retcode decides the outcome.
                        if (response.getPageList().size() > 0) {
                            StageResponse responseContent = response.getPageList().get(0);
                            if ("0".equals(responseContent.getRetcode())) {//支付成功
                                // On retcode "0" the success screen gets the amount, the card name
                                // built as in onConfirm, the store name and the returned sid and
                                // subject, and a consume-state broadcast goes out through
                                // MainActivity.
                                String cardId = selectedCard.getCard_market_type().getCardId();
                                String cardShowName = selectedCard.getCard_market_type().getTypename() +
                                        WYConfirmOrderActivity.this.getString(R.string.text_with_parenthesis,
                                                cardId.substring(cardId.length() - 4));
                                OrderSuccessActivity.startWithWyPay(WYConfirmOrderActivity.this, request.getAmount(),
                                        "", cardShowName, String.valueOf(mTvStoreName.getText()),
                                        responseContent.getSid(), responseContent.getSubject(), true);
                                MainActivity.sendConsumeStateBroadcast(WYConfirmOrderActivity.this, true);
                            } else if ("6021".equals(responseContent.getRetcode())) {
                                // Retcode "6021" formats the remaining try count from the response
                                // into the wrong-password dialog, and the user stays on this
                                // screen.
                                String remainStr = responseContent.getRemainPwdTry();
                                new PineConeDialog.Builder(WYConfirmOrderActivity.this)
                                        .setTitle(WYConfirmOrderActivity.this.getString(R.string.wrong_pay_password))
                                        .setSubTitle(WYConfirmOrderActivity.this.getString(R.string.input_pay_password_times, remainStr))
                                        .setPositiveText(WYConfirmOrderActivity.this.getString(R.string.i_know))
                                        .show2();
                            } else if ("6050".equals(responseContent.getRetcode())) {
                                // Retcode "6050" shows the locked-password dialog instead.
                                new PineConeDialog.Builder(WYConfirmOrderActivity.this)
                                        .setTitle(WYConfirmOrderActivity.this.getString(R.string.password_locked))
                                        .setSubTitle(WYConfirmOrderActivity.this.getString(R.string.please_change_pay_password))
                                        .setPositiveText(WYConfirmOrderActivity.this.getString(R.string.i_know))
                                        .show2();
                            } else {
                                // Any other retcode opens the fail screen; "1012" swaps the
                                // generic message for the timeout one.
                                String error_msg = WYConfirmOrderActivity.this.getString(R.string.payment_failed);
                                if ("1012".equals(responseContent.getRetcode())) {
                                    error_msg = WYConfirmOrderActivity.this.getString(R.string.payment_timeout);
                                }
                                OrderFailActivity.startWithWyPay(WYConfirmOrderActivity.this, error_msg, true);
                            }
                        } else {
                            ToastUtils.showToast(WYConfirmOrderActivity.this,
                                    WYConfirmOrderActivity.this.getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error is reported as result code "1020", with its text taken
                        // from PayResultText.
                        WYPayEntryActivity.startDeliverResult(WYConfirmOrderActivity.this, "1020",
                                PayResultText.getResultText("1020"), true);
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StageResponse> validateBody) {
                        super.handleFailure(validateBody);
                        // A failed response status passes its own result code and message through.
                        WYPayEntryActivity.startDeliverResult(WYConfirmOrderActivity.this,
                                validateBody.getStatus().getResultcode(),
                                validateBody.getStatus().getResultmssage(), true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are acted on; 103 and any other code are ignored here.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 100) {
                refreshStoreInfo();
            } else if (requestCode == 101) {
                // 101 and 102 chain the forgot-password steps, and each step starts only after the
                // previous one succeeds.
                VerifyBankcardAndIdcardActivity.start(this, 102);
            } else if (requestCode == 102) {
                ChangePayPsdActivity.startForResult(this, 103);
            }
        }
    }

    /**
     * 刷新扫描到的商户信息，并重新应用卡片选择
     */
    private void refreshStoreInfo() {
        Logger.logError("refreshScannedStoreInfo");
        // Refetches by the stored store URL; unlike showOrderInfo, this only reapplies the card
        // selection and does not touch the store header or the amount in the order popup.
        ApiProvider.getMainApi().getStoreInfo(storeUrl)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StoreInfo>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<StoreInfo> responseResult) {
                        Logger.logError("refreshStoreInfo onSuccess");
                        if (responseResult.getPageList().size() > 0) {
                            StoreInfo storeInfo = responseResult.getPageList().get(0);
                            // If any part is missing, the previous storeInfo is kept and the
                            // problem is only logged, so applyCardSelection never gets an empty
                            // list or a card without a market type.
                            if (storeInfo == null ||
                                    storeInfo.getShopinfo() == null ||
                                    storeInfo.getShop_user_matched_card() == null ||
                                    storeInfo.getShop_user_matched_card().size() <= 0 ||
                                    storeInfo.getShop_user_matched_card().get(0).getCard_market_type() == null) {
                                Logger.logError("refreshStoreInfo--返回数据异常");
                                return;
                            }

                            // The field is replaced only after the check passes.
                            WYConfirmOrderActivity.this.storeInfo = storeInfo;
                            List<StoreInfo.ShopUserMatchedCardBean> cards = WYConfirmOrderActivity.this.storeInfo.getShop_user_matched_card();
                            cards = PaymentMethodPopup.sortCards(cards, orderMoney);

                            applyCardSelection(cards, orderMoney);
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StoreInfo> validateBody) {
                        super.handleFailure(validateBody);
                    }
                });
    }

    @Override
    public void checkMissingPermissions() {
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onDestroy() {
        // Popups are dismissed before super.onDestroy so that none stays shown past the activity's
        // window.
        if (payPopup != null) payPopup.dismiss();
        if (cardPicker != null) cardPicker.dismiss();
        if (cardPayHelper != null) cardPayHelper.dismiss();
        super.onDestroy();
    }

    @Override
    public void onConfirm() {
        // Delivers result "1", with its PayResultText text, through WYPayEntryActivity.
        WYPayEntryActivity.startDeliverResult(this, "1",
                PayResultText.getResultText("1"), true);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it delivers the same result "1" as onConfirm().
        WYPayEntryActivity.startDeliverResult(this, "1",
                PayResultText.getResultText("1"), true);
    }
}
