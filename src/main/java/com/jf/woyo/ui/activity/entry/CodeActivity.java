/*
 * Screen that asks the server to send a verification code to a phone number supplied by the
 * caller, shows that number partly masked, and checks the code the user types on an on-screen
 * number pad. A successful send starts a 60-second countdown, driven by a Handler that ticks once
 * a second; at zero the timer text is replaced by a resend link. When the code field reports a
 * full code, it is checked with the server. A retcode of 1 returns RESULT_OK and the code to the
 * caller; any other outcome tints the field as wrong until the user deletes a digit.
 */
package com.jf.woyo.ui.activity.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_checkVerCode_appuser_Request;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_qryVerCode_appuser_Request;
import com.jf.woyo.model.response.RequestCodeResopnse;
import com.jf.woyo.model.response.VerifyCodeResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.CodeEditText;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.NumKeyBoard;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.ref.WeakReference;
import java.util.List;

public class CodeActivity extends BaseActivity implements CodeEditText.CodeListener, DefaultTitleView.TitleClickListener {

    /**
     * Starts this screen for a result. The phone extra key must match the one read in setup,
     * onViewClicked and onCodeComplete, and on success the caller gets RESULT_OK plus the verified
     * code under the matching code key.
     */
    public static void start(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, CodeActivity.class);
        intent.putExtra("com.jf.pinecone.ui.activity.entry.CodeActivity.phone", phone);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.user_phone_tv)
    TextView mUserPhoneTv;
    @BindView(R.id.code_et)
    CodeEditText mCodeEt;
    @BindView(R.id.count_down_tv)
    TextView mCountDownTv;
    @BindView(R.id.reget_code_tv)
    TextView mRegetCodeTv;
    @BindView(R.id.keyboard)
    NumKeyBoard mNumKeyBoard;


    /**
     * Holds the activity only through a WeakReference, so pending tick messages do not keep it
     * reachable; ticks that arrive after it has been collected are dropped.
     */
    private CountDownHandler countDownHandler = new CountDownHandler(this);
    /**
     * Seconds left before the resend link comes back. startCountDown resets it to 60 and
     * CountDownHandler decrements it on the main thread.
     */
    private int countDown = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_code;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);

        mCodeEt.setCodeEditTextListener(this);

        String phone = getIntent().getStringExtra("com.jf.pinecone.ui.activity.entry.CodeActivity.phone");
        // maskPhone reads the phone's length, so the phone extra must be present here; for
        // 13812345678 the label shows 138****5678.
        mUserPhoneTv.setText(maskPhone(phone));
        // Requests a code as soon as the screen opens. The countdown starts only once this request
        // succeeds.
        requestVerifyCode(phone);


        // The keypad first writes into the first digit box, and onCodeChanged later moves it to
        // whichever box the code field reports.
        List<EditText> editTextList = mCodeEt.getEditText();
        mNumKeyBoard.setInputConnection(editTextList.get(0).onCreateInputConnection(new EditorInfo()));
    }

    @OnClick(R.id.reget_code_tv)
    public void onViewClicked() {
        // Reachable only once the countdown has hidden the timer and shown this link; a successful
        // resend restarts the countdown.
        String phone = getIntent().getStringExtra("com.jf.pinecone.ui.activity.entry.CodeActivity.phone");
        requestVerifyCode(phone);
    }


    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    public void onCodeComplete(String code) {
        // Called by the code field once every digit is filled in. The check uses the same phone
        // the code was sent to.
        String phone = getIntent().getStringExtra("com.jf.pinecone.ui.activity.entry.CodeActivity.phone");
        verifyCode(phone, code);
    }

    /**
     * Set whenever the server rejects a code, so that onCodeChanged knows to restore the normal
     * colours.
     */
    private boolean showingError = false;

    @Override
    public void onCodeChanged(EditText editText, String s) {
        // Normal colours return only when the text drops to one below full length, which happens
        // when a digit is deleted from a rejected code; with a 6-digit field, going down to 5
        // digits clears the error tint.
        if (showingError && s.length() == mCodeEt.getCodeLength() - 1) {
            mCodeEt.setColors(R.color.primary_color, R.drawable.bg_code_et);
            showingError = false;
        }

        // Points the keypad at the box that just changed, so the next key press lands there.
        mNumKeyBoard.setInputConnection(editText.onCreateInputConnection(new EditorInfo()));
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is checked. A RESULT_OK for it is passed on to the caller, anything
        // else cancels, and this screen finishes in both cases.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }




    /**
     * Runs the countdown with messages whose what is 1, one per second, posting the next message
     * itself until countDown reaches 0.
     */
    private static class CountDownHandler extends Handler {
        private WeakReference<CodeActivity> activityRef;

        public CountDownHandler(CodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CodeActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    activity.countDown--;
                    activity.mCountDownTv.setText(activity.countDown + "s");
                    // Starting from 60, the first tick shows 59s. The 60th tick reaches 0, posts
                    // nothing more, and swaps the timer for the resend link.
                    if (activity.countDown != 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.mRegetCodeTv.setVisibility(View.VISIBLE);
                        activity.mCountDownTv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Sends the phone as a JSON body. The call is tied to the activity lifecycle, runs on the io
     * scheduler and delivers results on the main thread, so startCountDown can touch views. Errors
     * go to BaseResponseObserver and leave the countdown unchanged.
     */
    private void requestVerifyCode(String phone) {
        Api_ACCOUNT_A5_qryVerCode_appuser_Request request = new Api_ACCOUNT_A5_qryVerCode_appuser_Request();
        request.setRegphonenumber(phone);
        String json = request.toJson();
        ApiProvider.getMainApi().qryVerCode(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<RequestCodeResopnse>>(this) {

                    @Override
                    public void onSuccess(ApiBaseResponse<RequestCodeResopnse> response) {
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void verifyCode(String phone, String code) {
        // A cancellable spinner covers the check; both onSuccess and onError dismiss it.
        KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Api_ACCOUNT_A5_checkVerCode_appuser_Request request = new Api_ACCOUNT_A5_checkVerCode_appuser_Request();
        request.setRegphonenumber(phone);
        request.setVercode(code);
        String json = request.toJson();
        ApiProvider.getMainApi().checkVerCode(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<VerifyCodeResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<VerifyCodeResponse> response) {
                        hud.dismiss();
                        List<VerifyCodeResponse> pageList = response.getPageList();
                        // Only the first entry of pageList is read. An empty list is treated as a
                        // wrong code.
                        if (response.getPageList().size() > 0) {
                            VerifyCodeResponse verifyCodeResponse = pageList.get(0);
                            // A retcode of 1 accepts the code, and the caller receives RESULT_OK
                            // with the digits from the field under the code key.
                            if (verifyCodeResponse.getRetcode() == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("com.jf.pinecone.ui.activity.entry.CodeActivity.code", mCodeEt.getCode());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (verifyCodeResponse.getRetcode() == 15) {
                                ToastUtils.showToast(CodeActivity.this, R.string.send_too_many_code);
                                mCodeEt.setColors(R.color.wrong_code_et_color, R.drawable.bg_wrong_code_et);
                                showingError = true;
                            } else if (verifyCodeResponse.getRetcode() == 0) {
                                ToastUtils.showToast(CodeActivity.this, R.string.wrong_code);
                                mCodeEt.setColors(R.color.wrong_code_et_color, R.drawable.bg_wrong_code_et);
                                showingError = true;
                            } else {
                                ToastUtils.showToast(CodeActivity.this, R.string.wrong_code);
                                mCodeEt.setColors(R.color.wrong_code_et_color, R.drawable.bg_wrong_code_et);
                                showingError = true;
                            }
                        } else {
                            ToastUtils.showToast(CodeActivity.this, R.string.wrong_code);
                            mCodeEt.setColors(R.color.wrong_code_et_color, R.drawable.bg_wrong_code_et);
                            showingError = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hud.dismiss();
                    }
                });
    }


    // Replaces the fourth to seventh characters with asterisks
    private String maskPhone(String phone) {
        // Builds the masked string one character at a time. Indexes 3 to 6 become asterisks, so a
        // phone of three characters or fewer comes back unchanged, and an 11-digit number keeps
        // its first three and last four digits.
        StringBuilder maskPhone = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            if (i >= 3 && i <= 6) {
                maskPhone.append("*");
            } else {
                maskPhone.append(phone.charAt(i));
            }
        }
        return maskPhone.toString();
    }

    /**
     * Resets the count to 60, hides the resend link and removes any pending tick before posting
     * the first one, so a resend does not start a second chain of ticks.
     */
    private void startCountDown() {
        countDown = 60;
        mRegetCodeTv.setVisibility(View.GONE);
        mCountDownTv.setText(countDown + "s");
        mCountDownTv.setVisibility(View.VISIBLE);
        countDownHandler.removeMessages(1);
        countDownHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
