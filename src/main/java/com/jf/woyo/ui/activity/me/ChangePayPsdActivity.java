/*
 * Sets a payment password for the stored user and reports success to the calling screen.
 * startForResult() launches it for a result, and setup() loads the User from UserPreferences.
 * setup() also attaches one TextWatcher to both fields, which enables finish once both are
 * non-empty. On tap the two entries must match, then setPayPassword() sends the password and the
 * user's aid behind a progress HUD. Retcode "1" shows a success dialog whose dismissal returns
 * RESULT_OK and finishes; any other retcode shows a failure toast and keeps the screen open.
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
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_setPayPassword_Request;
import com.jf.woyo.model.response.SetPayPasswordResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.ClearableEditText;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ChangePayPsdActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.pay_psd_et)
    ClearableEditText mPayPsdEt;
    @BindView(R.id.pay_psd_again_et)
    ClearableEditText mPayPsdAgainEt;
    @BindView(R.id.finish_bt)
    Button mFinishBt;

    /**
     * Loaded once in setup(); setPayPassword() reads its aid, so setup() must have run before any
     * submit.
     */
    private User user;

    /**
     * No extras are sent; everything the request needs comes from the stored user.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChangePayPsdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        mPayPsdAgainEt.addTextChangedListener(passwordWatcher);
        mPayPsdEt.addTextChangedListener(passwordWatcher);
        user = UserPreferences.getInstance(this).loadUser();
    }

    @OnClick(R.id.finish_bt)
    public void onViewClicked() {
        String newPsd = mPayPsdEt.getText().toString();
        String newAgainPsd = mPayPsdAgainEt.getText().toString();
        // Equality is the only check before sending, so any matching non-empty pair is submitted
        // and all other password rules are left to the server.
        if (!newPsd.equals(newAgainPsd)) {
            ToastUtils.showToast(this, R.string.password_not_equal);
            return;
        }
        setPayPassword(newPsd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pay_psd;
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    private void setPayPassword(String password) {
        // Cancelling the HUD only hides it; the request keeps running and its callbacks still
        // dismiss it.
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true).show();
        Api_ACCOUNT_A5_setPayPassword_Request request = new Api_ACCOUNT_A5_setPayPassword_Request();
        request.setPaypassword(password);
        // The aid comes from the user loaded in setup(), which ties the new password to that
        // stored account.
        request.setAid(user.getAid());
        String json = request.toJson();
        ApiProvider.getMainApi()
                .setPayPassword(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<SetPayPasswordResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<SetPayPasswordResponse> baseRetcodeResponse) {
                        // The same dismiss() call appears in all three callbacks below, and all three
                        // must keep it.
                        progressHud.dismiss();
                        // Only the first pageList entry's retcode decides the outcome, and "1" is
                        // the only value treated as success.
                        if ("1".equals(baseRetcodeResponse.getPageList().get(0).getRetcode())) {
                            new PineConeDialog.Builder(ChangePayPsdActivity.this)
                                    .showSuccess(ChangePayPsdActivity.this.getString(R.string.change_pay_psd_success))
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // RESULT_OK is set just before finishing, so the
                                            // caller sees success only after the dialog closes.
                                            // Leaving earlier by back navigation returns Android's
                                            // default RESULT_CANCELED.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                        } else {
                            // The HUD is already dismissed above, so after this toast the fields
                            // stay filled and the user can tap finish again.
                            ToastUtils.showToast(ChangePayPsdActivity.this, "密码设置失败，请重新尝试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the HUD is dismissed.
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(
                            ApiBaseResponse<SetPayPasswordResponse> baseResponse) {
                        super.handleFailure(baseResponse);
                        progressHud.dismiss();
                    }
                });
    }

    @Override
    public void onRightClick() {
    }


    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String newPsd = mPayPsdEt.getText().toString();
            String newAgainPsd = mPayPsdAgainEt.getText().toString();
            // For example, "1" with an empty second field keeps the button disabled, while "1" and
            // "2" enable it; the mismatch is only caught on tap.
            boolean enableBt = !TextUtils.isEmpty(newPsd) && !TextUtils.isEmpty(newAgainPsd);
            mFinishBt.setEnabled(enableBt);
        }
    };
}
