/*
 * Shows the amount due for a set of bills, loads the user's bound bank cards and displays the
 * first one, and repays the bills once the user selects that card and enters a payment password.
 * setup() reads the order fields from saved state or the launching intent, and loadBankcards()
 * fills the card row. Tapping the row toggles cardSelected and the pay button, the pay button
 * opens PasswordPopup, and its onPasswordComplete() callback calls doRepay(). A successful
 * repayment sets RESULT_OK and finishes, while a forgotten password starts a chain of screens
 * driven by request codes 101 and 102 in onActivityResult().
 */
package com.jf.woyo.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.dialog.LoadingDialog;
import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_REPAYMENTBILLS_A5_Repayment_Request;
import com.jf.woyo.model.request.Api_WALLET_BANKCARDACCOUNT_List_A2_Request;
import com.jf.woyo.model.response.MyBankcardsResponse;
import com.jf.woyo.model.response.StageResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.auth.VerifyBankcardAndIdcardActivity;
import com.jf.woyo.ui.activity.entry.CodeActivity;
import com.jf.woyo.ui.activity.me.ChangePayPsdActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.ui.view.popup.PasswordPopup;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jf.woyo.net.ServerConfig;

/**
 * @Description 选择支付
 */
public class SelectPayActivity extends BaseActivity implements DefaultTitleView.TitleClickListener, PasswordPopup.PasswordListener {

    /**
     * Views bound by id from activity_select_pay; unbind() sets every one of them back to null.
     */
    @BindView(R.id.title_view)          DefaultTitleView    mTitleView;
    @BindView(R.id.pay_money_tv)        TextView            mTotalPayment;
    @BindView(R.id.ll_card_container)   LinearLayout        mCardContainer;
    @BindView(R.id.iv_item_state)       ImageView           mIvCardState;
    @BindView(R.id.bankcard_iv)         ImageView           mIvBankCardLogo;
    @BindView(R.id.bankcard_name_tv)    TextView            mTvBankCardName;
    @BindView(R.id.bankcard_number_tv)  TextView            mTvBankCardNumber;
    @BindView(R.id.pay)                 Button              mBtnRepay;

    /**
     * Order values arrive as already formatted strings and are only shown as text or sent to the
     * server, never parsed; orderIds goes unchanged into the repayment request as the bill ids.
     */
    private String      orderTotal;
    private String      orderIds;
    private String      orderPrincipal;//本金
    private String      orderInterest;//利息
    private String      orderFine;//罚息

    /**
     * Each tap on the card row flips this flag and enables the pay button to match it.
     */
    private boolean                 cardSelected;
    /**
     * Created in setup() and released in onDestroy(); it is shown while each of the two network
     * calls is running.
     */
    private LoadingDialog           progressDialog;
    /**
     * Password entry popup with this activity as its listener, so a completed password comes back
     * through onPasswordComplete().
     */
    private PasswordPopup           payPresenter;
    /**
     * Built on first use by showRepayDetailDialog() and then reused, so later taps show the same
     * dialog instance.
     */
    private PineConeDialog          repayDialog;

    /**
     * Launches the screen for a result from a fragment, so the RESULT_OK set after a repayment
     * reaches that fragment's onActivityResult() with the given requestCode. The bundle keys are
     * the same ones onSaveInstanceState() writes, which lets setup() read either source with
     * identical keys.
     */
    public static void start(Fragment fragment, String orderIds, String orderTotal,String orderPrincipal,String orderInterest,String orderFine, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SelectPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_ids", orderIds);
        bundle.putString("order_total", orderTotal);
        bundle.putString("order_principal", orderPrincipal);
        bundle.putString("order_interest", orderInterest);
        bundle.putString("order_fine", orderFine);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        payPresenter = new PasswordPopup(this);
        payPresenter.setListener(this);
        mTitleView.setTitleClickListener(this);

        // During recreation the saved state is used instead of the intent; both sources use the
        // same five keys.
        if (null != savedInstanceState) {
            orderIds = savedInstanceState.getString("order_ids");
            orderTotal = savedInstanceState.getString("order_total");
            orderPrincipal = savedInstanceState.getString("order_principal");
            orderInterest = savedInstanceState.getString("order_interest");
            orderFine = savedInstanceState.getString("order_fine");
        } else {
            orderIds = getIntent().getStringExtra("order_ids");
            orderTotal = getIntent().getStringExtra("order_total");
            orderPrincipal = getIntent().getStringExtra("order_principal");
            orderInterest = getIntent().getStringExtra("order_interest");
            orderFine = getIntent().getStringExtra("order_fine");
        }
        mTotalPayment.setText(getString(R.string.text_with_yuan_prefix, orderTotal));
        // The dialog must exist before loadBankcards() runs, because that method shows it straight
        // away.
        initProgressDialog();
        loadBankcards();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Persists the order fields so that a recreated activity can restore them in setup()
        // without relying on the intent.
        savedInstanceState.putString("order_ids", orderIds);
        savedInstanceState.putString("order_total", orderTotal);
        savedInstanceState.putString("order_principal", orderPrincipal);
        savedInstanceState.putString("order_interest", orderInterest);
        savedInstanceState.putString("order_fine", orderFine);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pay;
    }

