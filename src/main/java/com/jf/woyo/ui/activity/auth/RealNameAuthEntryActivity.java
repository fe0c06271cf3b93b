/*
 * Runs identity-card real-name verification. Tapping a card image checks camera and storage
 * permission, configures the shared ocrApi engine and opens WOcrActivity. onActivityResult then
 * turns each returned scan into form fields and PNG files in app-private storage. The front scan
 * fills the name and number fields, records nation, and saves front.png plus head.png; the back
 * scan records issuing authority and validity period and saves back.png. submitRealNameAuth reads
 * those three files by the same names, adds the location fetched at setup, and posts everything as
 * one multipart request; on a success code it stores the returned user, broadcasts ACTION_AUTHED
 * locally, sets RESULT_OK and finishes.
 */
package com.jf.woyo.ui.activity.auth;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ScanTracker;
import com.amap.api.location.AMapLocation;
import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPI;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.jf.lib.util.CameraChecker;
import com.jf.lib.util.PermissionSettings;
import com.jf.lib.util.RomChecker;
import com.jf.lib.util.bitmap.BitmapUtils;
import com.jf.lib.location.LocationManager;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.receiver.AuthCompleteReceiver;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_CUSER_A5_realNameAuth_xmheshu_Request;
import com.jf.woyo.model.response.RealNameAuthStep2Response;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.evrozo.ocr.scanner.WOcrActivity;
import com.evrozo.ocr.scanner.c;
import com.evrozo.ocr.scanner.engine.InfoCollection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 实名认证
 */
