/*
 * Lets the user enter a phone number, asks the server whether it is registered, and returns
 * RESULT_OK to its caller once a login or registration sub-screen succeeds. The next button is
 * enabled only at length 11, and its click sends the number to checkPhoneNumber. The server's
 * answer chooses request code 1 (password login) or 2 (verification code). onActivityResult then
 * chains code 2 into registration with code 3. A successful result on code 1 or 3 ends here
 * through finishWithSuccess.
 */
package com.jf.woyo.ui.activity.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_check_RegPhoneNumber_Request;
import com.jf.woyo.model.response.VerifyRegPhoneResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.KeyboardUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

public class UserEntryActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.login_phone_et)
    EditText mLoginPhoneEt;
    @BindView(R.id.login_next_bt)
    Button mLoginNextBt;

    /**
     * Use this entry point when the caller needs the outcome: RESULT_OK after a login or
     * registration, RESULT_CANCELED from checkMissingPermissions; start() sends no result
     * anywhere.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, UserEntryActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserEntryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_entry;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // The watcher runs on every edit, so the button state always follows the field's current
        // length, including after a paste or delete.
        mLoginPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the next button is only enabled for an 11-digit phone number
                if (s.toString().length() == 11) {
                    mLoginNextBt.setEnabled(true);
                } else {
                    mLoginNextBt.setEnabled(false);
                }
            }
        });
        // The keyboard opens straight away so the user can type without first tapping the field.
        KeyboardUtil.showKeyboard(this, mLoginPhoneEt);
    }

    @OnClick(R.id.login_next_bt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_next_bt:
                checkPhoneNumber(mLoginPhoneEt.getText().toString());
                break;
        }
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        // The keyboard is hidden before finish() so it does not stay on screen over the calling
        // activity.
        KeyboardUtil.hideKeyboard(mLoginPhoneEt, this);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Request codes: 1 = login with password, 2 = verification code, 3 = register password.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finishWithSuccess();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The number is read again from the field here, not kept from checkPhoneNumber, so it
            // relies on the field still holding the number that was verified.
            RegisterPasswordActivity.start(this, mLoginPhoneEt.getText().toString(), 3);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            finishWithSuccess();
        }
    }

    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Asks the server whether the phone number is already registered and opens the
     * password login for known numbers or the verification code page otherwise.
     */
    private void checkPhoneNumber(final String phoneNumber) {
        // The spinner stays until one of the three callbacks below dismisses it or the user
        // cancels it; cancelling only hides it and does not stop the request.
        final KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Api_ACCOUNT_A5_check_RegPhoneNumber_Request request = new Api_ACCOUNT_A5_check_RegPhoneNumber_Request();
        request.setAccounttype("2");
        request.setRegphonenumber(phoneNumber);
        String json = request.toJson();
        // The request runs on the io scheduler and the callbacks run on the main thread, which
        // they need because they dismiss the spinner and start activities.
        ApiProvider.getMainApi()
                .checkPhoneNumber(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<VerifyRegPhoneResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<VerifyRegPhoneResponse> response) {
                        // hud.dismiss() is called on success, failure and error alike, so every outcome
                        // reaches it once.
                        hud.dismiss();
                        // Only the first entry of the page list is read.
                        VerifyRegPhoneResponse verityPhone = response.getPageList().get(0);
                        int phoneExists = verityPhone.getIsexists();
                        // An isexists of exactly 1 means a known number; every other value, 0
                        // included, leads to the verification code page.
                        if (phoneExists == 1) {
                            LoginPasswordActivity.start(UserEntryActivity.this, phoneNumber, 1);
                        } else {
                            CodeActivity.start(UserEntryActivity.this, phoneNumber, 2);
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<VerifyRegPhoneResponse> response) {
                        super.handleFailure(response);
                        hud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hud.dismiss();
                    }
                });
    }
}