    private void initProgressDialog() {
        progressDialog = new LoadingDialog(this, R.style.CustomDialog);
        // Back can dismiss the loading dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRightClick() {

    }
    /**
     * Ends the screen instead of continuing whenever this hook runs.
     */
    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialogs before super.onDestroy() keeps their windows from outliving the
        // activity; nulling the fields drops the references.
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (null != repayDialog) {
            repayDialog.dismiss();
            repayDialog = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.pay, R.id.ll_card_container, R.id.iv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_card_container:
                // Each tap flips the selection; the state image is set to level 20 when selected
                // and 10 otherwise, and the pay button is enabled to match.
                cardSelected = !cardSelected;
                mBtnRepay.setEnabled(cardSelected);
                mIvCardState.setImageLevel(cardSelected ? 20 : 10);
                break;
            case R.id.pay://点击支付
                // No payment request is sent here; doRepay() runs only after the popup reports a
                // complete password.
                payPresenter.showAtBottom(mBtnRepay);
                break;
            case R.id.iv_notice:
                showRepayDetailDialog();
                break;
            default:
                break;
        }
    }

    private void showRepayDetailDialog() {
        // The dialog is built only once, so the principal, interest and fine texts are fixed at
        // first creation; none of these fields changes after setup().
        if (null == repayDialog) {
            View customView = LayoutInflater.from(this).inflate(R.layout.dialog_repay_detail, null);
            TextView tvPrincipal =customView.findViewById(R.id.tv_principal);           //本金
            TextView tvInterest = customView.findViewById(R.id.tv_interest);            //利息
            TextView tvFine = customView.findViewById(R.id.tv_fine);                    //罚息
            TextView tvSure = customView.findViewById(R.id.tv_sure);
            tvPrincipal.setText(getString(R.string.text_with_yuan_prefix, orderPrincipal));
            tvInterest.setText(getString(R.string.text_with_yuan_prefix, orderInterest));
            tvFine.setText(getString(R.string.text_with_yuan_prefix, orderFine));
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against the field having been cleared in onDestroy() before the tap
                    // arrives.
                    if (null != repayDialog) {
                        repayDialog.dismiss();
                    }
                }
            });
            repayDialog = new PineConeDialog.Builder(this)
                    .setCanceledOnTouchOutside(true)
                    .setCustomView(customView)
                    .create();
        }
        repayDialog.show();
    }

    //加载我的绑定银行卡
    private void loadBankcards() {
        // The loading dialog stays up until one of the three callbacks below dismisses it.
        progressDialog.show();
        final Api_WALLET_BANKCARDACCOUNT_List_A2_Request request =new Api_WALLET_BANKCARDACCOUNT_List_A2_Request();
        // The account id is taken from the request's own login id.
        request.setAid(request.getLoginaid());
        String json=request.toJson();
        // Runs on the io scheduler, delivers on the main thread, and is bound to the activity
        // lifecycle so that a late response does not touch a destroyed screen.
        ApiProvider.getMainApi().listBankcardAccounts(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<MyBankcardsResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<MyBankcardsResponse> response) {
                        progressDialog.dismiss();
                        // Only the first card in the list is shown. With no cards, showBankcard()
                        // is never called, so the card row and pay button keep their layout
                        // visibility and a toast asks the user to check for a bound card.
                        if (response.getPageList().size()>0){
                            MyBankcardsResponse bankcard=response.getPageList().get(0);
                            showBankcard(bankcard);
                        }else{
                            ToastUtils.showToast(SelectPayActivity.this,"请检查是否绑定银行卡");
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths leave reporting to BaseResponseObserver and only
                        // clear the loading dialog here.
                        super.onError(e);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<MyBankcardsResponse> response) {
                        super.handleFailure(response);
                        progressDialog.dismiss();
                    }
                });


    }

    //显示银行卡
    private void showBankcard(MyBankcardsResponse bankcard) {
        mTvBankCardName.setText(bankcard.getBankname());
        // Spaces are removed and only the last four digits are kept, so "1234 5678 9012" becomes
        // "123456789012" and shows "9012". A number with four or fewer digits produces an empty
        // suffix.
        String number = TextUtils.isEmpty(bankcard.getBankCard().getCardnumber())?"":bankcard.getBankCard().getCardnumber().replace(" ","");
        String backfour=number.length()>4?number.substring(number.length()-4):"";
        mTvBankCardNumber.setText(getString(R.string.text_with_bound_account,backfour));
        // The logo URL is the server base, then /serverimages/, then the card's logo name; the
        // image is drawn with a circle crop.
        GlideHelper.with(this)
                .load(ServerConfig.API + "/serverimages/"+bankcard.getBanklogo())
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into(mIvBankCardLogo);
        // The card row and pay button are made visible only after a card has been loaded.
        mCardContainer.setVisibility(View.VISIBLE);
        mBtnRepay.setVisibility(View.VISIBLE);
    }

    //还款
    private void doRepay(String password) {
        Logger.logError("doRepay");
        // The loading dialog covers the whole repayment request.
        progressDialog.show();
        Api_REPAYMENTBILLS_A5_Repayment_Request request=new Api_REPAYMENTBILLS_A5_Repayment_Request();
        // The repayment is identified by the bill ids received at launch and the password typed
        // into the popup.
        request.setBillsIds(orderIds);
        request.setPayPwd(password);
        ApiProvider.getMainApi().repayBills(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StageResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<StageResponse> response) {
                        progressDialog.dismiss();
                        // The outcome is read from the retcode of the first page entry; an empty
                        // page list shows a server error toast and closes the screen.
                        if (response.getPageList().size()>0) {
                            StageResponse stage=response.getPageList().get(0);
                            // On success, a non-cancellable spinner stays up for 1500 ms, after
                            // which the screen returns RESULT_OK and finishes.
                            if ("0".equals(stage.getRetcode())){//密码正确

                                final KProgressHUD progressHud = KProgressHUD.create(SelectPayActivity.this)
                                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                        .setCancellable(false)
                                        .setLabel("还款受理中");
                                progressHud.show();
                                // This Handler is created on the main thread, because onSuccess
                                // runs there, so the delayed task also runs on the main thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != progressHud && progressHud.isShowing() ) {
                                            progressHud.dismiss();
                                        }
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }, 1500);
                            }else  if ("6021".equals(stage.getRetcode())){//密码错误
                                // The remaining-tries count from the server is placed into the
                                // wrong-password message; this branch does not finish the screen.
                                String remainPwdTry=stage.getRemainPwdTry();
                                new PineConeDialog.Builder(SelectPayActivity.this)
                                        .setTitle(getString(R.string.wrong_pay_password))
                                        .setSubTitle(getString(R.string.input_pay_password_times,remainPwdTry))
                                        .setPositiveText(getString(R.string.i_know))
                                        .show2();
                            }else if("6050".equals(stage.getRetcode())){//密码锁定
                                // A locked password shows a dialog asking the user to change it,
                                // and this branch also leaves the screen open.
                                new PineConeDialog.Builder(SelectPayActivity.this)
                                        .setTitle(getString(R.string.password_locked))
                                        .setSubTitle(getString(R.string.please_change_pay_password))
                                        .setPositiveText(getString(R.string.i_know))
                                        .show2();
                            } else {
                                // Any other retcode shows the server's message and closes the
                                // screen without setting a result.
                                ToastUtils.showToast(SelectPayActivity.this, stage.getRetmsg());
                                finish();
                            }
                        }else{
                            ToastUtils.showToast(SelectPayActivity.this, getString(R.string.server_error_page_list_size_zero));
                            finish();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network error or a failure response only clears the loading dialog;
                        // the screen stays open and no result is set.
                        super.onError(e);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse response) {
                        super.handleFailure(response);
                        progressDialog.dismiss();
                    }
                });
    }


    @Override
    public void onPasswordComplete(String password) {
        // PasswordPopup calls this once the password is fully entered; it is the only caller of
        // doRepay() in this class.
        doRepay(password);
    }

    @Override
    public void onForgotPassword() {
        // Starts the password reset chain with SMS verification for the stored registration phone
        // number; request code 101 brings the result back to onActivityResult().
        CodeActivity.start(SelectPayActivity.this, UserPreferences.getInstance(this).loadUser().getRegphonenumber(), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK moves the chain forward: 101 leads to bank card and ID verification under
        // code 102, and 102 leads to changing the pay password under code 103, whose result is not
        // handled here.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {

                case 101://忘记密码，完成短信验证，开始验证银行卡
                    VerifyBankcardAndIdcardActivity.start(SelectPayActivity.this, 102);
                    break;

                case 102://验证完成银行卡和身份信息，开始重置密码
                    ChangePayPsdActivity.startForResult(SelectPayActivity.this, 103);
                    break;
            }

        }

    }



}
