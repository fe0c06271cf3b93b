/*
 * Runs the registration step that sends a verification code to the phone number from the starting
 * intent and checks the code the user types. setup shows the masked number, asks for a code and
 * connects the on-screen number keyboard to the code boxes. Each successful request starts a
 * 60-second countdown, kept in countDown and advanced once a second by CountDownHandler. When
 * every box is filled, the code is sent for checking. A match opens RegisterPasswordActivity with
 * request code 1, and its result decides how this screen closes; a rejected code switches the
 * boxes to the error style and shows the reget view at once.
 */
package com.jf.woyo.ui.activity.entry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.jf.lib.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class RegisterCodeActivity extends BaseActivity implements CodeEditText.CodeListener {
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

    private String phoneNumber;
    /**
     * Set after the server rejects a code; while it is set, deleting one digit restores the normal
     * colors and clears it.
     */
    private boolean codeError = false;
    /**
     * Holds the activity only weakly, so pending ticks do not keep a closed activity alive.
     */
    private CountDownHandler countDownHandler = new CountDownHandler(this);
    /**
     * Seconds left before a new code may be requested; startCountDown resets it to 60 and each
     * tick lowers it by one.
     */
    private int countDown = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_code;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // 添加监听
        mCodeEt.setCodeEditTextListener(this);
        // 获取手机号并显示
        phoneNumber = getIntent().getStringExtra("com.jf.pinecone.ui.activity.entry.RegisterCodeActivity.phone");
        // maskPhone needs a non-null number, so the extra must be present.
        mUserPhoneTv.setText(maskPhone(phoneNumber));
        // 获取验证码
        requestCode(phoneNumber);
        // 覆盖键盘行为
        List<EditText> editText = mCodeEt.getEditText();
        // The keyboard starts by typing into the first box; onCodeChanged swaps in the connection
        // of the current box as input moves.
        InputConnection inputConnection = editText.get(0).onCreateInputConnection(new EditorInfo());
        mNumKeyBoard.setInputConnection(inputConnection);
    }

    @OnClick(R.id.reget_code_tv)
    public void onViewClicked() {
        // The countdown restarts only if this request succeeds; on failure the reget view stays as
        // it is.
        requestCode(phoneNumber);
    }

    @Override
    public void onCodeComplete(String code) {
        verifyCode(getIntent().getStringExtra("com.jf.pinecone.ui.activity.entry.RegisterCodeActivity.phone"), code);
    }

    @Override
    public void onCodeChanged(EditText currentEditText, String code) {
        // Example with a 6-digit code: after a rejected entry, deleting one digit leaves 5, which
        // equals 6 - 1, so the normal colors return; later edits skip this because codeError is
        // now false.
        if (codeError && code.length() == mCodeEt.getCodeLength() - 1) {
            mCodeEt.setColors(R.color.primary_color, R.drawable.bg_code_et);
            codeError = false;
        }
        // 覆盖键盘行为
        InputConnection inputConnection = currentEditText.onCreateInputConnection(new EditorInfo());
        mNumKeyBoard.setInputConnection(inputConnection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one verifyCode passes to RegisterPasswordActivity.start; RESULT_OK
        // from that screen passes success on to this screen's own caller.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * 获取验证码
     */
    private void requestCode(String phoneNumber) {
        Api_ACCOUNT_A5_qryVerCode_appuser_Request request = new Api_ACCOUNT_A5_qryVerCode_appuser_Request();
        request.setRegphonenumber(phoneNumber);
        String json = request.toJson();
        // Network work runs on the io scheduler and callbacks return on the main thread, so the
        // views can be updated there.
        ApiProvider.getMainApi().queryVerCode(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<RequestCodeResopnse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<RequestCodeResopnse> liteBaseResponse) {
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }


    /**
     * 验证验证码正确性
     */
    private void verifyCode(String phoneNumber, String verifyCode) {
        KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Api_ACCOUNT_A5_checkVerCode_appuser_Request request = new Api_ACCOUNT_A5_checkVerCode_appuser_Request();
        request.setRegphonenumber(phoneNumber);
        request.setVercode(verifyCode);
        String json = request.toJson();

        ApiProvider.getMainApi().checkVerCode(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<VerifyCodeResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<VerifyCodeResponse> liteBaseResponse) {
                        progressHud.dismiss();
                        // Only the first entry of the page list is checked.
                        List<VerifyCodeResponse> codeResopnses = liteBaseResponse.getPageList();
                        //校验成功，跳转密码页面
                        if (liteBaseResponse.getPageList().size() > 0) {
                            if (codeResopnses.get(0).getRetcode() == 1) {
                                RegisterPasswordActivity.start(RegisterCodeActivity.this, phoneNumber, 1);
                            } else {
                                // The error toast and colors appear, codeError arms the reset in
                                // onCodeChanged, and stopping the countdown lets the user request
                                // a new code at once.
                                ToastUtils.showToast(RegisterCodeActivity.this, R.string.wrong_code);
                                mCodeEt.setColors(R.color.wrong_code_et_color, R.drawable.bg_wrong_code_et);
                                codeError = true;
                                stopCountDown();
                            }
                        } else {
                            // An empty page list is handled the same way as a wrong code.
                            ToastUtils.showToast(RegisterCodeActivity.this, R.string.wrong_code);
                            mCodeEt.setColors(R.color.wrong_code_et_color, R.drawable.bg_wrong_code_et);
                            codeError = true;
                            stopCountDown();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        progressHud.dismiss();
                    }
                });
    }

    /**
     * Replaces the characters at indices 3 to 6 with '*' and keeps the rest, so '01234567890'
     * becomes '012****7890'; a string of three characters or fewer comes back unchanged.
     */
    private String maskPhone(String phoneNumber) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phoneNumber.length(); i++) {
            if (i >= 3 && i <= 6) {
                builder.append("*");
            } else {
                builder.append(phoneNumber.charAt(i));
            }
        }
        return builder.toString();
    }

    /**
     * Drops any pending tick, so the handler stops counting.
     */
    private void stopCountDown() {
        mRegetCodeTv.setVisibility(View.VISIBLE);
        mCountDownTv.setVisibility(View.GONE);
        if (countDownHandler.hasMessages(CountDownHandler.COUNT_DOWN)) {
            countDownHandler.removeMessages(CountDownHandler.COUNT_DOWN);
        }
    }

    private void startCountDown() {
        countDown = 60;
        mRegetCodeTv.setVisibility(View.GONE);
        mCountDownTv.setText(countDown + "s");
        mCountDownTv.setVisibility(View.VISIBLE);
        // Clearing ticks first keeps a restart from running two tick chains at once, which would
        // count down twice per second.
        countDownHandler.removeMessages(CountDownHandler.COUNT_DOWN);
        countDownHandler.sendEmptyMessageDelayed(CountDownHandler.COUNT_DOWN, 1000);
    }


    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity; each COUNT_DOWN message is one second.
     */
    private static class CountDownHandler extends Handler{
        private WeakReference<RegisterCodeActivity> activityRef;
        public static final int COUNT_DOWN = 1;

        public CountDownHandler(RegisterCodeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterCodeActivity activity;
            // If the activity has been collected, the message is ignored and no further tick is
            // posted, which ends the chain.
            if (msg.what == COUNT_DOWN && (activity = activityRef.get()) != null) {
                activity.countDown--;
                activity.mCountDownTv.setText(activity.countDown + "s");
                // Starting from 60, the ticks show 59s, 58s and so on, each posting the next; the
                // sixtieth tick shows 0s and then swaps the countdown for the reget view.
                if (activity.countDown != 0) {
                    sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                } else {
                    activity.mRegetCodeTv.setVisibility(View.VISIBLE);
                    activity.mCountDownTv.setVisibility(View.GONE);
                }
            }
        }
    }

}
