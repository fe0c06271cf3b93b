/*
 * Checks whether the user can pay a merchant order, then hands off to order confirmation. It takes
 * the merchant id, order id and amount from the intent (or from saved state), then fetches store
 * info from a URL built from the merchant id and the stored "aid" value, while a loading dialog
 * shows. Because dismissing that dialog finishes the activity, every path that dismisses it also
 * closes this screen. When no card can pay, the dialog is left up and a notice screen is started
 * for result 110, and an OK result repeats the lookup.
 */
package com.jf.woyo.ui.activity.consume;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jf.lib.dialog.LoadingDialog;
import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.StoreInfo;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.util.UserPreferences;
import com.jf.woyo.net.ServerConfig;

public class WebConsumeActivity extends BaseActivity {

    /**
     * These three values are set in setup and written in onSaveInstanceState, so they can be
     * restored when the activity is recreated.
     */
    private String merchantId;
    private String orderId;
    private String orderMoney;

    private LoadingDialog loadingDialog;

    public static void start(Context context, String merchantId, String orderId, String orderMoney) {
        Intent intent = new Intent(context, WebConsumeActivity.class);
        intent.putExtra("merchant_id", merchantId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_money", orderMoney);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        initLoadingDialog();
        // Extras are read whenever an intent exists; the saved bundle is consulted only when
        // getIntent() returns null.
        if (getIntent() != null) {
            merchantId = getIntent().getStringExtra("merchant_id");
            orderId = getIntent().getStringExtra("order_id");
            orderMoney = getIntent().getStringExtra("order_money");
        } else {
            merchantId = savedInstanceState.getString("merchant_id");
            orderId = savedInstanceState.getString("order_id");
            orderMoney = savedInstanceState.getString("order_money");
        }
        loadStoreInfo(merchantId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("merchant_id", merchantId);
        outState.putString("order_id", orderId);
        outState.putString("order_money", orderMoney);
    }

    // Dismissing the loading dialog closes this activity
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        // Back cancels the dialog, and cancelling dismisses it, so back closes the activity;
        // touches outside are ignored.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 110 is the notice screen from the no-card branch. An OK result reshows the
        // dialog and reloads, while any other result or request closes this screen.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            loadStoreInfo(merchantId);
        } else {
            finish();
        }
    }

    private void loadStoreInfo(String merchantId) {
        loadingDialog.show();
        // Each path segment is escaped with Uri.encode, so merchant "m1" and aid "a2" give API +
        // "/eshopapp/m1/a2", and a "/" inside an id cannot add a segment. The URL is final because
        // it is also passed on to the confirmation screen.
        final String openUrl = ServerConfig.API + "/eshopapp/" + Uri.encode(merchantId) + "/" + Uri.encode(UserPreferences.getInstance(this).getString("aid"));
        ApiProvider.getMainApi().getStoreInfo(openUrl)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StoreInfo>>(this) {
                    @Override
                    public void handleFailure(ApiBaseResponse<StoreInfo> response) {
                        // Dismissing first finishes this activity; the notice screens for result
                        // codes "99999999" and "2" are still started from it, and other codes get
                        // only the base handling.
                        loadingDialog.dismiss();
                        super.handleFailure(response);
                        if ("99999999".equals(response.getStatus().getResultcode())) {
                            NoticeActivity.startWithNotice(WebConsumeActivity.this, getString(R.string.store_not_available), getString(R.string.error_notice));
                        } else if ("2".equals(response.getStatus().getResultcode())) {
                            NoticeActivity.startWithNotice(WebConsumeActivity.this, getString(R.string.transaction_occupied), getString(R.string.error_notice));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error closes the dialog and so the activity.
                        loadingDialog.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(ApiBaseResponse<StoreInfo> response) throws Exception {
                        // An empty page list is treated as a server error: a toast is shown and
                        // the screen closes.
                        if (response.getPageList().size() > 0) {
                            StoreInfo shopInfo = response.getPageList().get(0);
                            String hasCardCanPay = shopInfo.getHasCardCanPay();
                            if ("1".equals(hasCardCanPay)) {
                                // The confirmation screen is started before the dialog is
                                // dismissed, so it opens before this activity finishes.
                                ConfirmOrderActivity.start(WebConsumeActivity.this, shopInfo, openUrl, merchantId, orderId, orderMoney);
                                loadingDialog.dismiss();
                                Logger.logError("getMerchantInfo--" + shopInfo.getShopinfo() + "--" + shopInfo.getShopinfo().getShopname());
                            } else {
                                // The dialog is not dismissed here, which keeps this activity
                                // alive to receive result 110.
                                NoticeActivity.startForResult(WebConsumeActivity.this, getString(R.string.no_card_to_pay_click_to_apply), getString(R.string.error_notice), shopInfo.getShopinfo().getAid(), shopInfo.getShopinfo().getShopname(), 110);
                            }
                        } else {
                            loadingDialog.dismiss();
                            ToastUtils.showToast(WebConsumeActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed so it is not left attached to a destroyed window, and the field is
        // cleared to drop the reference.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
