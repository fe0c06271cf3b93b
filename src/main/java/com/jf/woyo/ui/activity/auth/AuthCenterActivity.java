/*
 * Shows the user's contact and phone authorization status and lets them open the screen that
 * renews either one. setup wires the title listener, builds a loading dialog and sends the same
 * status request used by the advanced-auth flow, here with no fields set. On success the dialog is
 * dismissed and the first pageList entry drives showAuthState, which sets each row's check icon,
 * status text, colour, expiry date and hint. Tapping a row launches contact editing or phone
 * authorization and closes this screen.
 */
package com.jf.woyo.ui.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.dialog.LoadingDialog;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.PhoneAndContactAuthInfo;
import com.jf.woyo.model.request.Api_CUSER_A5_PhoneOrLinkManAuth_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.card.ContactEditActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

/**
 * 授权中心文件
 * 提供手机授权和联系人授权管理
 */
public class AuthCenterActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    /**
     * These fields are filled by AuthCenterActivity_ViewBinding from the layout returned by
     * getLayoutId; a missing id makes binding throw.
     */
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.rl_contact_auth_item)
    RelativeLayout mContactAuthItem;
    @BindView(R.id.rl_phone_auth_item)
    RelativeLayout mPhoneAuthItem;

    @BindView(R.id.iv_contact_authorized)
    ImageView mContactAuthorized;
    @BindView(R.id.iv_phone_authorized)
    ImageView mPhoneAuthorized;

    @BindView(R.id.tv_contact_auth_state)
    TextView mContactAuthState;
    @BindView(R.id.tv_phone_auth_state)
    TextView mPhoneAuthState;

    @BindView(R.id.tv_contact_auth_notice)
    TextView mContactAuthNotice;
    @BindView(R.id.tv_phone_auth_notice)
    TextView mPhoneAuthNotice;
    @BindView(R.id.tv_contact_auth_expire_date)
    TextView mContactAuthExpiration;
    @BindView(R.id.tv_phone_auth_expire_date)
    TextView mPhoneAuthExpiration;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_center;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, AuthCenterActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // initDialog must run before requestAuthInfo, which shows the dialog at once.
        initDialog();
        requestAuthInfo();
    }

    private void initDialog() {
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        // A back press cancels the dialog, but unlike the advanced-auth flow no dismiss listener
        // is set, so this screen stays open.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 请求授权信息
     */
    private void requestAuthInfo(){
        loadingDialog.show();
        Api_CUSER_A5_PhoneOrLinkManAuth_Request request = new Api_CUSER_A5_PhoneOrLinkManAuth_Request();
        ApiProvider.getMainApi().phoneOrLinkManAuth(request.toJson())
                .compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<PhoneAndContactAuthInfo>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<PhoneAndContactAuthInfo> response) {
                        // Dismissed before the page list is checked, so the dialog closes on both
                        // filled and empty responses.
                        loadingDialog.dismiss();
                        // Only the first entry is used; on an empty list the rows are left
                        // untouched and a server-error toast is shown.
                        if (response.getPageList().size()>0){
                            PhoneAndContactAuthInfo result = response.getPageList().get(0);
                            showAuthState(result);
                        } else {
                            ToastUtils.showToast(AuthCenterActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse apiBaseResponse) {
                        loadingDialog.dismiss();
                        super.handleFailure(apiBaseResponse);
                    }
                });
    }

    /**
     * 根据授权信息显示授权状态
     * @param result
     * 0：未授权 1：已授权（正常） 2：已授权（过期）
     */

    private void showAuthState(PhoneAndContactAuthInfo result){
        // The contact item is made visible and filled in here; the phone item is filled in the
        // same way by showPhoneAuthState.
        mContactAuthItem.setVisibility(View.VISIBLE);
        // Phone state is applied first; the contact branches below do not depend on it.
        showPhoneAuthState(result);
        // "0" hides the check icon and expiry date, "1" shows them with green text, and any other
        // value, "2" or null alike, takes the red expired branch. Example: linkManAuth "2" shows
        // authorization_expired, the expiry date and the expired hint.
        if ("0".equals(result.getLinkManAuth())){
            //未授权
            mContactAuthorized.setVisibility(View.GONE);
            mContactAuthState.setText(getString(R.string.not_authorized));
            mContactAuthState.setTextColor(getResources().getColor(R.color.close_text_color));
            mContactAuthExpiration.setVisibility(View.GONE);
            mContactAuthNotice.setText(getString(R.string.click_to_authorize_contact));
        }else if ("1".equals(result.getLinkManAuth())){
            //授权正常
            mContactAuthorized.setVisibility(View.VISIBLE);
            mContactAuthState.setText(R.string.authorized);
            mContactAuthState.setTextColor(getResources().getColor(R.color.primary_green));
            mContactAuthExpiration.setVisibility(View.VISIBLE);
            // The expiry date returned by the server is the format argument of
            // text_with_expire_date_prefix.
            mContactAuthExpiration.setText(getString(R.string.text_with_expire_date_prefix,result.getLinkManExpireDate()));
            mContactAuthNotice.setText(R.string.your_contact_authorized);
        }else {
            //授权过期
            mContactAuthorized.setVisibility(View.VISIBLE);
            mContactAuthState.setText(R.string.authorization_expired);
            mContactAuthState.setTextColor(getResources().getColor(R.color.primary_red));
            mContactAuthExpiration.setVisibility(View.VISIBLE);
            mContactAuthExpiration.setText(getString(R.string.text_with_expire_date_prefix,result.getLinkManExpireDate()));
            mContactAuthNotice.setText(R.string.your_contact_authorization_expired);
        }
    }

    /**
     * 手机授权状态，与通讯录授权相同：0 未授权，1 已授权（正常），其余为已过期
     */
    private void showPhoneAuthState(PhoneAndContactAuthInfo result){
        if ("0".equals(result.getPhoneAuth())){
            mPhoneAuthorized.setVisibility(View.GONE);
            mPhoneAuthState.setText(getString(R.string.not_authorized));
            mPhoneAuthState.setTextColor(getResources().getColor(R.color.close_text_color));
            mPhoneAuthExpiration.setVisibility(View.GONE);
            mPhoneAuthNotice.setText(getString(R.string.click_to_authorize_phone));
        }else {
            // Folds the authorized and expired cases into one branch, with valid choosing each
            // resource. Example: phoneAuth "2" makes valid false, giving red authorization_expired
            // text and the your_phone_authorization_expired hint, while the expiry date is still
            // shown.
            boolean valid = "1".equals(result.getPhoneAuth());
            mPhoneAuthorized.setVisibility(View.VISIBLE);
            mPhoneAuthState.setText(valid ? R.string.authorized : R.string.authorization_expired);
            mPhoneAuthState.setTextColor(getResources().getColor(valid ? R.color.primary_green : R.color.primary_red));
            mPhoneAuthExpiration.setVisibility(View.VISIBLE);
            mPhoneAuthExpiration.setText(getString(R.string.text_with_expire_date_prefix,result.getPhoneExpireDate()));
            mPhoneAuthNotice.setText(valid ? R.string.your_phone_authorized : R.string.your_phone_authorization_expired);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    /**
     * Both rows share this handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_contact_auth_item,R.id.rl_phone_auth_item})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.rl_contact_auth_item:
                // 髙级认证-联系人编辑
                ContactEditActivity.launch(this);
                // This screen closes after launching, so going back from the editor does not
                // return here. Opening it again fetches fresh status.
                finish();
                break;
            case R.id.rl_phone_auth_item:
                // 高级认证-手机授权
                PhoneAuthActivity.start(this);
                finish();
                break;
        }
    }
}
