/*
 * Shows the registered phone number, takes the carrier service password, and starts carrier
 * authentication. Tapping start asks the server which verification mode applies. Depending on the
 * answer it opens the picture-code screen or the SMS-code screen with request code 100, or it
 * submits the password directly. A direct login may chain into a second login that also carries
 * the stored user's name and ID card. A successful login here, or RESULT_OK from a child screen,
 * sets RESULT_OK and finishes. One lazily created loading dialog is shared by all three requests
 * and is dismissed on success, error and failure.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.ActivityHelper;
import com.jf.lib.dialog.LoadingDialog;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.entity.VerifyMethodResult;
import com.jf.woyo.model.request.Api_CUSER_A5_AgainPhoneLogin_Request;
import com.jf.woyo.model.request.Api_CUSER_A5_PhoneLoginMode_Request;
import com.jf.woyo.model.request.Api_CUSER_A5_PhoneLogin_Request;
import com.jf.woyo.model.response.BaseRetcodeMsgResponse;
import com.jf.woyo.model.response.SmsResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.PhoneFormatter;
import com.jf.woyo.util.UserPreferences;

public class PhoneAuthActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_start_auth)
    TextView mTvStartAuth;

    /**
     * Read once in setup and sent unformatted in every request; only the label shows the formatted
     * form.
     */
    private String phoneNumber;
    private LoadingDialog loadingDialog;//调用接口加载的对话框

    @OnClick({R.id.tv_start_auth, R.id.tv_reset_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_auth: //开始认证
                // Must run before requestVerifyMode, because that method calls show on the dialog
                // without a null check.
                showLoadingDialog();
                requestVerifyMode();
                break;

            case R.id.tv_reset_password: //重置运营商服务密码
                // Only opens the rules web page with a localized title; nothing is sent to the
                // server.
                WebActivity.start(this, AppUrls.ResetRulesPageUrl, getString(R.string.reset_password_rules));
                break;

            default:
                break;
        }
    }

    /**
     * Plain launch, so no result comes back and the caller cannot tell whether authentication
     * succeeded.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PhoneAuthActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The caller gets RESULT_OK when authentication completes here or in a child screen; every
     * other exit leaves Android's RESULT_CANCELED default.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhoneAuthActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_auth;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        ActivityHelper.apply(this);
        mTitleView.setTitleClickListener(this);
        phoneNumber = UserPreferences.getInstance(this).getString("regphonenumber");
        mTvPhone.setText(PhoneFormatter.format(phoneNumber));
        //只有密码长度不少于四位之后才可以开始
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after typing "123" the button stays disabled, a fourth character
                // enables it, and deleting back to three characters disables it again. The state
                // before any typing is not set here.
                if (s.length() >= 4) {
                    mTvStartAuth.setEnabled(true);
                } else {
                    mTvStartAuth.setEnabled(false);
                }
            }
        });
    }

    private void showLoadingDialog() {
        // The dialog is built once and reused on later taps. Back can dismiss it, but touching
        // outside cannot, and dismissing it does not stop the running request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

    }

    @Override
    public void checkMissingPermissions() {
        // This screen answers the base class hook by closing itself.
        finish();
    }


    @Override
    public void onRightClick() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code given to both child screens below. A child's RESULT_OK is passed
        // on to this screen's caller, and this screen closes. Any other result keeps the user here
        // to retry.
        if (requestCode == 100
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * @method 运营商认证的方式
     * @description 选择要认证的方式 1. 图片认证 2. 无感知登录 其他. 验证码认证
     */
    private void requestVerifyMode() {
        loadingDialog.show();
        Api_CUSER_A5_PhoneLoginMode_Request request = new Api_CUSER_A5_PhoneLoginMode_Request();
        request.setRegPhoneNumber(phoneNumber);
        // bindToLifecycle ties the subscription to the activity's lifecycle. The call runs on an
        // io thread, and the callbacks run on the main thread so they can touch views and the
        // dialog.
        ApiProvider.getMainApi().queryPhoneLoginMode(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<VerifyMethodResult>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<VerifyMethodResult> apiBaseResponse) {
                        loadingDialog.dismiss();

                        // Only the first page entry is used. An empty list shows a server-error
                        // toast and opens no screen.
                        if (apiBaseResponse.getPageList().size() > 0) {
                            VerifyMethodResult verifyMethodResult = apiBaseResponse.getPageList().get(0);
                            String customerId = verifyMethodResult.getCustomer_id();
                            // The password is read when the response arrives, not at tap time, so
                            // any edit made during the request is what gets sent.
                            String password = String.valueOf(mEtPassword.getText());

                            if ("1".equals(verifyMethodResult.getVerifyMode())) {//图片
                                //显示密码及验证码
                                String code = verifyMethodResult.getImgVerifyCode();
                                OperatorPicAuthActivity.start(PhoneAuthActivity.this, 100, phoneNumber, password, customerId, code, true);
                            } else if ("2".equals(verifyMethodResult.getVerifyMode())) {
                                //无需验证码 不显示 图片及验证码
                                submitPhoneLogin(phoneNumber, password, verifyMethodResult.getCustomer_id());
                            } else {
                                // Any mode other than "1" or "2", including null, goes to the
                                // SMS-code screen with flags true, false, true. The login path
                                // below passes true, true and then true or false.
                                OperatorCodeAuthActivity.start(PhoneAuthActivity.this, 100, phoneNumber, password, customerId, true, false, true);
                            }
                        } else {
                            ToastUtils.showToast(PhoneAuthActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingDialog.dismiss();
                        // Dismisses first and then hands off to the base error handling.
                        super.onError(throwable);
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse apiResponse) {
                        loadingDialog.dismiss();
                        super.handleFailure(apiResponse);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super prevents the dialog's window from outliving the activity if it
        // is still showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * @method 无感知登录
     */
    private void submitPhoneLogin(final String phoneNumber, final String password, final String customerId) {
        loadingDialog.show();
        Api_CUSER_A5_PhoneLogin_Request request = new Api_CUSER_A5_PhoneLogin_Request();
        request.setRegPhoneNumber(phoneNumber);
        request.setPassword(password);
        request.setCustomer_id(customerId);

        // The request is serialized to JSON and passed as the single argument to the secondary
        // API.
        String formatAuth = request.toJson();

        ApiProvider.getSecondaryApi()
                .phoneLogin(formatAuth)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()) //subscribeOn 发射器在哪个线程上执行，相当于开始任务的执行
                .observeOn(AndroidSchedulers.mainThread()) //observerOn 当发射器发送了数据，响应者在哪个线程接受并处理
                .subscribe(new BaseResponseObserver<ApiBaseResponse<SmsResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<SmsResponse> smsResponseApiBaseResponse) throws Exception {
                        loadingDialog.dismiss();

                        if (smsResponseApiBaseResponse.getPageList().size() > 0) {
                            SmsResponse smsResponse = smsResponseApiBaseResponse.getPageList().get(0);
                            String retCode = smsResponse.getRetcode();

                            // Routes on the returned retcode. "1" finishes with success. "160064"
                            // opens the code screen. "0064" retries through submitAgainPhoneLogin.
                            // "4194304" opens the code screen, with the last flag true only when
                            // sms is "0". Any other code shows the wrong-code toast.
                            if ("1".equals(retCode)) {//无感知登录成功
                                setResult(RESULT_OK);
                                finish();
                            } else if ("160064".equals(retCode)) {
                                OperatorCodeAuthActivity.start(PhoneAuthActivity.this, 100, phoneNumber, password, customerId, true, true, true);
                            } else if ("0064".equals(retCode)) {
                                // The chained request calls show again on the same dialog that was
                                // just dismissed above.
                                submitAgainPhoneLogin(phoneNumber, password, customerId);
                            } else if ("4194304".equals(retCode)) {
                                if ("0".equals(smsResponse.getSms())) {
                                    OperatorCodeAuthActivity.start(PhoneAuthActivity.this, 100, phoneNumber, password, customerId, true, true, true);
                                } else {
                                    OperatorCodeAuthActivity.start(PhoneAuthActivity.this, 100, phoneNumber, password, customerId, true, true, false);
                                }

                            } else {
                                ToastUtils.showToast(PhoneAuthActivity.this, R.string.wrong_code);
                            }
                        } else {
                            ToastUtils.showToast(PhoneAuthActivity.this, R.string.wrong_code);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Here the base handling runs before the dismiss, the reverse of
                        // requestVerifyMode; in both cases the dialog ends up hidden.
                        super.onError(t);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<SmsResponse> response) {
                        super.handleFailure(response);
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * @method 再次登录
     */
    private void submitAgainPhoneLogin(String phoneNumber, String password, String customer_id) {
        loadingDialog.show();
        Api_CUSER_A5_AgainPhoneLogin_Request request = new Api_CUSER_A5_AgainPhoneLogin_Request();
        request.setRegPhoneNumber(phoneNumber);
        request.setPassword(password);
        request.setCustomer_id(customer_id);

        // Fields of the stored user are read directly, and the user's name and ID card number go
        // into the retry request alongside the phone number, password and customer id.
        User user = UserPreferences.getInstance(this).loadUser();
        request.setName(user.getName());
        request.setId_card(user.getIdCard());

        String formatAuth = request.toJson();
        ApiProvider.getSecondaryApi()
                .againPhoneLogin(formatAuth)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeMsgResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeMsgResponse> baseRetcodeMsgResponseApiBaseResponse) throws Exception {
                        loadingDialog.dismiss();

                        if (baseRetcodeMsgResponseApiBaseResponse.getPageList().size() > 0) {
                            BaseRetcodeMsgResponse baseRetcodeMsgResponse = baseRetcodeMsgResponseApiBaseResponse.getPageList().get(0);
                            String retCode = baseRetcodeMsgResponse.getRetcode();
                            if ("1".equals(retCode)) {
                                // setResult and finish wait until the success dialog is dismissed,
                                // so the user sees the message before the screen closes.
                                new PineConeDialog.Builder(PhoneAuthActivity.this)
                                        .showSuccess(getString(R.string.auth_success))
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                            } else {
                                // Any retcode other than "1", or an empty list, shows the failure
                                // toast and leaves the user on this screen to try again.
                                ToastUtils.showToast(PhoneAuthActivity.this, R.string.phone_auth_fail);
                            }
                        } else {
                            ToastUtils.showToast(PhoneAuthActivity.this, R.string.phone_auth_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeMsgResponse> response) {
                        super.handleFailure(response);
                        loadingDialog.dismiss();
                    }
                });
    }
}
