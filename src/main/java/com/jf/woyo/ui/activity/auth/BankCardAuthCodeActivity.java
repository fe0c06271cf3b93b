/*
 * Second step of binding a bank card: shows the formatted bound phone, runs a 60-second countdown
 * before a new code can be requested, and submits the verification code the user types. The caller
 * passes the transaction number, date, card id, phone and card number as intent extras through
 * start, and both network calls read them back from getIntent(). sendVerifyCode repeats the
 * apply-bind request and restarts the countdown on success. confirmBindCard sends the code with
 * the transaction data and, on retcode "1", stores the card number, shows a success dialog and
 * returns RESULT_OK once that dialog closes. CountDownHandler drives the countdown by decrementing
 * the activity's countDown field once per second through delayed messages to itself.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_WALLET_BANKCARDACCOUNT_allinpay_A1_Request;
import com.jf.woyo.model.request.Api_WALLET_BANKCARDACCOUNT_bindCard_A5_Request;
import com.jf.woyo.model.response.BaseRetcodeMsgResponse;
import com.jf.woyo.model.response.BindCardResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.PhoneFormatter;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;

public class BankCardAuthCodeActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.count_down_tv)
    TextView mCountDownTv;
    @BindView(R.id.reget_code_tv)
    TextView mRegetCodeTv;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.verify_code_bt)
    Button mVerifyCodeBt;

    /**
     * Seconds left before the resend link reappears; startCountDown resets it to 60 and only
     * CountDownHandler decrements it.
     */
    private int countDown = 60;
    /**
     * Created in the field initializer, so it uses the looper of the thread that constructs the
     * activity; it reaches the activity only through a weak reference.
     */
    private CountDownHandler handler = new CountDownHandler(this);

    /**
     * Launches for a result with the five values from the apply-bind step stored as extras. The
     * keys are repeated as literal strings in setup, sendVerifyCode and confirmBindCard, so any
     * renamed key must change in every place.
     */
    public static void start(Activity activity, int requestCode, String tranceNum, String tranceDate, String bankcardId, String bindPhone, String bankcardNumber) {
        Intent intent = new Intent(activity, BankCardAuthCodeActivity.class);
        intent.putExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.trance_num", tranceNum);
        intent.putExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.trance_date", tranceDate);
        intent.putExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bankcard_id", bankcardId);
        intent.putExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bind_phone", bindPhone);
        intent.putExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bankcard_number", bankcardNumber);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // The same bind_phone extra is sent again in both requests, so what is shown here is the
        // number the code goes to.
        mPhoneTv.setText(PhoneFormatter.format(getIntent().getStringExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bind_phone")));
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables verification as soon as one character is entered; the length or format
                // of the code is not checked here.
                mVerifyCodeBt.setEnabled(s.length() != 0);
            }
        });
        // The countdown starts at once because the entry screen has already sent the apply-bind
        // request before opening this screen.
        startCountDown();
    }

    @OnClick({R.id.reget_code_tv, R.id.verify_code_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reget_code_tv:
                sendVerifyCode();
                break;
            case R.id.verify_code_bt:
                confirmBindCard();
                // Disabled right after the request starts so repeated taps cannot send a second
                // bind request; each of confirmBindCard's three callbacks re-enables it.
                mVerifyCodeBt.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_auth_code;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    /**
     * Requests a new code by repeating the apply-bind request with cardauthstate and isbind set to
     * "1", the phone and card number from the extras, and name and ID number loaded from
     * UserPreferences. Only retcode "1" restarts the countdown; any other retcode shows the server
     * message and leaves the resend link visible.
     */
    private void sendVerifyCode() {
        Api_WALLET_BANKCARDACCOUNT_allinpay_A1_Request request = new Api_WALLET_BANKCARDACCOUNT_allinpay_A1_Request();
        // The aid comes from the request's own getLoginaid, whereas the entry screen takes it from
        // the stored User.
        request.setAid(request.getLoginaid());
        request.setCardauthstate("1");
        request.setIsbind("1");
        request.setBindphone(getIntent().getStringExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bind_phone"));
        request.setCardnumber(getIntent().getStringExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bankcard_number"));
        User user = UserPreferences.getInstance(this).loadUser();
        request.setName(user.getName());
        request.setIdnumber(user.getIdCard());

        String requestJson = request.toJson();
        // A cancellable spinner; each of the three overridden callbacks below dismisses it,
        // including errors and failures handled first by BaseResponseObserver.
        final KProgressHUD hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        // bindToLifecycle ties the subscription to the activity's lifecycle. The call runs on the
        // IO scheduler and results come back on the main thread, where the views are changed.
        ApiProvider
                .getMainApi()
                .applyBindCard(requestJson)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BindCardResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BindCardResponse> responseApiBaseResponse) {
                        hud.dismiss();
                        // Only the first element of the page list is read; the result code and
                        // message are inside that element, not the outer response.
                        BindCardResponse bindCardResponse = responseApiBaseResponse.getPageList().get(0);
                        if ("1".equals(bindCardResponse.getRetcode())) {
                            startCountDown();
                        } else {/*验证码获取失败*/
                            ToastUtils.showToast(BankCardAuthCodeActivity.this, bindCardResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BindCardResponse> baseResponseBaseResponse) {
                        super.handleFailure(baseResponseBaseResponse);
                        hud.dismiss();
                    }
                });
    }

    /**
     * Submits the typed code with the transaction number and date from the earlier apply-bind
     * call, plus the card id, phone and card number. On success the card number is stored under
     * "bankCardNumber" and the screen finishes only when the success dialog is dismissed.
     */
    private void confirmBindCard() {
        Api_WALLET_BANKCARDACCOUNT_bindCard_A5_Request request = new Api_WALLET_BANKCARDACCOUNT_bindCard_A5_Request();
        request.setAid(request.getLoginaid());
        request.setBankCardsid(getIntent().getStringExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bankcard_id"));
        request.setBindphone(getIntent().getStringExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bind_phone"));
        request.setTranceNum(getIntent().getStringExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.trance_num"));
        request.setTransDate(getIntent().getStringExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.trance_date"));
        request.setCardnumber(getIntent().getStringExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bankcard_number"));
        request.setVerificationCode(mCodeEt.getText().toString());

        final KProgressHUD hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        ApiProvider
                .getMainApi()
                .bindCard(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeMsgResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeMsgResponse> apiResponse) {
                        // Re-enabled first so the user can correct the code and retry after the
                        // server rejects it.
                        mVerifyCodeBt.setEnabled(true);
                        hud.dismiss();
                        BaseRetcodeMsgResponse response = apiResponse.getPageList().get(0);
                        if ("1".equals(response.getRetcode())) {
                            // The stored number is the extra as passed in, which the entry screen
                            // has already stripped of spaces.
                            UserPreferences.getInstance(BankCardAuthCodeActivity.this).putString("bankCardNumber", getIntent().getStringExtra("com.jf.pinecone.ui.activity.auth.BankCardAuthCodeActivity.bankcard_number"));
                            new PineConeDialog.Builder(BankCardAuthCodeActivity.this)
                                    .showSuccess(getString(R.string.bind_bankcard_success))
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                        } else {/*绑卡失败*/
                            ToastUtils.showToast(BankCardAuthCodeActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike sendVerifyCode, the error and failure paths here also re-enable
                        // the button that onViewClicked disabled.
                        mVerifyCodeBt.setEnabled(true);
                        super.onError(e);
                        hud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeMsgResponse> baseResponseBaseResponse) {
                        mVerifyCodeBt.setEnabled(true);
                        super.handleFailure(baseResponseBaseResponse);
                        hud.dismiss();
                    }
                });
    }

    /**
     * Static and holding the activity weakly, so queued messages do not keep it reachable; only
     * messages with what == 1 are handled.
     */
    private static class CountDownHandler extends Handler {
        private WeakReference<BankCardAuthCodeActivity> activityRef;

        public CountDownHandler(BankCardAuthCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                BankCardAuthCodeActivity activity = activityRef.get();
                // Returns without posting another message once the activity is gone, which ends
                // the countdown.
                if (activity == null) return;
                // Trace: startCountDown sets 60 and shows "60s"; the first tick one second later
                // shows "59s", and the sixtieth tick reaches 0, hides the counter and shows the
                // resend link without posting again.
                activity.countDown--;
                activity.mCountDownTv.setText(activity.countDown + "s");
                if (activity.countDown == 0) {
                    activity.mRegetCodeTv.setVisibility(View.VISIBLE);
                    activity.mCountDownTv.setVisibility(View.GONE);
                } else {
                    sendEmptyMessageDelayed(1, 1_000);
                }
            }
        }
    }

    /**
     * Resets the counter and the view states. Pending what == 1 messages are removed first;
     * without that, a restart during a countdown would run two chains, each decrementing
     * countDown, so it would drop two per second.
     */
    private void startCountDown() {
        countDown = 60;
        mRegetCodeTv.setVisibility(View.GONE);
        mCountDownTv.setText(countDown + "s");
        mCountDownTv.setVisibility(View.VISIBLE);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1_000);
    }
}
