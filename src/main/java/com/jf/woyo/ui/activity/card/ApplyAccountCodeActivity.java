/*
 * Verifies a phone number by SMS code and binds it to the account. The number arrives as an intent
 * extra. setup shows it formatted, turns the verify button on only while the code field holds
 * text, and requests a code at once. When a send succeeds, a 60-second countdown driven by
 * CountDownHandler starts and the resend link is hidden; when it reaches zero the link comes back.
 * Submitting the code calls bindMobilePhone. On retcode "1" the screen stores "phonestate" as "1",
 * returns RESULT_OK and finishes.
 */
package com.jf.woyo.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_CUSER_A5_BindingMobilePhone_Request;
import com.jf.woyo.model.request.Api_CUSER_A5_sendVerificationCode_Request;
import com.jf.woyo.model.response.BaseRetcodeMsgResponse;
import com.jf.woyo.model.response.BaseRetcodeResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.PhoneFormatter;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;

public class ApplyAccountCodeActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.phone_auth_number)
    TextView mPhoneNum;
    @BindView(R.id.count_down_tv)
    TextView mCountDownTv;
    @BindView(R.id.reget_code_tv)
    TextView mRegetCodeTv;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.code_layout)
    RelativeLayout codeLayout;
    @BindView(R.id.verify_code_bt)
    Button mVerifyCodeBt;

    // Ticks the resend countdown once per second until it reaches zero.
    private static class CountDownHandler extends Handler {
        /**
         * A weak reference lets a pending delayed message hold the activity without keeping it in
         * memory; once the activity is collected, get() returns null and the tick is dropped
         * without posting another.
         */
        private WeakReference<ApplyAccountCodeActivity> activityRef;

        public CountDownHandler(ApplyAccountCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, and startCountDown and stopCountDown use the same code to
            // post and remove ticks.
            if (msg.what == 1) {
                ApplyAccountCodeActivity activity = activityRef.get();
                if (activity != null) {
                    // Example: from 60, the first tick shows "59s" and posts the next one. The
                    // sixtieth tick shows "0s" and calls stopCountDown instead of posting again.
                    activity.countDown--;
                    activity.mCountDownTv.setText(activity.countDown + "s");
                    if (activity.countDown != 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.stopCountDown();
                    }
                }
            }
        }
    }

    /**
     * This field holds the seconds left before the resend link returns. The handler decrements it,
     * and every startCountDown resets it to 60.
     */
    private int countDown = 60;
    /**
     * Built in the field initializer, so the handler exists before setup runs and is tied to the
     * looper of the thread that constructs the activity, which is the main thread.
     */
    private CountDownHandler handler = new CountDownHandler(this);

    /**
     * The third argument is stored under the phone extra key. setup, requestVerifyCode and
     * bindPhone all read the number back from that key.
     */
    public static void start(Activity activity,int requestCode,  String bankCardNum) {
        Intent intent = new Intent(activity, ApplyAccountCodeActivity.class);
        intent.putExtra("com.jf.pinecone.ui.activity.card.phone", bankCardNum);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        String phone = getIntent().getStringExtra("com.jf.pinecone.ui.activity.card.phone");
        // The formatted text is for display only; both requests send the raw extra.
        mPhoneNum.setText(PhoneFormatter.format(phone));
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This check runs after every edit: clearing the field turns the verify button off
                // again, so that button cannot submit empty text.
                mVerifyCodeBt.setEnabled(s.length() != 0);

            }
        });
        // The first code is requested as soon as the screen opens, without a tap.
        requestVerifyCode();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.reget_code_tv, R.id.verify_code_bt})
    public void onViewClicked(View view) {
        // The resend link and the verify button share this handler, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.reget_code_tv:
                requestVerifyCode();
                break;
            case R.id.verify_code_bt:
                bindPhone();
                break;
        }
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    private void requestVerifyCode() {
        Api_CUSER_A5_sendVerificationCode_Request request = new Api_CUSER_A5_sendVerificationCode_Request();
        request.setAid(request.getLoginaid());
        request.setPhone(getIntent().getStringExtra("com.jf.pinecone.ui.activity.card.phone"));
        String jsonData = request.toJson();
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        ApiProvider.getMainApi().sendVerificationCode(jsonData)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeResponse> baseRetcodeResponseApiBaseResponse) throws Exception {
                        progressHud.dismiss();
                        // The countdown starts only when the first page entry has retcode "1".
                        if (baseRetcodeResponseApiBaseResponse.getPageList().size() > 0
                                && "1".equals(baseRetcodeResponseApiBaseResponse.getPageList().get(0).getRetcode())) {
                            startCountDown();
                        } else {
                            ToastUtils.showToast(ApplyAccountCodeActivity.this, baseRetcodeResponseApiBaseResponse.getStatus().getResultmssage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error or a failure reply, only the spinner is dismissed and
                        // no countdown starts, so the resend link keeps its current state.
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeResponse> data) {
                        super.handleFailure(data);
                        progressHud.dismiss();
                    }
                });
    }

    private void bindPhone() {
        Api_CUSER_A5_BindingMobilePhone_Request request = new Api_CUSER_A5_BindingMobilePhone_Request();
        request.setAid(request.getLoginaid());
        request.setPhone(getIntent().getStringExtra("com.jf.pinecone.ui.activity.card.phone"));
        // The code is sent exactly as typed, without trimming or a length check.
        request.setVerificationCode(mCodeEt.getText().toString());
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        ApiProvider.getMainApi().bindMobilePhone(request
                .toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeMsgResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeMsgResponse> baseRetcodeMsgResponseApiBaseResponse) throws Exception {
                        progressHud.dismiss();
                        // An empty page list shows the status message. A non-"1" retcode shows the
                        // entry's own message instead, which is unlike requestVerifyCode.
                        if (baseRetcodeMsgResponseApiBaseResponse.getPageList().size() > 0) {
                            BaseRetcodeMsgResponse response = baseRetcodeMsgResponseApiBaseResponse.getPageList().get(0);
                            if ("1".equals(response.getRetcode())) {
                                UserPreferences.getInstance(ApplyAccountCodeActivity.this).putString("phonestate","1");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(ApplyAccountCodeActivity.this, response.getMessage());
                            }
                        } else {
                            ToastUtils.showToast(ApplyAccountCodeActivity.this, baseRetcodeMsgResponseApiBaseResponse.getStatus().getResultmssage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeMsgResponse> data) {
                        super.handleFailure(data);
                        progressHud.dismiss();
                    }
                });

    }

    private void startCountDown() {
        // The count is reset on every call, so a resend restarts from 60 instead of carrying on
        // from the old count.
        countDown = 60;
        mRegetCodeTv.setVisibility(View.GONE);
        mCountDownTv.setText(countDown + "s");
        mCountDownTv.setVisibility(View.VISIBLE);
        // Removing queued ticks first keeps two chains from running at once, which would count
        // down two seconds per second.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * The handler calls this at zero. It also removes any queued tick, so no tick can show the
     * countdown again after the link has returned.
     */
    private void stopCountDown() {
        mRegetCodeTv.setVisibility(View.VISIBLE);
        mCountDownTv.setVisibility(View.GONE);
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_account_code;
    }
}