public class RealNameAuthEntryActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RealNameAuthEntryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A caller using this variant gets Activity.RESULT_OK for requestCode only when the server
     * returns retcode "1"; on every other exit the activity finishes without setting a result,
     * which Android reports as RESULT_CANCELED.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RealNameAuthEntryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.idcard_info_layout) View mIdcardInfoLayout;
    @BindView(R.id.idcard_name_et) EditText mNameEt;
    @BindView(R.id.idcard_number_et) EditText mNumberEt;
    @BindView(R.id.idcard_front_iv) ImageView mIdcardFrontIv;
    @BindView(R.id.idcard_back_iv) ImageView mIdcardBackIv;
    @BindView(R.id.go_auth_idcard_bt) Button mGoAuthIdcardBt;
    @BindView(R.id.title_view) DefaultTitleView mTitleView;
    /**
     * Coordinates are kept as text and hold whatever LocationCache returned, possibly empty or
     * null, until a location fix overwrites them; submit sends them as they are at that moment.
     */
    private String latitude;
    private String longitude;
    /**
     * Taken from the front scan's FOLK field and sent with the request; it stays null until a
     * front scan succeeds.
     */
    private String nation;
    /**
     * Set together with realNameAuthTime, and only when a back scan returns both a non-empty ISSUE
     * field and a non-empty PERIOD field.
     */
    private String issuingAuthority;
    private String realNameAuthTime;
    /**
     * A single engine instance is started in initOcrEngine, reconfigured before every capture, and
     * handed to WOcrActivity inside the intent.
     */
    private TRECAPI ocrApi = new TRECAPIImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth_entry;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // The engine is started once here so that every capture can reuse it; a start failure only
        // shows a toast and does not disable the card images.
        initOcrEngine();
        // Started early so coordinates are likely ready by submit time; submission does not wait
        // for them.
        requestLocation();
    }

    /**
     * Both card images open the scanner for their own side. The submit button calls
     * submitRealNameAuth, which repeats its own checks.
     */
    @OnClick({R.id.go_auth_idcard_bt, R.id.idcard_back_iv, R.id.idcard_front_iv}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idcard_front_iv:
                captureIdCard(PhotoSide.SideFront);
                new ScanTracker().track("2");
                break;
            case R.id.idcard_back_iv:
                captureIdCard(PhotoSide.SideBack);
                new ScanTracker().track("2");
                break;
            case R.id.go_auth_idcard_bt:
                submitRealNameAuth();
                break;
        }
    }

    @Override public void onRightClick() {

    }

    /**
     * Only result code 601 is handled, for request 1 (front) or 2 (back), the codes captureIdCard
     * assigns. Any other combination leaves path empty, so the method returns without touching
     * files or the button.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = "";
        // The bitmap is read once before branching, so the image view and the saved file get the
        // same image.
        Bitmap mBitmap = c.n;
        if (resultCode == 601 && requestCode == 1) {
            Bundle mBundle = data.getExtras();
            InfoCollection DATA = (InfoCollection) mBundle.getSerializable("info");
            mIdcardFrontIv.setImageBitmap(mBitmap);
            // A tag stored under the view's own id marks a finished capture; updateSubmitButton
            // reads it back and casts it to boolean.
            mIdcardFrontIv.setTag(R.id.idcard_front_iv, true);
            path = getImagePath("front.png");
            mIdcardInfoLayout.setVisibility(View.VISIBLE);
            mNameEt.setText(DATA.getFieldString(TFieldID.NAME));
            mNumberEt.setText(DATA.getFieldString(TFieldID.NUM));
            nation = DATA.getFieldString(TFieldID.FOLK);
            // The head image is saved inside this branch rather than in the shared tail because
            // only the front capture produces it.
            Bitmap headBitmap = c.o;
            String headPath = getImagePath("head.png");
            File headFile = new File(headPath);
            if (headFile.exists()) {
                headFile.delete();
            }
            BitmapUtils.saveBitmap(headBitmap, headPath);
        } else if (resultCode == 601 && requestCode == 2) {
            Bundle mBundle = data.getExtras();
            InfoCollection DATA = (InfoCollection) mBundle.getSerializable("info");
            String authority = DATA.getFieldString(TFieldID.ISSUE);
            String period = DATA.getFieldString(TFieldID.PERIOD);
            // A back scan that lacks either field is rejected: the toast shows, and the earlier
            // back image, tag and fields stay as they were.
            if (TextUtils.isEmpty(authority) || TextUtils.isEmpty(period)) {
                ToastUtils.showToast(this, R.string.error_idcard_back);
                return;
            }
            issuingAuthority = authority;
            realNameAuthTime = period;
            mIdcardBackIv.setImageBitmap(mBitmap);
            mIdcardBackIv.setTag(R.id.idcard_back_iv, true);
            path = getImagePath("back.png");
        }
        // path is set only by a successful branch, so cancelled or unrelated results stop here.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File f = new File(path);
        // The old file is deleted first, so if the save then fails, no earlier capture remains for
        // submitRealNameAuth to pick up.
        if (f.exists()) {
            f.delete();
        }
        BitmapUtils.saveBitmap(mBitmap, path);
        c.n = null;
        // Re-run after every accepted capture; it enables the button only when both sides are done
        // and both text fields are non-empty.
        updateSubmitButton();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    /**
     * Resolves a bare file name inside the app's internal files directory, for example "back.png"
     * becomes <filesDir>/back.png. The fixed names front.png, back.png and head.png are what link
     * the capture step to the submit step.
     */
    private String getImagePath(String fileName) {
        String path = getFilesDir().getAbsolutePath() + "/";
        path = path + fileName;
        return path;
    }

    /**
     * Front side or back side.
     *
     * @see PhotoSide
     */
    private void captureIdCard(final PhotoSide side) {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // RxPermissions emits one Boolean for this combined request, true only when camera and
        // storage are both granted; any denial leads to the settings dialog.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // 已经获取权限
                    if ((RomChecker.isCustomRom() && CameraChecker.isCameraUsable()) || !RomChecker.isCustomRom()) {
                        // Reached on any ROM where RomChecker.isCustomRom is false; when it is
                        // true, CameraChecker.isCameraUsable must also pass, otherwise the same
                        // dialog as for a denied permission appears.
                        Intent intent = new Intent(getApplicationContext(), WOcrActivity.class);
                        TengineID engineIDCard = TengineID.TIDCARD2;
                        // 设置识别模型
                        ocrApi.TR_SetParam(TParam.T_SET_RECMODE, 1);
                        // 设置屏蔽复印件模式
                        ocrApi.TR_SetParam(TParam.T_SET_CHECKCOPY_MODE, 1);
                        // 设置调用帐户
                        ocrApi.TR_SetParamString(TParam.T_SET_PER_CALL_ACCOUNT, "YOUR_ACCOUNT");
                        // 设置调用密码
                        ocrApi.TR_SetParamString(TParam.T_SET_PER_CALL_PASSWORD, "YOUR_PASSWORD");
                        // Defaults to the back side (2). The front side switches to 1 and also
                        // sets T_SET_HEADIMG, whose extra bitmap onActivityResult saves as
                        // head.png.
                        int requestCode = 2;
                        if (side == PhotoSide.SideFront) {
                            requestCode = 1;
                            ocrApi.TR_SetParam(TParam.T_SET_HEADIMG, 1);
                            intent.putExtra("show_idcard_front", true);
                            intent.putExtra("show_idcard_front_head_icon", true);
                        } else {
                            intent.putExtra("show_idcard_back_country_icon", true);
                            intent.putExtra("show_idcard_back", true);
                        }
                        ocrApi.TR_SetSupportEngine(engineIDCard);
                        intent.putExtra(TengineID.class.getSimpleName(), engineIDCard);
                        // The configured engine travels to WOcrActivity inside the intent, so
                        // every parameter must be set before this point.
                        intent.putExtra(TRECAPI.class.getSimpleName(), ocrApi);
                        intent.putExtra("MODE", 1);
                        startActivityForResult(intent, requestCode);
                    } else {
                        showCameraPermissionDialog();
                    }
                } else {
                    // 未获取权限
                    showCameraPermissionDialog();
                }
            }
        });
    }

    /**
     * Both buttons finish this activity, and setCancelable(false) blocks dismissing the dialog
     * with back, so the flow always ends here; the positive button opens the permission settings
     * screen first.
     */
    private void showCameraPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.no_camera_permission);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.go_to_set), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                PermissionSettings.open(RealNameAuthEntryActivity.this);
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    private void updateSubmitButton() {
        // Tags stay null until a capture succeeds, hence the null checks before the boolean casts.
        // For example, with the front done and the back not yet scanned, tag2 is null and the
        // button stays disabled.
        Object tag1 = mIdcardFrontIv.getTag(R.id.idcard_front_iv);
        Object tag2 = mIdcardBackIv.getTag(R.id.idcard_back_iv);
        if (tag1 != null && tag2 != null) {
            if ((boolean) tag1 && (boolean) tag2 && mNameEt.getText().length() > 0 && mNumberEt.getText().length() > 0) {
                mGoAuthIdcardBt.setEnabled(true);
            } else {
                mGoAuthIdcardBt.setEnabled(false);
            }
        } else {
            mGoAuthIdcardBt.setEnabled(false);
        }
    }

    /**
     * Chooses the request code and the scanner overlay extras in captureIdCard.
     */
    enum PhotoSide {
        SideFront, SideBack
    }

    /**
     * Starts the engine with its time key. Timeout and failure show the same toast, and any other
     * status is treated as ready.
     */
    private void initOcrEngine() {
        String timeKey = ocrApi.TR_GetEngineTimeKey();
        TStatus status = ocrApi.TR_StartUP(this, timeKey);
        if (status == TStatus.TR_TIME_OUT) {
            ToastUtils.showToast(this, "身份证识别暂不能使用，请联系客服");
        } else if (status == TStatus.TR_FAIL) {
            ToastUtils.showToast(this, "身份证识别暂不能使用，请联系客服");
        }
    }

    /**
     * 请求定位信息
     */
    private void requestLocation() {
        // Cached coordinates are copied into the fields first; a one-shot location request starts
        // only when either cached value is empty.
        String longitude1 = LocationCache.getInstance().getLocation("longitude");
        String latitude1 = LocationCache.getInstance().getLocation("latitude");
        longitude = longitude1;
        latitude = latitude1;
        if (!TextUtils.isEmpty(longitude1) && !TextUtils.isEmpty(latitude1)) {
            return;
        }

        final LocationManager locationManager = new LocationManager(this);
        locationManager.setLocationListener(new LocationManager.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // Stored as strings to match the cached form; updates stop after this first fix.
                longitude = String.valueOf(aMapLocation.getLongitude());
                latitude = String.valueOf(aMapLocation.getLatitude());
                locationManager.stopLocation();
            }

            @Override
            public void onLocationFailed() {
                // On failure the fields keep the cached values, which may be empty or null.
                locationManager.stopLocation();
            }
        });
        locationManager.startLocation();
    }

    /**
     * 提交实名认证
     */
    private void submitRealNameAuth() {
        // Everything is rechecked here because the button state is recomputed only after a
        // capture, not when the text fields are edited.
        String name = mNameEt.getText().toString();
        String number = mNumberEt.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            ToastUtils.showToast(this, R.string.retry_upload_front_img);
            return;
        }

        String frontImgPath = getImagePath("front.png");
        File frontImg = new File(frontImgPath);
        String headImgPath = getImagePath("head.png");
        File headImg = new File(headImgPath);
        // A missing front file or head file gives the same front-image toast, since both come from
        // the front scan.
        if (!frontImg.exists() || !headImg.exists()) {
            ToastUtils.showToast(this, R.string.retry_upload_front_img);
            return;
        }

        String backImgPath = getImagePath("back.png");
        File backImg = new File(backImgPath);
        if (!backImg.exists()) {
            ToastUtils.showToast(this, R.string.retry_upload_back_img);
            return;
        }

        // The progress HUD cannot be cancelled, so it stays up until one of the three callbacks
        // below dismisses it.
        final KProgressHUD progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false).show();

        Api_CUSER_A5_realNameAuth_xmheshu_Request requestJson =
                new Api_CUSER_A5_realNameAuth_xmheshu_Request();
        // Name and number are read from the editable fields, so any correction the user made after
        // the OCR fill is what the server receives.
        requestJson.setIdcard_name(mNameEt.getText().toString());
        requestJson.setIdcard_number(mNumberEt.getText().toString());
        requestJson.setLatitude(latitude);
        requestJson.setLongitude(longitude);
        requestJson.setIssuingAuthority(issuingAuthority);
        requestJson.setRealnameauthtime(realNameAuthTime);
        requestJson.setNation(nation);

        String requestJsonStr = requestJson.toJson();

        // The JSON goes in a form part named requestjson, built with an explicit header so that
        // the part can carry a JSON content type.
        Headers requestJsonHeaders =
                new Headers.Builder().add("Content-Disposition", "form-data; name=\"requestjson\"")
                        .build();
        RequestBody requestJsonBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        requestJsonStr);
        // Each image part keeps its file name; for example, front.png is sent under the
        // idcardfrontscan field.
        MultipartBody multipartBody =
                new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addPart(requestJsonHeaders, requestJsonBody)
                        .addFormDataPart("idcardfrontscan",
                                frontImg.getName(),
                                RequestBody.create(MediaType.parse("image/png"), frontImg))
                        .addFormDataPart("idnegativescan",
                                backImg.getName(),
                                RequestBody.create(MediaType.parse("image/png"), backImg))
                        .addFormDataPart("photo",
                                headImg.getName(),
                                RequestBody.create(MediaType.parse("image/png"), headImg))

                        .build();
        // bindToLifecycle ties the call to this activity's lifecycle. The request runs on the io
        // scheduler, and results return on the main thread, where the views and the HUD are
        // touched.
        ApiProvider.getMainApi()
                .realNameAuth(multipartBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<RealNameAuthStep2Response>>(this) {

                    @Override
                    public void onSuccess(ApiBaseResponse<RealNameAuthStep2Response> response) {
                        progressHud.dismiss();
                        // Only the first entry of the page list is read. Only retcode "1" takes
                        // the success path; any other code shows the server's message and keeps
                        // the screen open.
                        RealNameAuthStep2Response realNameAuthStep2Response = response.getPageList().get(0);
                        if ("1".equals(realNameAuthStep2Response.getRetcode())) {

                            User user = realNameAuthStep2Response.getUserInfo();
                            // The user is saved before the broadcast, so anything that reacts to
                            // ACTION_AUTHED by reading UserPreferences sees the new user.
                            UserPreferences.getInstance(RealNameAuthEntryActivity.this).saveUser(user);

                            Intent intent = new Intent();
                            intent.setAction(AuthCompleteReceiver.ACTION_AUTHED);
                            LocalBroadcastManager.getInstance(RealNameAuthEntryActivity.this).sendBroadcast(intent);

                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(RealNameAuthEntryActivity.this, realNameAuthStep2Response.getMessage());
                        }

                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<RealNameAuthStep2Response> response) {
                        // Each failure path calls the base handler first and then dismisses the
                        // HUD, so no path leaves the spinner showing.
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                    }
                });
    }
}
