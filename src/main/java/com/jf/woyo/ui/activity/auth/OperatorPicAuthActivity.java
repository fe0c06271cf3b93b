/*
 * Collects the characters shown in a picture captcha and submits them with the phone, password and
 * customer id to the same phoneLogin endpoint that OperatorCodeAuthActivity uses for SMS codes.
 * start stores the inputs as intent extras. setup picks the title, loads the picture and enables
 * the verify button only for non-empty input, and verifyCode sends the request. On success a
 * dialog is shown, and dismissing it returns RESULT_OK to the caller and finishes the activity;
 * any other outcome keeps the user on the screen.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_CUSER_A5_PhoneLogin_Request;
import com.jf.woyo.model.response.BaseRetcodeResponse;
import com.jf.woyo.model.response.SmsResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.ImageUrlEncoder;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OperatorPicAuthActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    /**
     * Intent extra keys, private to this class and written only by start; every value is read back
     * from getIntent() where it is needed.
     */
    private static final String PARAM_PHONE_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorPicAuthActivity.phone";
    private static final String PARAM_PASSWORD_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorPicAuthActivity.password";
    private static final String PARAM_CUSTOMER_ID_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorPicAuthActivity.customer_id";
    /**
     * URL of the captcha picture, passed through ImageUrlEncoder before it is loaded.
     */
    private static final String PARAM_PIC_URL_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorPicAuthActivity.picurl";
    private static final String PARAM_IS_FIRST_KEY
            = "com.jf.pinecone.ui.activity.auth.OperatorPicAuthActivity.isfirst";

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.auth_title_tv)
    TextView mAuthTitleTv;
    @BindView(R.id.pic_iv)
    ImageView mPicIv;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.verify_code_bt)
    Button mVerifyBt;

    /**
     * capId is stored under the customer-id key and later sent as customer_id in the login
     * request.
     */
    public static void start(Activity activity, int requestCode, String phone, String password, String capId, String picUrl, boolean isFirst) {
        Intent intent = new Intent(activity, OperatorPicAuthActivity.class);
        intent.putExtra(PARAM_PHONE_KEY, phone);
        intent.putExtra(PARAM_PASSWORD_KEY, password);
        intent.putExtra(PARAM_CUSTOMER_ID_KEY, capId);
        intent.putExtra(PARAM_PIC_URL_KEY, picUrl);
        intent.putExtra(PARAM_IS_FIRST_KEY, isFirst);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operator_pic_auth;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);

        Intent intent = getIntent();
        // Defaults to true, so a launch without this extra shows the first-time title.
        boolean isFirst = intent.getBooleanExtra(PARAM_IS_FIRST_KEY, true);
        int titleId = isFirst ? R.string.pic_auth_title : R.string.pic_auth_again_title;
        mAuthTitleTv.setText(getString(titleId));

        String picUrl = intent.getStringExtra(PARAM_PIC_URL_KEY);
        // The picture is loaded once, in setup; nothing in this class reloads it.
        GlideHelper.with(this)
                .load(ImageUrlEncoder.encodeUrl(picUrl))
                .into(mPicIv);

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

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        // Closing the screen is the whole reaction to this BaseActivity callback.
        finish();
    }

    @OnClick(R.id.verify_code_bt)
    public void verifyCode(View view) {
        // Cancelling the spinner only hides it; the request keeps running, and its callbacks still
        // dismiss the spinner.
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Api_CUSER_A5_PhoneLogin_Request request
                = new Api_CUSER_A5_PhoneLogin_Request();
        Intent intent = getIntent();
        String phone = intent.getStringExtra(PARAM_PHONE_KEY);
        String password = intent.getStringExtra(PARAM_PASSWORD_KEY);
        request.setRegPhoneNumber(phone);
        request.setPassword(password);
        // The typed text goes into captcha rather than sms. That is the only difference from the
        // request that OperatorCodeAuthActivity.phoneLogin builds.
        request.setCaptcha(mCodeEt.getText().toString());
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
                            // Only retcode of the first entry is checked, and only "1" counts as
                            // success.
                            BaseRetcodeResponse sms = response.getPageList().get(0);
                            String smsCode = sms.getRetcode();
                            // 认证成功
                            if ("1".equals(smsCode)) {
                                // RESULT_OK is set and the activity finished only when the success
                                // dialog is dismissed, not when the response arrives.
                                new PineConeDialog.Builder(OperatorPicAuthActivity.this)
                                        .showSuccess(getString(R.string.auth_success))
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                            } else {
                                // Any other retcode and an empty page list both show the
                                // wrong-code toast, leaving the typed text in place for another
                                // try.
                                ToastUtils.showToast(OperatorPicAuthActivity.this,
                                        R.string.wrong_code);
                            }
                        } else {
                            // 认证失败
                            ToastUtils.showToast(OperatorPicAuthActivity.this,
                                    R.string.wrong_code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Apart from the superclass handling, errors and failures only hide the
                        // spinner, and the screen stays open for a retry.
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
}
