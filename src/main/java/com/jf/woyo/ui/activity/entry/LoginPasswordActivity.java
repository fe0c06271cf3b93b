/*
 * Password step of login for a phone number supplied by the caller. The login and clear buttons
 * follow whether the field is empty, and an eye button switches the field between masked and plain
 * text. Login checks the password format locally, then sends phone and password to the server. On
 * a non-empty response the first user is saved, the keyboard is hidden, MainActivity is told about
 * the logged-in state, and RESULT_OK is returned. The forgot-password button opens CodeActivity
 * with request code 1, and a successful result there leads to ChangeLoginPsdActivity with the
 * verified code.
 */
package com.jf.woyo.ui.activity.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_ACCOUNT_A5_login_appuser_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.me.ChangeLoginPsdActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.KeyboardUtil;
import com.jf.woyo.util.PasswordValidator;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

public class LoginPasswordActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    /**
     * This screen's phone key differs from CodeActivity's, so each screen reads only its own key.
     */
    public static void start(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, LoginPasswordActivity.class);
        intent.putExtra("com.jf.pinecone.ui.activity.entry.phone", phone);
        activity.startActivityForResult(intent, requestCode);
    }
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.input_psd_et)
    EditText mInputPsdEt;
    @BindView(R.id.login_bt)
    Button mLoginBt;
    @BindView(R.id.troggle_psd_visiable_bt)
    ImageButton mTrogglePsdVisiableBt;
    @BindView(R.id.clear_et_bt)
    ImageButton mClearBt;


    /**
     * Tracks the eye button; false means the next toggle will show the text in plain.
     */
    private boolean showPassword = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);


        mInputPsdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field disables login and hides the clear button; typing a single
                // character enables login and shows the clear button.
                mLoginBt.setEnabled(editable.length() > 0);
                mClearBt.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        KeyboardUtil.showKeyboard(this, mInputPsdEt);
    }

    @OnClick({R.id.forget_psd_bt, R.id.login_bt, R.id.troggle_psd_visiable_bt, R.id.clear_et_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_psd_bt:
                // Request code 1 is the value that onActivityResult checks for.
                CodeActivity.start(this, getIntent().getStringExtra("com.jf.pinecone.ui.activity.entry.phone"), 1);
                break;
            case R.id.login_bt:
                login(getIntent().getStringExtra("com.jf.pinecone.ui.activity.entry.phone"), mInputPsdEt.getText().toString());
                break;
            case R.id.clear_et_bt:
                mInputPsdEt.setText("");
                break;
            case R.id.troggle_psd_visiable_bt:
                showPassword = !showPassword;
                mTrogglePsdVisiableBt.setImageResource(showPassword
                        ? R.drawable.ic_psd_visiable : R.drawable.ic_psd_invisiable);
                // Each branch moves the cursor to the end after swapping the transformation
                // method, so it stays after the typed text.
                if (showPassword) {
                    mInputPsdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mInputPsdEt.setSelection(mInputPsdEt.length());
                } else {
                    mInputPsdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mInputPsdEt.setSelection(mInputPsdEt.length());
                }
                break;
        }
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from CodeActivity leads on, and data carries the code under
        // CodeActivity's code key. Any other result leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("com.jf.pinecone.ui.activity.entry.CodeActivity.code");
            ChangeLoginPsdActivity.start(this,
                    getIntent().getStringExtra("com.jf.pinecone.ui.activity.entry.phone"), code);
        }
    }

    @Override
    public void onRightClick() {

    }



    private void login(String phone, String psd) {
        // The format check runs before any spinner or request is made, so an invalid password only
        // shows a toast.
        if (!PasswordValidator.isValid(psd)) {
            ToastUtils.showToast(this, R.string.wrong_psd_format);
            return;
        }
        KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Api_ACCOUNT_A5_login_appuser_Request request = new Api_ACCOUNT_A5_login_appuser_Request();
        request.setRegphonenumber(phone);
        request.setPassword(psd);
        String json = request.toJson();
        ApiProvider.getMainApi().login(json).compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<ApiBaseResponse<User>>(this) {
            @Override
            public void onSuccess(ApiBaseResponse<User> response) {
                hud.dismiss();
                List<User> pageList = response.getPageList();
                // An empty pageList dismisses the spinner and stays on this screen without any
                // message.
                if (pageList.size() > 0) {
                    User user = pageList.get(0);
                    UserPreferences.getInstance(LoginPasswordActivity.this).saveUser(user);
                    InputMethodManager inputMethodManager = (InputMethodManager) LoginPasswordActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard only while the input method is active.
                    if (inputMethodManager.isActive()) {
                        KeyboardUtil.hideKeyboard(mInputPsdEt, LoginPasswordActivity.this);
                    }
                    // MainActivity learns of the login before this screen returns RESULT_OK and
                    // finishes.
                    MainActivity.sendLoggingStateWithoutExit(LoginPasswordActivity.this, true);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hud.dismiss();
            }

            // A failure reported by the server shows its result message, while a transport error
            // goes through onError; both paths dismiss the spinner.
            @Override
            public void handleFailure(ApiBaseResponse<User> response) {
                super.handleFailure(response);
                hud.dismiss();
                ToastUtils.showToast(LoginPasswordActivity.this, response.getStatus().getResultmssage());
            }
        });
    }
}
