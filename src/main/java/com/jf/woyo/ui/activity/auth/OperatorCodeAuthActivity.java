/*
 * Collects a verification code for operator authentication and returns RESULT_OK to the screen
 * that started it once the server accepts the code. start packs the phone, password, customer id
 * and three flags into the intent, and setup reads them back. setup picks the title, shows the
 * formatted phone and, when the send flag is set, requests an SMS right away. A confirmed send
 * starts a 60-second countdown driven by CountDownHandler, which shares the countDown field with
 * startCountDown and stopCountDown and brings back the resend link when the countdown runs out or
 * a send fails. Pressing verify posts the typed code to one of two login endpoints chosen by the
 * isDianxin flag, and each endpoint's success dialog sets the result and finishes when dismissed.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import com.jf.woyo.model.request.Api_CUSER_A5_AgainPhoneLogin_Request;
import com.jf.woyo.model.request.Api_CUSER_A5_PhoneLogin_Request;
import com.jf.woyo.model.request.Api_CUSER_A5_SendSms_Request;
import com.jf.woyo.model.response.BaseRetcodeMsgResponse;
import com.jf.woyo.model.response.BaseRetcodeResponse;
import com.jf.woyo.model.response.SmsResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.PhoneFormatter;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 输入验证码页面
 */
