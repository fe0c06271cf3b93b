/*
 * Runs the last registration step: it takes the phone number from the intent, asks for the
 * password twice and for agreement to the service terms, then submits the account. Text watchers
 * on both fields and the agreement checkbox keep the login button enabled only while isInputValid
 * holds. A login tap runs checkPasswordRules and, if that passes, registerAccount. That call saves
 * the returned user, tells MainActivity the user is logged in and finishes with RESULT_OK for the
 * caller that used start.
 */
package com.jf.woyo.ui.activity.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_CUSER_A5_reg_appuser_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.AppUrls;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.view.ClearableEditText;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.PasswordValidator;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jf.lib.toast.ToastUtils;

import java.util.List;

/**
 * 注册最后一步：设置密码并提交注册
 */
public class RegisterPasswordActivity extends BaseActivity implements TextWatcher, DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.troggle_psd_visiable_bt)
    ImageButton mTrogglePsdVisiableBt;
    @BindView(R.id.input_psd_et)
    ClearableEditText mInputPsdEt;
    @BindView(R.id.ensure_psd_et)
    ClearableEditText mEnsurePsdEt;
    @BindView(R.id.login_bt)
    Button mLoginBt;
    @BindView(R.id.check_deal_bt)
    CheckBox mCheckDealBt;

    /**
     * Shared by both password fields, so a single toggle shows or hides both together.
     */
    private boolean passwordVisible = false;

    /**
     * The phone number travels under this class-specific extra key, which the login branch reads
     * back; the caller receives the outcome in onActivityResult under requestCode.
     */
    public static void start(Activity context, String phoneNumber, int requestCode) {
        Intent starter = new Intent(context, RegisterPasswordActivity.class);
        starter.putExtra("com.jf.pinecone.ui.activity.entry.RegisterPasswordActivity", phoneNumber);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_password;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        mInputPsdEt.addTextChangedListener(this);
        mEnsurePsdEt.addTextChangedListener(this);
        // The agreement box is one of the conditions for enabling the button, so changing it
        // checks the inputs again.
        mCheckDealBt.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mLoginBt.setEnabled(isInputValid());
            }
        });
    }

    @Override
    public void checkMissingPermissions() {
        // Any call to this BaseActivity hook simply finishes the screen.
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // s is whichever field changed; emptying either one disables the button straight away.
        if (s.length() == 0) {
            mLoginBt.setEnabled(false);
            return;
        }
        // Example: 'abc123' in both fields with the box checked enables the button; changing one
        // field to 'abc12' disables it.
        mLoginBt.setEnabled(isInputValid());
    }

    @OnClick({R.id.register_deal_tv, R.id.troggle_psd_visiable_bt, R.id.check_deal_layout, R.id.login_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_deal_layout:
                // Tapping the row around the checkbox toggles it, which fires the checked listener
                // set in setup.
                mCheckDealBt.setChecked(!mCheckDealBt.isChecked());
                break;
            case R.id.troggle_psd_visiable_bt:
                passwordVisible = !passwordVisible;
                mTrogglePsdVisiableBt.setImageResource(passwordVisible ? R.drawable.ic_psd_visiable : R.drawable.ic_psd_invisiable_small);
                setPasswordVisible(mInputPsdEt, passwordVisible);
                setPasswordVisible(mEnsurePsdEt, passwordVisible);
                break;
            case R.id.register_deal_tv:
                WebActivity.start(this, AppUrls.AgreementPageUrl, "我YO用户服务协议");
                break;
            case R.id.login_bt:
                // The button can be enabled while the password still fails PasswordValidator or
                // contains a space, so the rules are checked again on submit.
                if (!checkPasswordRules()) {  //验证密码
                    return;
                }
                // Same extra key that start wrote.
                String phoneNumber = getIntent().getStringExtra("com.jf.pinecone.ui.activity.entry.RegisterPasswordActivity");
                String password = mInputPsdEt.getText().toString();
                registerAccount(phoneNumber, password);
                break;
        }
    }

    @Override
    public void onRightClick() {

    }

    private void setPasswordVisible(EditText editText, boolean visible) {
        if (visible) {
            // HideReturnsTransformationMethod shows the text as typed;
            // PasswordTransformationMethod masks it.
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 切换显示方式后将光标移到末尾
        editText.setSelection(editText.length());
    }

    private void registerAccount(String phoneNumber, String password) {
        KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Api_CUSER_A5_reg_appuser_Request request = new Api_CUSER_A5_reg_appuser_Request();
        request.setRegphonenumber(phoneNumber);
        request.setPassword(password);
        String json = request.toJson();
        ApiProvider.getMainApi().register(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<User>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<User> liteBaseResponse) {
                        progressHud.dismiss();
                        List<User> users = liteBaseResponse.getPageList();
                        // With an empty user list the spinner closes, but the user stays on this
                        // screen.
                        if (users.size() > 0) {
                            User user = users.get(0);
                            UserPreferences.getInstance(RegisterPasswordActivity.this).saveUser(user);
                            // The user is stored before MainActivity is told of the login;
                            // RESULT_OK then lets RegisterCodeActivity close itself too.
                            MainActivity.sendLoggingStateWithoutExit(RegisterPasswordActivity.this, true);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<User> baseResponse) {
                        // Server-side failures and transport errors both close the spinner after
                        // the base observer has handled them.
                        super.handleFailure(baseResponse);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        progressHud.dismiss();
                    }
                });
    }

    private boolean isInputValid() {
        String password = mInputPsdEt.getText().toString();
        String ensurePsd = mEnsurePsdEt.getText().toString();
        // This only governs the button; the password rules are left to checkPasswordRules.
        return !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(ensurePsd)
                && password.equals(ensurePsd)
                && mCheckDealBt.isChecked();
    }

    // 检查密码是否合规，并且两个密码是否一致
    private boolean checkPasswordRules() {
        String strInputPSD=mInputPsdEt.getText().toString();
        String strEnsurePSD=mEnsurePsdEt.getText().toString();
        // The checks run in order, and only the first failing one shows a toast: validator rules,
        // then equality, then the space check. For example, two different passwords that both pass
        // the validator show password_not_equal.
        if(!PasswordValidator.isValid(strInputPSD)){
            ToastUtils.showToast(this,R.string.password_rule);
            return false;
        }else if(!strInputPSD.equals(strEnsurePSD)){
            ToastUtils.showToast(this,R.string.password_not_equal);
            return false;
        }else if(strInputPSD.contains(getString(R.string.space))){
            ToastUtils.showToast(this,getString(R.string.psd_should_not_contain_empty));
            return false;
        }
        return true;
    }
}
