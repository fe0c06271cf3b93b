/*
 * Handles a payment request sent by another app and reports each outcome back to that app. The
 * request passes through a welcome screen (for missing permissions or first run), then login, then
 * a server check of the caller app, then a store lookup, before it opens order confirmation or a
 * notice screen. paymentIntent holds the original request the whole time. Internal screens
 * re-enter through onNewIntent with flag extras, and child screens return through onActivityResult
 * with request codes 110, 111 or 112. Each reply goes to an activity named
 * "<callerPackage>.wyapi.WYPayEntryActivity" and then finishes this one.
 */
package com.jf.woyo.woyopay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.jf.lib.dialog.LoadingDialog;
import com.jf.lib.util.DensityUtils;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.application.MyApplication;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.StoreInfo;
import com.jf.woyo.model.request.Api_APP_A5_Verify_Client_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.WelcomeActivity;
import com.jf.woyo.util.UserPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.jf.woyo.net.ServerConfig;

public class WYPayEntryActivity extends BaseActivity {

    /**
     * The caller's original request; woyo_appid, woyo_sha1, woyo_packagename, woyo_orderid and
     * woyo_money are read from it later, so internal re-entry intents must not replace it.
     */
    private Intent paymentIntent;
    /**
     * Non-cancellable, so the user cannot dismiss it while a network call runs; each call shows it
     * and its callbacks dismiss it.
     */
    private LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldCheckPermissions() {
        // Permissions are inspected in handleIntent through getMissingPermissions instead.
        return false;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        paymentIntent = getIntent();
        // The dialog must exist before handleIntent, which can reach checkMerchantPermission and
        // call progressDialog.show().
        initLoadingDialog();
        handleIntent(paymentIntent);
    }

    private void initLoadingDialog() {
        progressDialog = new LoadingDialog(this, R.style.CustomDialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The is_deliver_result flag makes onNewIntent forward code and msg to the caller instead of
     * treating the intent as a new payment request.
     */
    public static void startDeliverResult(Activity activity, String code, String msg, boolean isDeliverResult) {
        Intent intent = new Intent(activity, WYPayEntryActivity.class);
        intent.putExtra("is_deliver_result", isDeliverResult);
        intent.putExtra("woyo_code", code);
        intent.putExtra("woyo_message", msg);
        activity.startActivity(intent);
    }

    /**
     * The is_next_step flag makes onNewIntent re-run the stored request, for example after a
     * successful login.
     */
    public static void startNextStep(Activity activity, boolean isNextStep) {
        Intent intent = new Intent(activity, WYPayEntryActivity.class);
        intent.putExtra("is_next_step", isNextStep);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logError("onNewIntent");
        // Deliver-result is checked first, then next-step; any other intent counts as a fresh
        // request and replaces paymentIntent.
        if (intent.getBooleanExtra("is_deliver_result", false)) {
            notifyCallerApp(intent.getStringExtra("woyo_code"), intent.getStringExtra("woyo_message"));
        } else if (intent.getBooleanExtra("is_next_step", false)) {
            Logger.logError("继续下一步");
            // The stored request is used because the incoming intent carries only the flag and
            // none of the payment extras.
            handleIntent(paymentIntent);
        } else {
            paymentIntent = intent;
            handleIntent(paymentIntent);
        }
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // Gate order: missing permissions lead to the welcome screen (111); otherwise
            // first-run lands there once; otherwise a logged-out user goes to login; otherwise the
            // caller is verified.
            if (getMissingPermissions().size() > 0) {
                WelcomeActivity.startForResult(this, 111, true);
            } else {
                if (getMissingPermissions().size() == 0 && MyApplication.enabled) {
                    WelcomeActivity.startForResult(this, 111, true);
                    // The flag is cleared so that, when the welcome screen returns with 111,
                    // handleIntent moves past this step.
                    MyApplication.enabled = false;
                } else if (!UserPreferences.getInstance(this).isLoggedIn()) {
                    // Started without a request code; WYUserEntryActivity answers through
                    // startNextStep or startDeliverResult.
                    WYUserEntryActivity.startUserEntry(this);
                } else {
                    checkMerchantPermission(intent.getStringExtra("woyo_appid"), intent.getStringExtra("woyo_sha1"), intent.getStringExtra("woyo_packagename"));
                }
            }
        } else {
            // With no intent there is no request and no caller to reply to, so the activity just
            // closes.
            finish();
        }
    }

    private void notifyCallerApp(String code, String msg) {

        // Without a caller package there is no reply target; this path returns before finish(), so
        // the activity stays open.
        if (paymentIntent == null || TextUtils.isEmpty(paymentIntent.getStringExtra("woyo_packagename"))) {
            Logger.logError("无法通知：mCurPaymentIntent 为null 或者 callerPackageName为空");
            return;
        }
        Logger.logError("notifyCallerApp");
        String callerPackageName = paymentIntent.getStringExtra("woyo_packagename");

        Intent intent = new Intent();
        // Example: caller "com.example.shop" is targeted at
        // "com.example.shop.wyapi.WYPayEntryActivity".
        intent.setClassName(callerPackageName, callerPackageName + ".wyapi.WYPayEntryActivity");

        intent.putExtra("woyo_code", code);
        intent.putExtra("woyo_message", msg);
        // Checking resolution first avoids ActivityNotFoundException when the caller lacks that
        // activity; finish() runs either way.
        if (intent.resolveActivityInfo(getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent);
        } else {
            Logger.logError("找不到" + callerPackageName + "中的WYPayEntryActivity");
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 110 and 111 re-run the whole gate, and 112 from a notice screen repeats only the store
        // lookup. Any other code, or any result that is not OK, is reported to the caller as code
        // 1.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            Logger.logError("onActivityResult已登录，可以支付");
            handleIntent(paymentIntent);

        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            Logger.logError("onActivityResult从闪屏回来了，可以支付");
            handleIntent(paymentIntent);

        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            getMerchantInfo(paymentIntent.getStringExtra("woyo_appid"));

        } else {
            Logger.logError("onActivityResult支付取消--requestCode--" + requestCode);
            notifyCallerApp("1", PayResultText.getResultText("1"));
        }
    }

    /**
     * On success it chains into getMerchantInfo without dismissing the dialog, since that method
     * shows it again and dismisses it in its own callbacks. A server failure forwards the server's
     * code and message, and a transport error reports 1020.
     */
    private void checkMerchantPermission(final String appId, String sha1, String packageName) {
        Logger.logError("checkMerchantPermission");
        progressDialog.show();

        Api_APP_A5_Verify_Client_Request request = new Api_APP_A5_Verify_Client_Request();
        request.setDevice("android");
        request.seteShopAid(appId);
        request.setPackageName(packageName);
        request.setSha1(sha1);
        ApiProvider.getMainApi().verifyClient(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse response) throws Exception {
                        Logger.logError("商户校验通过");
                        getMerchantInfo(appId);
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse response) {
                        super.handleFailure(response);
                        progressDialog.dismiss();
                        notifyCallerApp(response.getStatus().getResultcode(),response.getStatus().getResultmssage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                        notifyCallerApp("1020", PayResultText.getResultText("1020"));
                    }
                });
    }

