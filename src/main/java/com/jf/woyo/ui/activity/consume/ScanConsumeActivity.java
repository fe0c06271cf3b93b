/*
 * Runs the scan-to-pay flow with no layout of its own. It asks for the camera permission, opens
 * QRCaptureActivity with request code 105 and then acts on the scanned text. Text that starts with
 * the ServerConfig.API base address is treated as a store code, and the store info is fetched with
 * the user's aid appended; any other text is shown in NoticeActivity. The fetched info decides the
 * next screen: ConfirmOrderActivity for addresses containing "pay/e", EditOrderActivity otherwise,
 * or a notice when no card can pay. The activity ends whenever the loading dialog is dismissed, so
 * a completed request or a user cancel also closes it.
 */
package com.jf.woyo.ui.activity.consume;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jf.lib.dialog.LoadingDialog;
import com.jf.lib.util.CameraChecker;
import com.jf.lib.util.RomChecker;
import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.StoreInfo;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.home.QRCaptureActivity;
import com.jf.woyo.util.UserPreferences;

import io.reactivex.functions.Consumer;
import com.jf.woyo.net.ServerConfig;

public class ScanConsumeActivity extends BaseActivity {

    /**
     * Shown while the store info loads. Its dismiss listener finishes the activity, so every
     * dismissal ends the flow.
     */
    private LoadingDialog loadingDialog;

    //  扫描结果
    private String scanResult;

