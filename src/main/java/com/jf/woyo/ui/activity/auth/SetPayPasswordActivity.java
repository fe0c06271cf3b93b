/*
 * Lets a signed-in user choose a payment password by typing it twice, sends it to the server and
 * reacts to the result. setup attaches one shared TextWatcher to both fields, so the finish button
 * is enabled only while both fields hold text, and it loads the stored User whose aid identifies
 * the account. Tapping finish compares the two entries locally before any request is made. On a
 * match it shows a spinner and posts the password. On a "1" retcode it saves the returned user
 * info and shows a success dialog. When that dialog is dismissed, it broadcasts a local success
 * action, sets RESULT_OK and closes.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_ACCOUNT_A3_Request;
import com.jf.woyo.model.response.SetPayPasswordResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.ClearableEditText;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SetPayPasswordActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.psdEt1)
    ClearableEditText mPsdEt1;
    @BindView(R.id.psdEt2)
    ClearableEditText mPsdEt2;
    @BindView(R.id.finish)
    Button mFinish;

    /**
     * Filled in setup from UserPreferences and read in onViewClicked, where its aid becomes the
     * account id of the request.
     */
    private User user;

    /**
     * Plain launch; the caller is not told whether the password was set.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, SetPayPasswordActivity.class);
        context.startActivity(starter);
    }

    /**
     * Launch for a result; the caller receives RESULT_OK only after a successful set and after the
     * success dialog is dismissed, otherwise the default cancelled result.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, SetPayPasswordActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The same watcher sits on both fields, so a change in either one re-evaluates the pair.
        mPsdEt1.addTextChangedListener(textWatcher);
        mPsdEt2.addTextChangedListener(textWatcher);
        mTitleView.setTitleClickListener(this);

        user = UserPreferences.getInstance(this).loadUser();
    }

    /**
     * Only afterTextChanged does work, and it reads both fields afresh rather than the edited
     * Editable. For example, "12" and "" keep the button disabled, while "12" and "3" enable it
     * even though they differ, because equality is checked only on click.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean enable = mPsdEt1.getText().length() > 0 && mPsdEt2.getText().length() > 0;
            mFinish.setEnabled(enable);
        }
    };

    @Override
    public void onRightClick() {

    }

    /**
     * When this callback fires, the screen simply closes.
     */
    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        final String psd1 = mPsdEt1.getText().toString();
        String psd2 = mPsdEt2.getText().toString();
        // A mismatch is caught here with a toast asking for re-entry, so no spinner is shown and
        // no request is sent.
        if (!psd1.equals(psd2)) {
            ToastUtils.showToast(this, "两次密码输入不一致，请重新输入");
            return;
        }

        // The spinner is cancellable by the user, but the request keeps running and every callback
        // below still dismisses it.
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Api_ACCOUNT_A3_Request a3Request = new Api_ACCOUNT_A3_Request();
        a3Request.setAid(user.getAid());
        a3Request.setPaypassword(psd1);
        // Serialises the aid and password into the string body that setPayPassword takes.
        final String reqStr = a3Request.toJson();
        // bindToLifecycle ties the subscription to the activity's lifecycle. The call runs on the
        // IO scheduler and the callbacks run on the main thread, where views, toasts and dialogs
        // are touched.
        ApiProvider.getMainApi()
                .setPayPassword(reqStr)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<SetPayPasswordResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<SetPayPasswordResponse> apiBaseResponse) {
                        progressHud.dismiss();
                        // Only the first entry of the page list is read as the result.
                        SetPayPasswordResponse response = apiBaseResponse.getPageList().get(0);
                        // A retcode of "1" counts as success. Any other value shows a failure
                        // toast and leaves both entries in place so the user can retry.
                        if ("1".equals(response.getRetcode())) {
                            // Replaces the stored user with the user info carried by the response.
                            UserPreferences.getInstance(SetPayPasswordActivity.this).saveUser(response.getUserInfo());

                            new PineConeDialog.Builder(SetPayPasswordActivity.this)
                                    .showSuccess(getString(R.string.set_password_succeed))
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        // Closing waits for the dialog's dismissal, so the
                                        // broadcast, RESULT_OK and finish happen only after the
                                        // success message has been shown.
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            Intent intent = new Intent();
                                            // A local broadcast reaches only receivers registered
                                            // with LocalBroadcastManager inside this app process.
                                            intent.setAction("com.jf.pinecone.broadcast.ACTION_SET_PAY_PASSWORD_SUCCESS");
                                            LocalBroadcastManager.getInstance(SetPayPasswordActivity.this).sendBroadcast(intent);
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                        } else {
                            ToastUtils.showToast(SetPayPasswordActivity.this, "密码设置失败，请重新尝试");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Each failure path lets the base observer handle the error first and then
                        // dismisses the spinner; the screen stays open for another attempt.
                        super.onError(t);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<SetPayPasswordResponse> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }
                });
    }
}