    private void getMerchantInfo(String aid) {
        progressDialog.show();
        // Example: aid "A1" and stored user aid "U9" give API + "/eshopapp/A1/U9"; the same url is
        // handed on to WYConfirmOrderActivity.
        final String url = ServerConfig.API + "/eshopapp/" + aid + "/" + UserPreferences.getInstance(this).getString("aid");
        ApiProvider.getMainApi().getStoreInfo(url)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StoreInfo>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<StoreInfo> response) throws Exception {
                        progressDialog.dismiss();
                        // Only the first store in the list is used; an empty list is reported as
                        // 1009.
                        if (response.getPageList().size() > 0) {
                            StoreInfo storeInfo = response.getPageList().get(0);
                            // Only "1" opens order confirmation, with the order id and amount from
                            // the original request. Anything else opens a notice screen whose OK
                            // result (112) repeats this lookup.
                            if ("1".equals(storeInfo.getHasCardCanPay())) {
                                WYConfirmOrderActivity.start(WYPayEntryActivity.this,
                                        storeInfo, url, aid,
                                        paymentIntent.getStringExtra("woyo_orderid"),
                                        paymentIntent.getStringExtra("woyo_money"));
                                Logger.logError("getMerchantInfo--" + storeInfo.getShopinfo() + "--" + storeInfo.getShopinfo().getShopname());
                            } else {
                                WYNoticeActivity.start(WYPayEntryActivity.this,
                                        getString(R.string.no_card_to_pay_click_to_apply),
                                        aid,
                                        storeInfo.getShopinfo().getShopname(),
                                        112);
                            }
                        } else {
                            notifyCallerApp("1009", PayResultText.getResultText("1009"));
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StoreInfo> response) {
                        super.handleFailure(response);
                        progressDialog.dismiss();
                        // Codes 99999999 and 2 open a notice screen with 112 instead of replying,
                        // so the lookup can be retried; other codes go to the caller unchanged.
                        if ("99999999".equals(response.getStatus().getResultcode())) {
                            WYNoticeActivity.start(WYPayEntryActivity.this, getString(R.string.store_not_available), 112);
                        } else if ("2".equals(response.getStatus().getResultcode())) {//交易占用
                            WYNoticeActivity.start(WYPayEntryActivity.this, getString(R.string.transaction_occupied), 112);
                        } else {
                            notifyCallerApp(response.getStatus().getResultcode(),response.getStatus().getResultmssage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                        notifyCallerApp("1020", PayResultText.getResultText("1020"));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity; nulling guards
        // against a second destroy pass.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
        Logger.logError("---------------------->onDestroy");
    }

}