    @Override
    protected int getLayoutId() {
        // No layout resource is supplied; what the user sees comes from the dialog and the screens
        // this activity starts.
        return 0;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The permission callback only starts the scanner or finishes, so it does not need the
        // dialog that is created after it.
        checkMissingPermissions();

        initLoadingDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The back key can cancel the dialog but an outside touch cannot; either way the dismiss
     * listener closes the activity.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ScanConsumeActivity.class);
        context.startActivity(intent);
    }

    public void checkMissingPermissions() {
        com.tbruyelle.rxpermissions2.RxPermissions mRxPermission = new com.tbruyelle.rxpermissions2.RxPermissions(this);

        mRxPermission.request(new String[]{Manifest.permission.CAMERA})
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        if (value) {
                            // On custom ROMs the grant alone is not relied on, so the camera must
                            // also pass CameraChecker before scanning starts; on other ROMs the
                            // grant is enough.
                            if ((RomChecker.isCustomRom() && CameraChecker.isCameraUsable()) || !RomChecker.isCustomRom()) {
                                // 105 is the request code that onActivityResult checks for the
                                // scan result.
                                QRCaptureActivity.start(ScanConsumeActivity.this, 105);
                            } else {
                                ScanConsumeActivity.this.finish();
                                ToastUtils.showToast(ScanConsumeActivity.this, R.string.allow_access_camera);
                            }
                        } else {
                            ScanConsumeActivity.this.finish();
                            ToastUtils.showToast(ScanConsumeActivity.this, R.string.allow_access_camera);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logError("onActivityResult" + "--request code " + requestCode + "--result code--" + resultCode);

        // A cancelled scan, a non-OK result or any other request code reaches the final branch and
        // closes the activity.
        if (resultCode == RESULT_OK && requestCode == 105) {
            scanResult = data.getStringExtra("scan_result");
            // 扫描获得二维码地址
            if (isStoreQrUrl(scanResult)) {
                requestStoreInfo(scanResult);
            } else {
                // 扫描的是其他二维码 跳转到 通知界面
                NoticeActivity.startJustShowText(this, scanResult,
                        getString(R.string.scan_result), true);
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == 106) {
            // 申请信用卡成功回来 重新获取商家及用户数据
            Logger.logError("onActivityResult：申卡成功，继续支付");
            // Reuses the scanResult kept from the earlier scan, so the same store address is
            // requested again.
            requestStoreInfo(scanResult);
        } else {
            finish();
        }
    }

    /**
     * Accepts only the API base address itself, or that address followed by '/', '?' or '#'. For a
     * base B, B + "/x" passes, while B + "c/x" fails because 'c' is not one of those separators.
     * Null text is rejected.
     */
    private static boolean isStoreQrUrl(String url) {
        String prefix = ServerConfig.API;
        if (url == null || !url.startsWith(prefix)) {
            return false;
        }
        if (url.length() == prefix.length()) {
            return true;
        }
        char next = url.charAt(prefix.length());
        return next == '/' || next == '?' || next == '#';
    }

    private void requestStoreInfo(final String url) {
        loadingDialog.show();
        Logger.logError("requestScannedStoreInfo");
        final String aid = UserPreferences.getInstance(ScanConsumeActivity.this).getString("aid");

        // strUrl, with the aid as an extra path segment, is also passed to ConfirmOrderActivity as
        // the order address.
        final String strUrl = url + "/" + aid;

        ApiProvider.getMainApi()
                .getScannedStoreInfo(strUrl)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StoreInfo>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<StoreInfo> apiBaseClass) {
                        Logger.logError("requestScannedStoreInfo onSuccess");

                        loadingDialog.dismiss();

                        // Only the first entry of the page list is used. An empty list counts as a
                        // server error and shows only a toast, and the dialog dismissed above has
                        // already closed the activity.
                        if (apiBaseClass.getPageList().size() > 0) {
                            StoreInfo storeInfo = apiBaseClass.getPageList().get(0);
                            // A store with no payable card leads to a notice instead of an order
                            // screen.
                            if ("1".equals(storeInfo.getHasCardCanPay())) {
                                // This tests the scanned url without the aid. If it contains
                                // "pay/e", order confirmation opens with the store's amount and
                                // order id; otherwise the user enters the order in
                                // EditOrderActivity.
                                if (url.contains("pay/e")) {
                                    // 进入 确认订单 页面
                                    ConfirmOrderActivity.start(ScanConsumeActivity.this, storeInfo,
                                            strUrl, storeInfo.getShopinfo().getAid(), storeInfo.getMer_orderid(),
                                            storeInfo.getAmount());
                                } else {
                                    // 固码，进入编辑订单界面
                                    EditOrderActivity.start(ScanConsumeActivity.this,
                                            storeInfo.getShopinfo().getAid(),
                                            storeInfo.getShopinfo().getShopname());
                                }
                            } else {
                                NoticeActivity.startWithNotice(ScanConsumeActivity.this,
                                        ScanConsumeActivity.this.getString(R.string.store_has_no_installment_method),
                                        ScanConsumeActivity.this.getString(R.string.scan_result));
                            }
                        } else {
                            // onSuccess 事件 里 getPageList size 为0，就为异常
                            Logger.logError("接口数据异常 onSuccess 里的 getPageList size 为0");
                            ToastUtils.showToast(ScanConsumeActivity.this, ScanConsumeActivity.this.getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StoreInfo> response) {
                        // Dismissing first finishes the activity through the dialog listener; it
                        // is still used below as the Context for the notice screens.
                        loadingDialog.dismiss();

                        super.handleFailure(response);
                        // Only result codes "99999999" and "2" map to a notice; other failures get
                        // only the base handling.
                        if ("99999999".equals(response.getStatus().getResultcode())) {
                            // 商家入网暂不可用
                            NoticeActivity.startWithNotice(ScanConsumeActivity.this,
                                    ScanConsumeActivity.this.getString(R.string.store_not_available),
                                    ScanConsumeActivity.this.getString(R.string.scan_result));
                        } else if ("2".equals(response.getStatus().getResultcode())) {
                            // 交易被占用
                            NoticeActivity.startWithNotice(ScanConsumeActivity.this,
                                    ScanConsumeActivity.this.getString(R.string.transaction_occupied),
                                    ScanConsumeActivity.this.getString(R.string.scan_result));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();

                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
        Logger.logError("onDestroy");
    }
}
