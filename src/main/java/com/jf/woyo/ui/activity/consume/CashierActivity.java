/*
 * Runs the checkout step of an installment purchase: the order details arrive as six string extras
 * (or from saved state after recreation), are shown, and then drive a request for installment
 * plans. Each returned plan becomes a tile in a flow layout; the first is selected automatically,
 * and every selection refreshes the totals and sets the plan used for payment. Pressing pay opens
 * a password popup only once a plan is selected, and the entered password is sent with the order.
 * The reply code then routes to a success screen, an error dialog or a failure screen. A forgotten
 * password starts a chain of screens linked by request codes 101 and 102.
 */
package com.jf.woyo.ui.activity.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.util.DensityUtils;
import com.jf.lib.text.SpanUtils;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.PreviewBillDetail;
import com.jf.woyo.model.request.Api_CARDCONSUMEORDER_A5_Consume_Request;
import com.jf.woyo.model.response.PrePayBillsResult;
import com.jf.woyo.model.response.StageResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.auth.VerifyBankcardAndIdcardActivity;
import com.jf.woyo.ui.activity.entry.CodeActivity;
import com.jf.woyo.ui.activity.me.ChangePayPsdActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.ui.view.popup.PasswordPopup;
import com.jf.woyo.util.UserPreferences;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Acts as listener for both the title bar and the password popup, so the popup's callbacks arrive
 * in onPasswordComplete and onForgotPassword.
 */
