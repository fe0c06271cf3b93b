/*
 * Shows a screen whose single button asks the server to create a member account. The caller starts
 * it for a result. If the first page entry of the reply carries retcode "1", the screen stores
 * "userAccount" as "1" in UserPreferences, returns RESULT_OK and finishes; otherwise it shows the
 * status message as a toast. A spinner covers the request and is dismissed on success, error or
 * failure.
 */
package com.jf.woyo.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.request.Api_CUSER_A5_CreateMember_Request;
import com.jf.woyo.model.response.BaseRetcodeResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ApplyAccountActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;

    /**
     * The screen is started for a result so the caller learns from RESULT_OK that the account was
     * created.
     */
    public static void start(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, ApplyAccountActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // This activity is registered for title clicks, and onRightClick ignores them.
        mTitleView.setTitleClickListener(this);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @OnClick(R.id.apply_account_bt)
    public void onViewClicked() {
        Api_CUSER_A5_CreateMember_Request request = new Api_CUSER_A5_CreateMember_Request();
        // The aid is filled from the request's own getLoginaid() value; no other input from the
        // screen goes into the request.
        request.setAid(request.getLoginaid());
        // The spinner can be cancelled by the user, but nothing here cancels the request when that
        // happens.
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        ApiProvider.getMainApi().createMember(request
                .toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeResponse> baseRetcodeApiBaseResponse) throws Exception {
                        progressHud.dismiss();
                        // An empty page list is treated the same as a non-"1" retcode, and the
                        // status message is shown.
                        if (baseRetcodeApiBaseResponse.getPageList().size() > 0) {
                            if ("1".equals(baseRetcodeApiBaseResponse.getPageList().get(0).getRetcode())) {
                                UserPreferences.getInstance(ApplyAccountActivity.this).putString("userAccount","1");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(ApplyAccountActivity.this, baseRetcodeApiBaseResponse.getStatus().getResultmssage());
                            }
                        } else {
                            ToastUtils.showToast(ApplyAccountActivity.this, baseRetcodeApiBaseResponse.getStatus().getResultmssage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first so the base observer's own error handling still
                        // happens, and then the spinner is dismissed so it does not stay on
                        // screen.
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeResponse> data) {
                        super.handleFailure(data);
                        progressHud.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen started with request code 1 that returns RESULT_OK also completes this
        // flow and passes RESULT_OK on to this screen's caller.
        if (requestCode == 1 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_account;
    }
}
