/*
 * Asks the user to re-enter the bank card number and ID number already on the account, and returns
 * RESULT_OK only if both match what the server holds. setup attaches a watcher to both fields and
 * immediately fetches the account's auth info. On success the screen shows the bank logo, the bank
 * name and the card's last four digits; any request failure closes the screen. The watcher enables
 * finish once the card entry has at least 12 characters and the ID entry exactly 18, and it
 * toggles each field's clear icon. On finish, the entries are compared locally with the fetched
 * AuthInfo.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.jf.woyo.model.entity.AuthInfo;
import com.jf.woyo.model.request.Api_CUSER_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.ImageUrlEncoder;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jf.woyo.net.ServerConfig;

/**
 * 银行卡与身份证验证
 */
public class VerifyBankcardAndIdcardActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.finish_bt)
    Button mFinishBt;
    @BindView(R.id.bankcard_num_et)
    EditText mBankcardNumEt;
    @BindView(R.id.card_num_et)
    EditText mCardNumEt;
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_info)
    TextView mBankInfo;
    @BindView(R.id.iv_bank_delete)
    ImageView mIvBankDelete;
    @BindView(R.id.iv_id_delete)
    ImageView mIvIdDelete;

    /**
     * Set by fetchAuthInfo from the first page-list entry. It stays null until then, and finish
     * does nothing while it is null.
     */
    private AuthInfo authInfo;

    /**
     * Launches only for a result; RESULT_OK means both numbers matched.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, VerifyBankcardAndIdcardActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_bankcard_idcard;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {

        mBankcardNumEt.addTextChangedListener(textWatcher);
        mCardNumEt.addTextChangedListener(textWatcher);
        mTitleView.setTitleClickListener(this);

        // The request is sent as soon as the views are wired, so the stored values are usually
        // ready by the time the user taps finish.
        fetchAuthInfo();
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
            String bankcardNum = mBankcardNumEt.getText().toString();
            String cardNum = mCardNumEt.getText().toString();

            // Lengths only gate the button. For example, a 16-digit card with an 18-character ID
            // enables it, while an 11-digit card or a 17-character ID keeps it disabled. The
            // content is checked on tap.
            if (bankcardNum.length() >= 12 && cardNum.length() == 18) {
                mFinishBt.setEnabled(true);
            } else {
                mFinishBt.setEnabled(false);
            }

            // Each clear icon is shown only while its field has text.
            mIvBankDelete.setVisibility(bankcardNum.length() > 0 ? View.VISIBLE : View.GONE);
            mIvIdDelete.setVisibility(cardNum.length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    private void fetchAuthInfo() {
        // A cancellable spinner is shown while the auth info loads.
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Api_CUSER_A2_Request a2Request = new Api_CUSER_A2_Request();
        // The account id is the aid string stored in preferences.
        a2Request.setAid(UserPreferences.getInstance(this).getString("aid"));
        final String reqStr = a2Request.toJson();
        ApiProvider.getMainApi()
                .queryAuthInfo(reqStr)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<AuthInfo>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<AuthInfo> apiBaseResponse) throws Exception {
                        progressHud.dismiss();
                        // An empty page list leaves authInfo null. The screen stays open with a
                        // server-error toast, but finish then has no effect.
                        if (apiBaseResponse.getPageList().size() > 0) {
                            authInfo = apiBaseResponse.getPageList().get(0);
                            showBankcardInfo();

                        } else {
                            ToastUtils.showToast(VerifyBankcardAndIdcardActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    // A network or server failure closes the screen without setting a result, so
                    // the caller sees the cancelled result.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        progressHud.dismiss();
                        finish();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<AuthInfo> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                        finish();
                    }
                });
    }

    private void showBankcardInfo() {
        // If any level of the account data is missing, the logo and bank info are left unchanged.
        if (authInfo == null
                || authInfo.getAccount() == null
                || authInfo.getAccount().getWallet_bankcardaccount() == null) {
            return;
        }

        // The bank logo path is appended to the API base and "/serverimages/", then passed through
        // ImageUrlEncoder before Glide loads it into the logo view.
        GlideHelper.with(VerifyBankcardAndIdcardActivity.this)
                .load(ImageUrlEncoder.encodeUrl(ServerConfig.API + "/serverimages/" + authInfo.getAccount().getWallet_bankcardaccount().getBanklogo()))
                .into(mIvBankLogo);

        String cardNumber;
        // A null or empty card number becomes "". Spaces are removed so the tail counts only
        // digits; for example, "1111 2222 3333 4444" becomes "1111222233334444".
        if (TextUtils.isEmpty(authInfo.getAccount().getWallet_bankcardaccount().getCardnumber())) {
            cardNumber = "";
        } else {
            cardNumber = authInfo.getAccount().getWallet_bankcardaccount().getCardnumber().replace(" ", "");
        }

        String bankCardTail = "";
        // Requires more than four characters. A number of four or fewer characters leaves the tail
        // empty, so "1234" shows "（尾号）".
        if (cardNumber.length() > 4) {
            bankCardTail = cardNumber.substring(cardNumber.length() - 4);
        }

        String bankName = authInfo.getAccount().getWallet_bankcardaccount().getBankname();
        // Shows the bank name followed by the tail in full-width brackets, for example "（尾号4444）".
        mBankInfo.setText(bankName + " （尾号" + bankCardTail + "）");
    }

    @OnClick({R.id.finish_bt, R.id.iv_bank_delete, R.id.iv_id_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_bt:
                if (authInfo == null) {
                    return;
                }

                try {
                    // The stored ID number is compared as it is, while the stored card number has
                    // its spaces removed to match input typed without them.
                    String idNumber = authInfo.getAccount().getWallet_bankcardaccount().getIdnumber();
                    String bankCardNum = authInfo.getAccount().getWallet_bankcardaccount().getCardnumber();
                    if (bankCardNum != null) {
                        bankCardNum = bankCardNum.replace(" ", "");
                    }
                    String idNumInput = mCardNumEt.getText().toString();
                    String bankCardNumInput = mBankcardNumEt.getText().toString();
                    // TextUtils.equals treats two nulls as equal, and treats null against text as
                    // different.
                    if (TextUtils.equals(idNumber, idNumInput)
                            && TextUtils.equals(bankCardNum, bankCardNumInput)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // An ID mismatch is reported first; the card-number toast appears only
                        // when the ID matched.
                        if (!TextUtils.equals(idNumber, idNumInput)) {
                            ToastUtils.showToast(this, "身份证号不正确，请重新输入");
                        } else if (!TextUtils.equals(bankCardNum, bankCardNumInput)) {
                            ToastUtils.showToast(this, "卡号不正确，请重新输入");
                        }
                    }
                } catch (Exception e) {
                    // An exception from the chained getters, such as a null account, shows a
                    // verification-failed toast and closes the screen without a result.
                    ToastUtils.showToast(this, "验证失败");
                    finish();
                }

                break;

            // Clearing a field fires the watcher, which hides that icon and disables finish.
            case R.id.iv_bank_delete:
                mBankcardNumEt.setText("");
                break;

            case R.id.iv_id_delete:
                mCardNumEt.setText("");
                break;
        }
    }
}