public class CashierActivity extends BaseActivity implements DefaultTitleView.TitleClickListener,
        PasswordPopup.PasswordListener {

    @BindView(R.id.title_view) DefaultTitleView titleView;
    @BindView(R.id.tv_store_name) TextView mTvStoreName;
    @BindView(R.id.tv_consumption) TextView mTvConsumption;
    @BindView(R.id.tv_card_name) TextView mTvCardName;
    @BindView(R.id.item_installment_info) RelativeLayout mInstallmentInfoItem;
    @BindView(R.id.tv_total_repayment) TextView mTvTotalRepayment;
    @BindView(R.id.tv_total_service_fee) TextView mTvTotalServiceFee;
    @BindView(R.id.installment_method_container) FlowLayout mInstallmentMethodContainer;
    @BindView(R.id.tv_payment) TextView mTvPayment;
    @BindView(R.id.iv_interest_free) ImageView mIvInterestFree;
    private PasswordPopup passwordPopup;

    /**
     * Position of the highlighted tile in the container; it starts at 0, matching the tile that
     * createStageView selects on its own.
     */
    private int selectedIndex;
    /**
     * Stays null until a plan list is shown, and onClick refuses to open the password popup while
     * it is null, so submitPayment can read it without a check.
     */
    private PreviewBillDetail selectedDetail;
    /**
     * These six strings come from the launching intent or from saved state, and
     * onSaveInstanceState writes them back under the same keys.
     */
    private String storeName;
    private String money;
    private String cardName;
    private String cardId;
    private String storeId;
    private String orderId;

    /**
     * Handler for the pay button; the password popup is only shown once a plan has been selected.
     */
    @OnClick(R.id.tv_pay)
    public void onClick(final View view) {
        if (selectedDetail != null) {
            passwordPopup.showAtBottom(view);
        } else {
            ToastUtils.showToast(this, "请选择分期期数");
        }
    }


    /**
     * Launches this screen for a result; setup reads the extras back under the same six keys, so
     * renaming a key here means renaming it there too.
     */
    public static void start(Activity activity,
                             String storeName,
                             String money,
                             String cardName,
                             String cardId,
                             String storeId,
                             String orderId,
                             int requestCode) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("store_name", storeName);
        intent.putExtra("money", money);
        intent.putExtra("card_name", cardName);
        intent.putExtra("card_id", cardId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("order_id", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_cashier;
    }

    /**
     * Saved state is checked before the intent so that a recreated activity reuses the values
     * stored by onSaveInstanceState.
     */
    @Override protected void setup(Bundle savedInstanceState) {
        titleView.setTitleClickListener(this);

        passwordPopup = new PasswordPopup(this);
        passwordPopup.setListener(this);

        if (savedInstanceState != null) {
            storeName = savedInstanceState.getString("store_name");
            money = savedInstanceState.getString("money");
            cardName = savedInstanceState.getString("card_name");
            cardId = savedInstanceState.getString("card_id");
            storeId = savedInstanceState.getString("store_id");
            orderId = savedInstanceState.getString("order_id");
        } else {
            storeName = getIntent().getStringExtra("store_name");
            money = getIntent().getStringExtra("money");
            cardName = getIntent().getStringExtra("card_name");
            cardId = getIntent().getStringExtra("card_id");
            storeId = getIntent().getStringExtra("store_id");
            orderId = getIntent().getStringExtra("order_id");
        }
        mTvStoreName.setText(storeName);
        mTvConsumption.setText(getString(R.string.text_with_yuan_prefix, money));
        mTvCardName.setText(cardName);
        // Shrinks the last three characters to 0.6 size; for "128.50" the span covers ".50".
        // Values of three characters or fewer, or empty ones, are shown plain.
        if (!TextUtils.isEmpty(money) && money.length() > 3) {
            mTvPayment.setText(SpanUtils.setSizeSpan(money, money.substring(money.length() - 3), 0.6f));
        } else {
            mTvPayment.setText(money);
        }

        // The plan request uses storeId, cardId and money, so it must run after those fields have
        // been filled in above.
        fetchPreviewBills();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("store_name", storeName);
        outState.putString("money", money);
        outState.putString("card_name", cardName);
        outState.putString("card_id", cardId);
        outState.putString("store_id", storeId);
        outState.putString("order_id", orderId);
    }

    /**
     * Closes the screen instead of going on without the permissions.
     */
    @Override public void checkMissingPermissions() {
        finish();
    }

    @Override public void onRightClick() {
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread;
     * bindToLifecycle ties the subscription to this activity's lifecycle. Only the first page-list
     * entry is used, and an empty list shows an error toast.
     */
    private void fetchPreviewBills() {
        String aid = UserPreferences.getInstance(this).getString("aid");
        ApiProvider.getMainApi().previewBills(aid, storeId, cardId, money)
                .compose(this.<ApiBaseResponse<PrePayBillsResult>>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<PrePayBillsResult>>(this, true) {
                    @Override public void onSuccess(ApiBaseResponse<PrePayBillsResult> response) {
                        if (response.getPageList().size() > 0) {
                            showInstallments(response.getPageList().get(0).getPreviewBillDetials());
                        } else {
                            ToastUtils.showToast(CashierActivity.this,
                                    getString(R.string.server_error_page_list_size_zero));
                        }
                    }
                });
    }

    /**
     * A null or empty list returns without touching the section. Otherwise old tiles are removed
     * before the new ones are added, so a reload does not add duplicates.
     */
    private void showInstallments(List<PreviewBillDetail> results) {
        if (results != null && results.size() > 0) {
            mInstallmentInfoItem.setVisibility(View.VISIBLE);
            mInstallmentMethodContainer.removeAllViews();
            for (int i = 0; i < results.size(); i++) {
                mInstallmentMethodContainer.addView(createStageView(results.get(i), i));
            }
        }
    }

    /**
     * Fills one tile with the amount per period, the number of periods, the fee and the rate. The
     * recommend badge is shown only when the rate parses to zero.
     */
    private View createStageView(final PreviewBillDetail result, final int index) {
        View stageView = LayoutInflater.from(this)
                .inflate(R.layout.item_stage, mInstallmentMethodContainer, false);
        TextView monthNumberTv = (TextView) stageView.findViewById(R.id.money_per_stage_tv);
        TextView poundageRateTv = (TextView) stageView.findViewById(R.id.service_per_stage_tv);
        ImageView recommendIv = (ImageView) stageView.findViewById(R.id.iv_recommend);

        monthNumberTv.setText(getString(R.string.installment_method_title, result.getReimbursed(), String.valueOf
                (result.getPeriodsNo())));
        poundageRateTv.setText(getString(R.string.installment_method_content, result.getFee(), result.getServicerate
                (), getString(R.string.percent_sign)));
        recommendIv.setVisibility(isZeroServiceRate(result.getServicerate()) ? View.VISIBLE : View.GONE);
        // Tile 0 is selected while it is being built, before it is added to the container, so
        // selectedDetail and the totals are set as soon as any plan exists.
        if (index == 0) {
            selectStage(index, stageView, result);
        }
        stageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // Clicking the tile that is already selected does nothing, which avoids redrawing
                // the totals.
                if (index == selectedIndex) return;
                selectStage(index, v, result);
            }
        });

        // 因为flowLayout不能设置weight属性，这里动态设置子view的宽度为flowLayout的一半
        ViewGroup.LayoutParams layoutParams = stageView.getLayoutParams();
        // With a screen width of 1080 px, paddings of 30 px each and dp2px(20) equal to 60 px, the
        // width is (1080 - 30 - 30 - 60) / 2 = 480 px, so two tiles fit on each row.
        layoutParams.width = (DensityUtils.getScreenWidth() - mInstallmentMethodContainer.getPaddingLeft()
                - mInstallmentMethodContainer.getPaddingRight() - DensityUtils.dp2px(20)) / 2;
        stageView.setLayoutParams(layoutParams);
        return stageView;
    }

    /**
     * Clears the highlight on the previous tile before marking the new one. On the first fill,
     * getChildAt returns null because the container was just emptied, so the null check is needed.
     */
    private void selectStage(int index, View chooseStageLayout, PreviewBillDetail previewBillDetail) {
        if (mInstallmentMethodContainer.getChildAt(selectedIndex) != null) {
            mInstallmentMethodContainer.getChildAt(selectedIndex).setSelected(false);
        }
        chooseStageLayout.setSelected(true);
        selectedIndex = index;
        selectedDetail = previewBillDetail;

        showTotals(previewBillDetail);
    }

    /**
     * Builds each sentence around the amount with the yuan prefix, then colors only that amount.
     * The interest-free badge follows the same zero-rate test as the tile badges.
     */
    private void showTotals(PreviewBillDetail previewBillDetail) {
        String total = getString(R.string.text_with_yuan_prefix, previewBillDetail.getTotal());
        String totalRepayment = getString(R.string.total_repayment_text, total);
        mTvTotalRepayment.setText(SpanUtils.setColorSpan(totalRepayment, total, getResources().getColor(R.color
                .primary_color)));

        String totalServiceRate = getString(R.string.text_with_yuan_prefix, previewBillDetail.getSerTotal());
        String totalServiceFee = getString(R.string.total_service_fee_text, totalServiceRate);
        mTvTotalServiceFee.setText(SpanUtils.setColorSpan(totalServiceFee, totalServiceRate,
                getResources().getColor(R.color.primary_color)));

        mIvInterestFree.setVisibility(isZeroServiceRate(previewBillDetail.getServicerate()) ? View.VISIBLE :
                View.GONE);
    }

    /**
     * For example, "0.00" gives true and "0.5" gives false, while null or empty gives false
     * without parsing. Text that is not a number makes Float.parseFloat throw
     * NumberFormatException.
     */
    private boolean isZeroServiceRate(String serviceRate) {
        return !TextUtils.isEmpty(serviceRate) && Float.parseFloat(serviceRate) == 0f;
    }


    @Override public void onPasswordComplete(String password) {
        submitPayment(password);
    }

    /**
     * The period id of the selected plan identifies the installment choice. The amount, store,
     * card and order id are sent exactly as this screen received them.
     */
    private void submitPayment(String password) {
        Api_CARDCONSUMEORDER_A5_Consume_Request request = new Api_CARDCONSUMEORDER_A5_Consume_Request();
        request.setCuseraid(request.getLoginaid());
        request.setPaypwd(password);
        request.setPid(String.valueOf(selectedDetail.getPeriodId()));
        request.setAmount(money);
        request.setMerchant_shop_aid(storeId);
        request.setCardid(cardId);
        request.setOrderId(orderId);
        ApiProvider.getMainApi().consumeOrder(request.toJson())
                .compose(this.<ApiBaseResponse<StageResponse>>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StageResponse>>(this, true) {
                    @Override public void onSuccess(ApiBaseResponse<StageResponse> response) {
                        // An empty page list shows an error toast and keeps the screen open, so
                        // the user can try again.
                        if (response.getPageList().size() == 0) {
                            ToastUtils.showToast(CashierActivity.this,
                                    getString(R.string.server_error_page_list_size_zero));
                            return;
                        }
                        StageResponse stageResponse = response.getPageList().get(0);
                        // On code "0" the success screen opens, the consume-state broadcast is
                        // sent and RESULT_OK goes back to the caller before this screen finishes.
                        if ("0".equals(stageResponse.getRetcode())) {
                             /*支付成功*/
                            OrderSuccessActivity.start(CashierActivity.this,
                                    money,
                                    String.valueOf(selectedDetail.getPeriodsNo()),
                                    getString(R.string.installment_payment),
                                    storeName,
                                    stageResponse.getSid(),
                                    stageResponse.getSubject());
                            MainActivity.sendConsumeStateBroadcast(CashierActivity.this, true);
                            setResult(RESULT_OK);
                            finish();
                        } else if ("6021".equals(stageResponse.getRetcode())) {
                            // The remaining-tries count from the reply is placed in the dialog
                            // text. This branch and the "6050" branch only show a dialog and keep
                            // the screen open.
                            String remainPwdTry = stageResponse.getRemainPwdTry();
                            new PineConeDialog.Builder(CashierActivity.this)
                                    .setTitle(getString(R.string.wrong_pay_password))
                                    .setSubTitle(getString(R.string.input_pay_password_times, remainPwdTry))
                                    .setPositiveText(getString(R.string.i_know))
                                    .show2();
                        } else if ("6050".equals(stageResponse.getRetcode())) {
                            new PineConeDialog.Builder(CashierActivity.this)
                                    .setTitle(getString(R.string.password_locked))
                                    .setSubTitle(getString(R.string.please_change_pay_password))
                                    .setPositiveText(getString(R.string.i_know))
                                    .show2();
                        } else {
                            /*支付失败*/
                            if ("9990".equals(stageResponse.getRetcode())) {
                                // Every other code opens the failure screen and finishes this one.
                                // Code "9990" gets its own notice text, and all other codes get
                                // the generic payment-failed text.
                                OrderFailActivity.startWithNotice(CashierActivity.this, getString(R.string
                                        .balance_insufficient_notice));
                            } else {
                                OrderFailActivity.startWithNotice(CashierActivity.this, getString(R.string
                                        .payment_failed));
                            }
                            finish();
                        }
                    }
                });
    }

    /**
     * Uses the stored user's registered phone number for code verification; its result comes back
     * to onActivityResult as request 101.
     */
    @Override public void onForgotPassword() {
        CodeActivity.start(this, UserPreferences.getInstance(this).loadUser().getRegphonenumber(), 101);
    }

    /**
     * Moves on only when the result is RESULT_OK. Request 101 leads to bank card and ID
     * verification (102), and 102 leads to changing the pay password (103); request 103 does not
     * match any case.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    /*验证码验证成功*/
                    VerifyBankcardAndIdcardActivity.start(this, 102);
                    break;
                case 102:
                    /*修改支付密码*/
                    ChangePayPsdActivity.startForResult(this, 103);
                    break;
            }

        }
    }
}
