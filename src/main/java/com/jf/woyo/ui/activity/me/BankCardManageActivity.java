/*
 * Shows one bank card passed in as a parcelable extra: its last four digits, bank name, and logo
 * and background images loaded from the server. After the user confirms a dialog, unbindBankCard
 * sends the card number to the unbind API and shows a spinner until a success, error or failure
 * callback arrives. A retcode of "1" in the first result entry sets RESULT_OK and finishes, so a
 * caller that used start's request code can react. Any other retcode shows the server's status
 * message.
 */
package com.jf.woyo.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_WALLET_BANKCARDACCOUNT_unbindBankCard_A5_Request;
import com.jf.woyo.model.response.BaseRetcodeResponse;
import com.jf.woyo.model.response.MyBankcardsResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jf.woyo.net.ServerConfig;

public class BankCardManageActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView titleView;
    @BindView(R.id.bankcard_bg_iv)
    ImageView bankcardBgIv;
    @BindView(R.id.bank_ic_iv)
    ImageView bankIcIv;
    @BindView(R.id.bankcard_name_tv)
    TextView bankcardNameTv;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_change_bind)
    TextView tvChangeBind;

    /**
     * Filled from the "bank_card" extra in setup, then read by setup and unbindBankCard, so that
     * extra must be supplied.
     */
    private MyBankcardsResponse bankCard;

    /**
     * Confirm dialog: the positive button starts the unbind call and then dismisses; the negative
     * button only dismisses.
     */
    @OnClick(R.id.tv_change_bind)
    public void onClick(View view) {
        //换绑银行卡弹出提示框显示
        new PineConeDialog.Builder(this)
                .setTitle("确定换绑该银行卡吗？")
                .setPositiveTextRes(R.string.sure)
                .setPositiveListener(new PineConeDialog.PositiveClickListener() {
                    @Override
                    public void onClick(PineConeDialog dialog) {
                        unbindBankCard();
                        dialog.dismiss();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .setNegativeListener(new PineConeDialog.NegativeClickListener() {
                    @Override
                    public void onClick(PineConeDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    public static void start(Activity activity, int requestCode, MyBankcardsResponse responseBankcard) {
        Intent intent = new Intent(activity, BankCardManageActivity.class);
        // The key "bank_card" must match the one setup reads with getParcelableExtra.
        intent.putExtra("bank_card", responseBankcard);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        titleView.setTitleClickListener(this);
        if (getIntent() != null) {
            bankCard = getIntent().getParcelableExtra("bank_card");
        }
        // Example: "6222021234567890" shows "7890". An empty number, or one of four characters or
        // fewer, shows an empty string.
        String cardNumber = bankCard.getBankCard().getCardnumber();
        String cardNum = "";
        if(!TextUtils.isEmpty(cardNumber)&&cardNumber.length()>4){
            cardNum = cardNumber.substring(cardNumber.length()-4);
        }
        tvCardNum.setText(cardNum);

        bankcardNameTv.setText(bankCard.getBankname());

        // Image URLs are the server base, then "/serverimages/", then the file names from the card
        // response.
        String logoUrl =   ServerConfig.API + "/serverimages/"+bankCard.getBanklogo();
        GlideHelper.with(this)
                .load(logoUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(bankIcIv);

        // The background is center-cropped and given corners of 5dp, converted to pixels; the logo
        // above is cropped to a circle.
        String bgUrl = ServerConfig.API + "/serverimages/"+bankCard.getBankbiglogo();
        GlideHelper.with(this)
                .load(bgUrl)
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(5)))
                .into(bankcardBgIv);
    }
    @Override
    public void checkMissingPermissions() {
        finish();
    }

    private void unbindBankCard() {
        // Cancellable spinner; the success, error and failure callbacks each dismiss it.
        final KProgressHUD progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();

        Api_WALLET_BANKCARDACCOUNT_unbindBankCard_A5_Request request = new Api_WALLET_BANKCARDACCOUNT_unbindBankCard_A5_Request();
        // The account id comes from the request object's own login id.
        request.setAid(request.getLoginaid());
        request.setCardNo(bankCard.getBankCard().getCardnumber());
        // The call runs on the io scheduler, and results are delivered on the main thread, where
        // views and finish may be touched.
        ApiProvider.getMainApi()
                .unbindBankCard(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeResponse> myBankcardsResponseBaseResponse) throws Exception {
                        progressHud.dismiss();
                        // If the page list is empty, only the spinner is dismissed and the
                        // activity stays open.
                        if(myBankcardsResponseBaseResponse.getPageList().size()>0){
                            BaseRetcodeResponse baseRetcodeResponse = myBankcardsResponseBaseResponse.getPageList().get(0);
                            // Comparing from the literal "1" gives false for a null retcode
                            // instead of throwing.
                            if ("1".equals(baseRetcodeResponse.getRetcode())) {
                                setResult( Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(BankCardManageActivity.this, myBankcardsResponseBaseResponse.getStatus().getResultmssage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeResponse> myBankcardsResponseBaseResponse) {
                        super.handleFailure(myBankcardsResponseBaseResponse);
                        progressHud.dismiss();
                    }
                });
    }
    @Override
    public void onRightClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_manage;
    }
}
