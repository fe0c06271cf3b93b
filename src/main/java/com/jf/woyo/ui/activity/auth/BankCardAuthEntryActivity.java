/*
 * First step of binding a bank card: collects the phone, card number, name and ID number,
 * prefilling name, ID and phone from the stored User, and can fill the card number from an OCR
 * scanner. nextStep sends the apply-bind request. When the server returns retcode "1", it opens
 * BankCardAuthCodeActivity with request code 1, passing the transaction number, date and card id
 * from the response plus the phone and the space-stripped card number. When that screen returns
 * RESULT_OK, this one broadcasts action_bind_bankcard_success locally, sets RESULT_OK and
 * finishes. The next button stays disabled while any of the four fields is empty.
 */
package com.jf.woyo.ui.activity.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPI;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.jf.lib.util.CameraChecker;
import com.jf.lib.util.RomChecker;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_WALLET_BANKCARDACCOUNT_allinpay_A1_Request;
import com.jf.woyo.model.response.BindCardResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.me.SupportedBankActivity;
import com.jf.woyo.ui.view.ClearableEditText;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.evrozo.ocr.scanner.WOcrActivity;
import com.evrozo.ocr.scanner.engine.InfoCollection;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BankCardAuthEntryActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.bank_card_phone_number_et)
    ClearableEditText mBankCardPhoneNumberEt;
    @BindView(R.id.bank_card_number_et)
    ClearableEditText mBankCardNumberEt;
    @BindView(R.id.bank_card_number_tv)
    TextView bankCardNumberTv;
    @BindView(R.id.bank_card_name_et)
    ClearableEditText mBankCardNameEt;
    @BindView(R.id.bank_card_idcard_number_et)
    ClearableEditText mBankCardIdcardNumberEt;
    @BindView(R.id.take_photo_bankcard_bt)
    FrameLayout mTakePhotoBankcardBt;
    @BindView(R.id.next_step_bt)
    Button mNextStepBt;
    @BindView(R.id.notice_tv)
    TextView mNotice;

    /**
     * Loaded once in setup; nextStep takes the aid, name and ID number from here, not from the
     * editable name and ID fields.
     */
    private User user;
    /**
     * Started in initRecognizer during setup and passed as an extra to the scanner on each scan.
     */
    private TRECAPI recognizer = new TRECAPIImpl();
    /**
     * The fields whose emptiness controls the next button; setup fills the list.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Shared by all four fields; after any edit it checks every field again, so the button is
     * enabled only when none is empty.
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
            boolean shouldEnable = true;
            for (EditText et : editTexts) {
                if (et.getText().length() == 0) {
                    shouldEnable = false;
                    break;
                }
            }
            mNextStepBt.setEnabled(shouldEnable);
        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BankCardAuthEntryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Unlike start, this lets the caller receive the RESULT_OK set after a successful bind.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BankCardAuthEntryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        initRecognizer();
        user = UserPreferences.getInstance(this).loadUser();
        mBankCardNameEt.setText(user.getName());
        mBankCardIdcardNumberEt.setText(user.getIdCard());
        // The prefilled text is set before the watcher is attached, so the next button keeps its
        // layout state until the first edit.
        mBankCardPhoneNumberEt.setText(user.getRegphonenumber());

        editTexts.add(mBankCardPhoneNumberEt);
        editTexts.add(mBankCardIdcardNumberEt);
        editTexts.add(mBankCardNameEt);
        editTexts.add(mBankCardNumberEt);
        for (EditText et : editTexts) {
            et.addTextChangedListener(textWatcher);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_auth_entry;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @OnClick(R.id.notice_tv)
    public void checkSupportedBanks() {
        SupportedBankActivity.start(this);
    }

    @OnClick(R.id.take_photo_bankcard_bt)
    public void takePhoto() {
        // Asks for the camera permission. Only when it is granted does it set the recognizer to
        // the bank-card engine and open the scanner with request code 0; a denial or an unusable
        // camera shows the same toast.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(new String[]{Manifest.permission.CAMERA})
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasCameraPermission) throws Exception {
                        if (hasCameraPermission) {
                            // The camera availability check runs only when isCustomRom is
                            // true; otherwise the scanner opens directly.
                            if (RomChecker.isCustomRom() && CameraChecker.isCameraUsable() || !RomChecker.isCustomRom()) {
                                // Start the OCR scanner for bank cards
                                TengineID tengineID = TengineID.TIDBANK;
                                // Engine and recognition mode are set again on each tap, just
                                // before the recognizer is passed to the scanner.
                                recognizer.TR_SetSupportEngine(tengineID);
                                recognizer.TR_SetParam(TParam.T_SET_RECMODE, 0);

                                Intent intent = new Intent(getApplicationContext(), WOcrActivity.class);
                                intent.putExtra(TRECAPI.class.getSimpleName(), recognizer);
                                intent.putExtra(TengineID.class.getSimpleName(), tengineID);
                                intent.putExtra("MODE", 1);
                                startActivityForResult(intent, 0);
                                new com.ScanTracker().track("3");
                            } else {
                                ToastUtils.showToast(BankCardAuthEntryActivity.this, R.string.allow_access_camera);
                            }
                        } else {
                            ToastUtils.showToast(BankCardAuthEntryActivity.this, R.string.allow_access_camera);
                        }
                    }
                });
    }

    @OnClick(R.id.next_step_bt)
    public void nextStep() {
        final Api_WALLET_BANKCARDACCOUNT_allinpay_A1_Request request = new Api_WALLET_BANKCARDACCOUNT_allinpay_A1_Request();
        request.setAid(user.getAid());
        request.setCardauthstate("1");
        request.setIsbind("1");
        // The phone is read from the field, so an edited number replaces the stored registration
        // phone in both steps.
        final String phone = mBankCardPhoneNumberEt.getText().toString();
        request.setBindphone(phone);
        // Spaces are removed, so "1234 5678 9012" becomes "123456789012"; the stripped value is
        // both sent and forwarded to the code screen.
        final String cardNumber = mBankCardNumberEt.getText().toString().replaceAll(" ", "");
        request.setCardnumber(cardNumber);
        request.setName(user.getName());
        request.setIdnumber(user.getIdCard());

        String requestJson = request.toJson();
        final KProgressHUD hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        ApiProvider
                .getMainApi()
                .applyBindCard(requestJson)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BindCardResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BindCardResponse> responseApiBaseResponse) {
                        hud.dismiss();
                        BindCardResponse bindCardResponse = responseApiBaseResponse.getPageList().get(0);
                        if ("1".equals(bindCardResponse.getRetcode())) {
                            // Request code 1 matches the branch in onActivityResult that completes
                            // this screen.
                            BankCardAuthCodeActivity.start(BankCardAuthEntryActivity.this, 1, bindCardResponse.getTranceNum(), bindCardResponse.getTransDate(), bindCardResponse.getBankCardsid(), phone, cardNumber);
                        } else {/*绑卡失败*/
                            // On failure the user stays here with a dialog showing the server
                            // message; dismissing it keeps the entered values so they can be
                            // corrected.
                            new PineConeDialog.Builder(BankCardAuthEntryActivity.this)
                                    .setTitle(bindCardResponse.getMessage())
                                    .setPositiveTextRes(R.string.reinput)
                                    .setPositiveListener(new PineConeDialog.PositiveClickListener() {
                                        @Override
                                        public void onClick(PineConeDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show2();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BindCardResponse> baseResponseBaseResponse) {
                        super.handleFailure(baseResponseBaseResponse);
                        hud.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 belongs to the scanner launch, and only result 601 is handled as a scan
        // result. The bank-number field from the returned InfoCollection replaces the card number
        // text, which also runs the watcher.
        if (requestCode == 0 && resultCode == 601) {
            // Card number recognized by the OCR scanner
            InfoCollection info = (InfoCollection) data.getExtras().getSerializable("info");
            mBankCardNumberEt.setText(info.getFieldString(TFieldID.TBANK_NUM));
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Request code 1 belongs to the code screen; on RESULT_OK the success broadcast is
            // sent locally before RESULT_OK is passed on to this screen's own caller.
            Intent intent = new Intent();
            intent.setAction("action_bind_bankcard_success");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Starts the engine with its time key. On timeout or failure it shows a toast but keeps going
     * and still sets the per-call account and password parameters.
     */
    private void initRecognizer() {
        TStatus status = recognizer.TR_StartUP(this, recognizer.TR_GetEngineTimeKey());
        if (status == TStatus.TR_TIME_OUT) {
            ToastUtils.showToast(this, "银行卡识别暂不能使用，请联系客服");
        } else if (status == TStatus.TR_FAIL) {
            ToastUtils.showToast(this, "银行卡识别暂不能使用，请联系客服");
        }
        /*登录用户名密码*/
        recognizer.TR_SetParamString(TParam.T_SET_PER_CALL_ACCOUNT, "YOUR_OCR_ACCOUNT");
        recognizer.TR_SetParamString(TParam.T_SET_PER_CALL_PASSWORD, "YOUR_OCR_PASSWORD");
    }
}
