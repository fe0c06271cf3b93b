/*
 * Lets a user set a new login password from a phone number and a verification code. start() puts
 * both values into the launching Intent, and setup() reads the phone back and hooks one shared
 * TextWatcher to both password fields. That watcher enables the finish button only while both
 * fields hold at least eight characters. A tap on finish runs local checks, then resetPassword()
 * sends phone, code and password to the reset endpoint behind a progress HUD. A reply whose first
 * entry has retcode "1" shows a success dialog, and closing that dialog closes the screen.
 */
package com.jf.woyo.ui.activity.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_resetPassword_Request;
import com.jf.woyo.model.response.BaseRetcodeResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.ClearableEditText;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.PasswordValidator;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ChangeLoginPsdActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    /**
     * Both keys must match between start() and the getStringExtra calls below; PHONE is read once
     * in setup(), while CODE is read again on every finish tap.
     */
    private static final String CODE = "com.jf.pinecone.ui.activity.me.ChangeLoginPsdActivity.code";
    private static final String PHONE = "com.jf.pinecone.ui.activity.me.ChangeLoginPsdActivity.phone";

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.new_psd_et)
    ClearableEditText mNewPsdEt;
    @BindView(R.id.new_psd_again_et)
    ClearableEditText mNewPsdAgainEt;
    @BindView(R.id.finish_bt)
    Button mFinishBt;

    private String phone;

    /**
     * Passes both values to the screen as Intent extras, so the screen cannot be started without a
     * caller-supplied phone and code.
     */
    public static void start(Activity activity, String phone, String code) {
        Intent intent = new Intent(activity, ChangeLoginPsdActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(PHONE, phone);
        activity.startActivity(intent);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // The same watcher on both fields means an edit in either one re-evaluates the button from
        // the current text of both.
        mNewPsdEt.addTextChangedListener(passwordWatcher);
        mNewPsdAgainEt.addTextChangedListener(passwordWatcher);
        phone = getIntent().getStringExtra(PHONE);
    }

    @OnClick(R.id.finish_bt)
    public void onViewClicked() {
        String newPsd = mNewPsdEt.getText().toString();
        String newAgainPsd = mNewPsdAgainEt.getText().toString();

        // The checks run in order and stop at the first failure, each with its own toast. First
        // PasswordValidator, then equality, then a search for R.string.space. If both entries pass
        // the validator but differ, only the mismatch toast shows and no request is sent.
        if (!PasswordValidator.isValid(newPsd)) {
            ToastUtils.showToast(this, R.string.psd_rules);
            return;
        } else if (!newPsd.equals(newAgainPsd)) {
            ToastUtils.showToast(this, R.string.password_not_equal);
            return;
        } else if (newPsd.contains(getString(R.string.space))) {
            ToastUtils.showToast(this, getString(R.string.psd_should_not_contain_empty));
            return;
        }
        String code = getIntent().getStringExtra(CODE);
        resetPassword(phone, code, newPsd);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_psd;
    }

    /**
     * Closes the screen whenever BaseActivity invokes this hook.
     */
    @Override
    public void checkMissingPermissions() {
        finish();
    }

    private void resetPassword(String phone, String code, String password) {
        // The HUD is cancellable, so the user can hide it early. Cancelling it does not touch the
        // request subscription, and the callbacks below still run when the request ends.
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true).show();
        Api_ACCOUNT_A5_resetPassword_Request resetPasswordRequest = new Api_ACCOUNT_A5_resetPassword_Request();
        resetPasswordRequest.setRegphonenumber(phone);
        resetPasswordRequest.setVercode(code);
        // The account type is always sent as "2", whatever the user entered.
        resetPasswordRequest.setAccounttype("2");
        resetPasswordRequest.setPassword(password);
        String json = resetPasswordRequest.toJson();
        // The call runs on the io scheduler and delivers results on the main thread, so the
        // callbacks can touch views, show dialogs and call finish().
        ApiProvider.getMainApi()
                .resetPassword(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeResponse> baseRetcodeResponse) {
                        // Every way the request can end (success, error, failure) calls dismiss() on the
                        // same HUD created above, so all three overrides must keep doing so.
                        progressHud.dismiss();
                        // Only the first pageList entry's retcode is read. For any value other
                        // than "1" the HUD is dismissed and nothing else happens, so the screen
                        // stays open for another try.
                        if ("1".equals(baseRetcodeResponse.getPageList().get(0).getRetcode())) {
                            new PineConeDialog.Builder(ChangeLoginPsdActivity.this)
                                    .showSuccess(ChangeLoginPsdActivity.this.getString(R.string.change_login_psd_success))
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // Finishing from the dialog's dismiss listener keeps
                                            // the screen open until the user has seen and closed
                                            // the success message.
                                            finish();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the HUD is dismissed.
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(
                            ApiBaseResponse<BaseRetcodeResponse> baseResponse) {
                        // Same order as onError: the base class handles the failed response first,
                        // then the HUD is dismissed.
                        super.handleFailure(baseResponse);
                        progressHud.dismiss();
                    }
                });
    }

    /**
     * The title bar's right action does nothing on this screen.
     */
    @Override
    public void onRightClick() {
    }


    /**
     * The watcher is built when the activity is constructed, before setup() registers it, and only
     * afterTextChanged does any work.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String newPsd = mNewPsdEt.getText().toString();
            String newAgainPsd = mNewPsdAgainEt.getText().toString();
            // For example, 8 and 3 characters leave the button disabled, while two 8-character
            // entries enable it even if they differ, because equality is only checked on tap.
            boolean enableBt = !TextUtils.isEmpty(newPsd) && !TextUtils.isEmpty(newAgainPsd)
                    && newPsd.length() >= 8 && newAgainPsd.length() >= 8;
            mFinishBt.setEnabled(enableBt);
        }
    };
}