public class OperatorCodeAuthActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    /**
     * Intent extra keys, private to this class and written only by start; every value is read back
     * from getIntent() at the point of use rather than cached in fields.
     */
    private static final String PARAM_PHONE_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorCodeAuthActivity.phone";
    private static final String PARAM_PASSWORD_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorCodeAuthActivity.password";
    private static final String PARAM_CUSTOMER_ID_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorCodeAuthActivity.customer_id";
    /**
     * Read with default true, so a launch without this extra shows the first-time title.
     */
    private static final String PARAM_IS_FIRST_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorCodeAuthActivity.isfirst";
    /**
     * Read with default false, so without this extra verification goes through phoneLogin.
     */
    private static final String PARAM_IS_DIANXIN_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorCodeAuthActivity.isdianxin";
    /**
     * Read with default false: without it no SMS is requested on open, and both the resend link
     * and the countdown are hidden.
     */
    private static final String PARAM_SEND_SMS_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorCodeAuthActivity.send_sms";


    /**
     * Filled and cleared by OperatorCodeAuthActivity_ViewBinding.
     */
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.phone_auth_title)
    TextView mPhoneAuthTitle;
    @BindView(R.id.phone_auth_subtitle)
    TextView mPhoneAuthSubtitle;
    @BindView(R.id.phone_auth_number)
    TextView mPhoneAuthNumber;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.count_down_tv)
    TextView mCountDownTv;
    @BindView(R.id.reget_code_tv)
    TextView mRegetCodeTv;
    @BindView(R.id.verify_code_bt)
    Button mVerifyBt;

    /**
     * Seconds left before the resend link comes back. startCountDown resets it to 60 and
     * CountDownHandler decrements it, both on the main thread, so plain int access is enough.
     */
    private int countDown = 60;
    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * its messages run on the main looper; it holds the activity only weakly.
     */
    private CountDownHandler countDownHandler = new CountDownHandler(this);

    /**
     * Launches for a result: the caller receives RESULT_OK only after a login call returns retcode
     * "1" and the success dialog is dismissed. Password and customer id are passed unchanged into
     * the login requests.
     */
    public static void start(Activity activity, int requestCode, String phone, String password, String customerId, boolean isFirst, boolean isDianxin, boolean sendSms) {
        Intent intent = new Intent(activity, OperatorCodeAuthActivity.class);
        intent.putExtra(PARAM_PHONE_KEY, phone);
        intent.putExtra(PARAM_PASSWORD_KEY, password);
        intent.putExtra(PARAM_CUSTOMER_ID_KEY, customerId);
        intent.putExtra(PARAM_IS_FIRST_KEY, isFirst);
        intent.putExtra(PARAM_IS_DIANXIN_KEY, isDianxin);
        intent.putExtra(PARAM_SEND_SMS_KEY, sendSms);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operator_code_auth;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);

        // 标题
        Intent intent = getIntent();
        int titleId = intent.getBooleanExtra(PARAM_IS_FIRST_KEY, true)
                ? R.string.phone_auth_title
                : R.string.phone_auth_again_title;
        String title = getString(titleId);
        mPhoneAuthTitle.setText(title);

        // 副标题
        String subtitle = getString(R.string.phone_auth_subtitle);
        SpannableString subSpannable = new SpannableString(subtitle);
        int color = getResources().getColor(R.color.primary_color);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Colours the characters at indices 5, 6 and 7 of the subtitle (end 8 is exclusive) with
        // the primary colour. The offsets are fixed, so every translation of phone_auth_subtitle
        // must be at least 8 characters long or setSpan throws IndexOutOfBoundsException.
        subSpannable.setSpan(colorSpan,
                5,
                8,
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        mPhoneAuthSubtitle.setText(subSpannable);

        String phone = intent.getStringExtra(PARAM_PHONE_KEY);
        // Formatting is for display only; every request reads the raw phone extra again.
        phone = PhoneFormatter.format(phone);
        mPhoneAuthNumber.setText(phone);

        boolean isSendSms = intent.getBooleanExtra(PARAM_SEND_SMS_KEY, false);
        // When a send was requested, the SMS goes out immediately and the countdown starts only
        // after the server confirms it. Otherwise the resend link and the countdown are hidden,
        // which leaves no way to request a code from this screen.
        if (isSendSms) {
            sendSmsCode();
        } else {
            mRegetCodeTv.setVisibility(View.GONE);
            mCountDownTv.setVisibility(View.GONE);
        }

        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit: any non-empty text enables verify, and clearing the
                // field disables it again.
                mVerifyBt.setEnabled(!(s.length() == 0));
            }
        });
    }

    @OnClick({R.id.reget_code_tv, R.id.verify_code_bt})
    public void onViewClicked(View view) {
        // One handler for both bound views, dispatched on view id.
        switch (view.getId()) {
            case R.id.reget_code_tv:
                // Reachable only while mRegetCodeTv is visible: after a send fails or a countdown
                // ends, and before a countdown starts.
                sendSmsCode();
                break;
            case R.id.verify_code_bt:
                // 验证验证码
                String code = mCodeEt.getText().toString();
                // true goes to againPhoneLogin, which also sends the stored user's name and ID
                // card; false goes to phoneLogin with the phone, password, code and customer id
                // only. The code is sent exactly as typed, without trimming.
                boolean isDianxin = getIntent().getBooleanExtra(PARAM_IS_DIANXIN_KEY, false);
                if (isDianxin) {
                    // 电信二次认证
                    againPhoneLogin(code);
                } else {
                    // 其他运营商登录
                    phoneLogin(code);
                }

                break;
        }
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        // Closing the screen is the whole reaction to this BaseActivity callback.
        finish();
    }

    // 发送认证短信
    private void sendSmsCode() {
        // Cancelling the spinner only hides it. The request keeps running, and its callbacks still
        // dismiss the spinner and update the countdown.
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Api_CUSER_A5_SendSms_Request smsRequest
                = new Api_CUSER_A5_SendSms_Request();
        String phone = getIntent().getStringExtra(PARAM_PHONE_KEY);
        smsRequest.setCustomer_id(getIntent().getStringExtra(PARAM_CUSTOMER_ID_KEY));
        smsRequest.setPhone(phone);
        // Name and ID card come from the locally stored user, not from the intent; loadUser's
        // result is dereferenced directly, so a stored user must exist here.
        User user = UserPreferences.getInstance(this).loadUser();
        smsRequest.setName(user.getName());
        smsRequest.setId_card(user.getIdCard());
        String data = smsRequest.toJson();
        // Uses the main API, while both login calls use the secondary one. bindToLifecycle ties
        // the subscription to the activity, the work runs on an IO thread, and the callbacks
        // return to the main thread where views can be touched.
        ApiProvider.getMainApi()
                .sendSms(data)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeResponse> response) {
                        progressHud.dismiss();
                        List<BaseRetcodeResponse> pageList = response.getPageList();
                        // Only the first page entry is checked, and retcode "1" means the SMS was
                        // sent. Any other retcode, or an empty list, shows the server status
                        // message and calls stopCountDown so the resend link is shown at once.
                        if (response.getPageList().size() > 0) {
                            if ("1".equals(pageList.get(0).getRetcode())) {
                                startCountDown();
                            } else {
                                ToastUtils.showToast(OperatorCodeAuthActivity.this,
                                        response.getStatus().getResultmssage());
                                stopCountDown();
                            }
                        } else {
                            ToastUtils.showToast(OperatorCodeAuthActivity.this,
                                    response.getStatus().getResultmssage());
                            stopCountDown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                        // Error and failure paths end like a rejected send: spinner gone, resend
                        // link shown, and any pending tick removed.
                        stopCountDown();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeResponse> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                        stopCountDown();
                    }
                });
    }

    // 运营商验证
    private void phoneLogin(String sms) {
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        // Phone, password, the typed SMS code and customer id go to phoneLogin on the secondary
        // API. OperatorPicAuthActivity uses the same endpoint with a captcha in place of the SMS
        // code.
        Api_CUSER_A5_PhoneLogin_Request request
                = new Api_CUSER_A5_PhoneLogin_Request();
        Intent intent = getIntent();
        String phone = intent.getStringExtra(PARAM_PHONE_KEY);
        String password = intent.getStringExtra(PARAM_PASSWORD_KEY);
        request.setRegPhoneNumber(phone);
        request.setPassword(password);
        request.setSms(sms);
        request.setCustomer_id(intent.getStringExtra(PARAM_CUSTOMER_ID_KEY));
        String data = request.toJson();
        ApiProvider.getSecondaryApi()
                .phoneLogin(data)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<SmsResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<SmsResponse> response) throws Exception {
                        progressHud.dismiss();
                        if (response.getPageList().size() > 0) {
                            // SmsResponse is read through BaseRetcodeResponse: only retcode is
                            // checked, and only "1" counts as success.
                            BaseRetcodeResponse sms = response.getPageList().get(0);
                            String smsCode = sms.getRetcode();
                            // 认证成功
                            if ("1".equals(smsCode)) {
                                // Success does not finish at once. RESULT_OK is set and the
                                // activity finished only when the success dialog is dismissed, so
                                // the caller gets the result after the user has seen the dialog.
                                new PineConeDialog.Builder(OperatorCodeAuthActivity.this)
                                        .showSuccess(getString(R.string.auth_success))
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                            } else {
                                // Any other retcode and an empty page list both show the same
                                // wrong-code toast, and the typed code stays in the field for
                                // editing.
                                ToastUtils.showToast(OperatorCodeAuthActivity.this,
                                        R.string.wrong_code);
                            }
                        } else {
                            // 认证失败
                            ToastUtils.showToast(OperatorCodeAuthActivity.this,
                                    R.string.wrong_code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Apart from the superclass handling, errors and failures only hide the
                        // spinner; the countdown and the input are left as they were.
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<SmsResponse> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }
                });
    }

    // 电信运营商第二次验证
    private void againPhoneLogin(String sms) {
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        // Same fields as phoneLogin plus the stored user's name and ID card, posted to
        // againPhoneLogin on the secondary API.
        Api_CUSER_A5_AgainPhoneLogin_Request request
                = new Api_CUSER_A5_AgainPhoneLogin_Request();
        Intent intent = getIntent();
        String phone = intent.getStringExtra(PARAM_PHONE_KEY);
        String password = intent.getStringExtra(PARAM_PASSWORD_KEY);
        request.setRegPhoneNumber(phone);
        request.setPassword(password);
        request.setSms(sms);
        request.setCustomer_id(intent.getStringExtra(PARAM_CUSTOMER_ID_KEY));
        User user = UserPreferences.getInstance(this).loadUser();
        request.setName(user.getName());
        request.setId_card(user.getIdCard());
        String data = request.toJson();
        ApiProvider.getSecondaryApi()
                .againPhoneLogin(data)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeMsgResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeMsgResponse> response) throws Exception {
                        progressHud.dismiss();
                        if (response.getPageList().size() > 0) {
                            // Only retcode of the first entry is used; the message part of
                            // BaseRetcodeMsgResponse is ignored, and success and failure are
                            // handled exactly as in phoneLogin.
                            BaseRetcodeMsgResponse smsResponse = response.getPageList().get(0);
                            String smsCode = smsResponse.getRetcode();
                            // 认证成功
                            if ("1".equals(smsCode)) {
                                new PineConeDialog.Builder(OperatorCodeAuthActivity.this)
                                        .showSuccess(getString(R.string.auth_success))
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                            } else {
                                ToastUtils.showToast(OperatorCodeAuthActivity.this,
                                        R.string.wrong_code);
                            }
                        } else {
                            // 认证失败
                            ToastUtils.showToast(OperatorCodeAuthActivity.this,
                                    R.string.wrong_code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeMsgResponse> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }
                });
    }

    // 验证码倒计时
    private void startCountDown() {
        // Reset on every start, so a resend after a failed or finished countdown always runs the
        // full 60 seconds.
        countDown = 60;
        // The resend link stays hidden for the whole countdown, and that is what blocks a second
        // SMS request until the countdown ends.
        mRegetCodeTv.setVisibility(View.GONE);
        mCountDownTv.setText(countDown + "s");
        mCountDownTv.setVisibility(View.VISIBLE);
        // What 1 is the only message CountDownHandler acts on, and stopCountDown removes the same
        // what. The first tick, about 1000 ms later, shows 59s. The 60th tick, about 60 s in,
        // reaches 0 and swaps the countdown for the resend link. A pending tick is removed first, so
        // a second start never runs a second chain.
        countDownHandler.removeMessages(1);
        countDownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Shows the resend link, hides the countdown and drops any pending tick. countDown is left as
     * it is because startCountDown resets it.
     */
    private void stopCountDown() {
        mRegetCodeTv.setVisibility(View.VISIBLE);
        mCountDownTv.setVisibility(View.GONE);
        if (countDownHandler.hasMessages(1)) {
            countDownHandler.removeMessages(1);
        }
    }

    /**
     * A static nested class holding only a WeakReference, so queued ticks do not keep a finished
     * activity reachable. If the activity has been collected, a tick does nothing and the chain
     * stops because no new message is posted.
     */
    private static class CountDownHandler extends Handler {

        private WeakReference<OperatorCodeAuthActivity> activityRef;

        public CountDownHandler(OperatorCodeAuthActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    OperatorCodeAuthActivity activity = activityRef.get();
                    if (activity != null) {
                        // Starting from 60 and dropping by one per tick, countDown hits 0 exactly,
                        // so the != 0 test ends the chain. "0s" is written to the text just before
                        // the countdown view is hidden.
                        activity.countDown--;
                        activity.mCountDownTv.setText(activity.countDown + "s");
                        if (activity.countDown != 0) {
                            sendEmptyMessageDelayed(1, 1000);
                        } else {
                            activity.mRegetCodeTv.setVisibility(View.VISIBLE);
                            activity.mCountDownTv.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }
}
