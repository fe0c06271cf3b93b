/*
 * Lets the user enter a new 11-digit phone number, confirms it is not already registered, requests
 * a verification code and then submits the number change. onViewClicked checks the number's length
 * and sends a tap either to checkPhoneRegistered, which calls sendVerifyCode and then
 * startCountdown, or to changePhone. The countdownSeconds field is shared between startCountdown
 * and CountdownHandler, which counts it down on the button once per second. countdownHandler is
 * created in setup, so setup must run before any code is sent. When the change succeeds, the
 * screen closes with RESULT_OK and the new number in an extra once the success dialog is
 * dismissed.
 */
package com.jf.woyo.ui.activity.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_changeRegPhoneNumber_Request;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_check_RegPhoneNumber_Request;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_qryVerCode_appuser_Request;
import com.jf.woyo.model.response.BaseRetcodeResponse;
import com.jf.woyo.model.response.RequestCodeResopnse;
import com.jf.woyo.model.response.VerifyRegPhoneResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class VerifyNewPhoneActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    /**
     * Opens this screen for a result. On success the caller gets RESULT_OK, with the new number
     * under the extra key that changePhone's dismiss listener sets.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VerifyNewPhoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.get_code_bt)
    TextView mGetCodeBt;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.sure_bt)
    Button mSureBt;
    @BindView(R.id.iv_phone_delete)
    ImageView mIvPhoneDelete;
    @BindView(R.id.iv_code_delete)
    ImageView mIvCodeDelete;

    /**
     * Seconds left on the get-code button. startCountdown sets it back to 60 and CountdownHandler
     * lowers it by one per tick.
     */
    private int countdownSeconds = 60;
    /**
     * Created in setup. startCountdown dereferences it, so it must not run before setup.
     */
    private CountdownHandler countdownHandler;

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The activity handles its own title clicks, and onRightClick does nothing.
        mTitleView.setTitleClickListener(this);
        // Both fields share one watcher, so an edit to either field re-evaluates the button and
        // the icons from both fields.
        mPhoneEt.addTextChangedListener(textWatcher);
        mCodeEt.addTextChangedListener(textWatcher);
        countdownHandler = new CountdownHandler(this);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm is enabled only for exactly 11 phone characters and exactly 6 code
            // characters. For example, 11 and 5 keeps it disabled, and so does 12 and 6.
            mSureBt.setEnabled(mPhoneEt.getText().length() == 11 && mCodeEt.getText().length() == 6);
            // Each delete icon shows only while its field is non-empty, so clearing a field hides
            // its icon again through this same watcher.
            mIvPhoneDelete.setVisibility(mPhoneEt.getText().length() > 0 ? View.VISIBLE : View.GONE);
            mIvCodeDelete.setVisibility(mCodeEt.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    @OnClick({R.id.get_code_bt, R.id.sure_bt})
    public void onViewClicked(View view) {
        String phone = mPhoneEt.getText().toString();
        if(phone.length() != 11){
            ToastUtils.showToast(this, getString(R.string.phone_not_correct));
            return;
        }
        switch (view.getId()) {
            case R.id.get_code_bt:
                checkPhoneRegistered(phone);
                break;
            case R.id.sure_bt:
                String code = mCodeEt.getText().toString();
                changePhone(phone, code);
                break;
        }
    }

    @OnClick({R.id.iv_code_delete, R.id.iv_phone_delete})
    public void onClickDelete(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_delete:
                mPhoneEt.setText("");
                break;
            case R.id.iv_code_delete:
                mCodeEt.setText("");
                break;
        }
    }

    @Override
    public void checkMissingPermissions() {
        // Closes the screen whenever this is called.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Requests a code for the phone. Only a successful response starts the countdown, so after a
     * failed send the get-code button stays clickable and the user can retry.
     */
    private void sendVerifyCode(String phone){
        Api_ACCOUNT_A5_qryVerCode_appuser_Request request = new Api_ACCOUNT_A5_qryVerCode_appuser_Request();
        request.setRegphonenumber(phone);
        String params = request.toJson();

        ApiProvider.getMainApi()
                .qryVerCode(params)
                .compose(this.<ApiBaseResponse<RequestCodeResopnse>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<RequestCodeResopnse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<RequestCodeResopnse> response) {
                        startCountdown();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Checks whether newPhone is already registered before any code is sent. Success,
     * handleFailure and onError each call progressHud.dismiss() once, so every outcome ends the same
     * HUD.
     */
    private void checkPhoneRegistered(final String newPhone){
        // Cancellable means the user can close the HUD while the request keeps going.
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Api_ACCOUNT_A5_check_RegPhoneNumber_Request request = new Api_ACCOUNT_A5_check_RegPhoneNumber_Request();
        request.setAccounttype("2");
        request.setRegphonenumber(newPhone);
        String params = request.toJson();

        ApiProvider.getMainApi()
                .checkPhoneNumber(params)
                .compose(this.<ApiBaseResponse<VerifyRegPhoneResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<VerifyRegPhoneResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<VerifyRegPhoneResponse> response) throws Exception {
                        progressHud.dismiss();
                        // Reads only the first page-list entry. An isexists of 1 means the number
                        // is already taken, so only a toast appears and no code is sent.
                        VerifyRegPhoneResponse verifyRegPhoneResponse = response.getPageList().get(0);
                        if (verifyRegPhoneResponse.getIsexists() == 1) {
                            //手机号已经绑定或注册过
                            ToastUtils.showToast(VerifyNewPhoneActivity.this, R.string.phone_binded);
                        } else {
                            sendVerifyCode(newPhone);
                            // Moves the cursor to the code field so the user can type the code as
                            // soon as the send request is issued.
                            mCodeEt.requestFocus();
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<VerifyRegPhoneResponse> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        progressHud.dismiss();
                    }
                });
    }

    /**
     * Submits the new number and the code. The HUD is dismissed in onSuccess, onError and
     * handleFailure alike.
     */
    private void changePhone(final String newPhone, String code) {

        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Api_ACCOUNT_A5_changeRegPhoneNumber_Request request = new Api_ACCOUNT_A5_changeRegPhoneNumber_Request();
        request.setNewregphonenumber(newPhone);
        request.setVercode(code);
        String params = request.toJson();

        ApiProvider.getMainApi()
                .changeRegPhoneNumber(params)
                .compose(VerifyNewPhoneActivity.this.<ApiBaseResponse<BaseRetcodeResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeResponse> response) {
                        progressHud.dismiss();
                        List<BaseRetcodeResponse> responses = response.getPageList();
                        // An empty page list is treated the same as a rejected code, so the user
                        // sees the wrong-code toast.
                        if (response.getPageList().size() > 0) {
                            BaseRetcodeResponse baseRetcodeResponse = responses.get(0);
                            // Only a retcode of "1" counts as success. Any other value, including
                            // null, falls through to the wrong-code toast.
                            if ("1".equals(baseRetcodeResponse.getRetcode())) {//更改成功
                                new PineConeDialog.Builder(VerifyNewPhoneActivity.this)
                                        .showSuccess(getString(R.string.bind_new_phone_success))
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                Intent intent = new Intent();
                                                // The caller must read the new number with this
                                                // exact key.
                                                intent.putExtra("com.jf.pinecone.ui.activity.me.VerifyNewPhoneActivity.newphone", newPhone);
                                                setResult(Activity.RESULT_OK, intent);
                                                finish();
                                            }
                                        });
                            } else {
                                ToastUtils.showToast(VerifyNewPhoneActivity.this, R.string.wrong_code);
                            }
                        } else {
                            ToastUtils.showToast(VerifyNewPhoneActivity.this, R.string.wrong_code);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeResponse> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }
                });
    }

    /**
     * Starts a 60-step countdown. The first tick, after 1000 ms, takes 60 to 59, so the button
     * comes back about 60 s after the send succeeds. The button is made unclickable, and any
     * pending tick is removed first so a second send cannot start a second chain of ticks.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        countdownHandler.removeMessages(1);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        mGetCodeBt.setText("60s");
        // The grey color and unclickable state last until CountdownHandler reaches zero and
        // restores the primary color.
        mGetCodeBt.setTextColor(ContextCompat.getColor(this, R.color.btn_disabled));
        mGetCodeBt.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_new_phone;
    }

    /**
     * Ticks the "get code" button countdown once per second.
     */
    public static class CountdownHandler extends Handler {

        /**
         * Held weakly so a queued delayed tick does not keep a closed activity reachable. If the
         * activity has been collected, the tick is dropped and the chain stops.
         */
        private WeakReference<VerifyNewPhoneActivity> activityRef;

        public CountdownHandler(VerifyNewPhoneActivity activity) {
            // The no-argument Handler constructor binds to the Looper of the thread that creates
            // it.
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one sent, both here and in startCountdown.
            if (msg.what == 1) {
                VerifyNewPhoneActivity activity = activityRef.get();
                if (activity != null) {
                    // Worked example: the first tick takes 60 to 59 and shows "59s", and each
                    // later tick reschedules itself. The tick that takes 1 to 0 sends no further
                    // message and resets the button, which gives 60 ticks in all.
                    activity.countdownSeconds--;
                    activity.mGetCodeBt.setText(activity.countdownSeconds + "s");
                    if (activity.countdownSeconds != 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // Overwrites the "0s" text set just above, so "0s" is never left on
                        // screen.
                        activity.mGetCodeBt.setText(activity.getString(R.string.reget_code));
                        activity.mGetCodeBt.setTextColor(ContextCompat.getColor(activity, R.color.primary_color));
                        activity.mGetCodeBt.setClickable(true);
                    }
                }
            }
        }
    }
}
