/*
 * Shows the logged-in user's account id, real-name state and formatted phone number, and routes
 * row clicks into flows for login password, pay password, phone change and real-name auth.
 * Multi-step flows are chained through request codes: each screen is started with a code, and
 * onActivityResult starts the next step only when that code comes back with RESULT_OK. The user is
 * loaded once in setup. A phone change updates that user object, the screen and the stored
 * preference.
 */
package com.jf.woyo.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.auth.RealNameAuthStateActivity;
import com.jf.woyo.ui.activity.auth.VerifyBankcardAndIdcardActivity;
import com.jf.woyo.ui.activity.entry.CodeActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.PhoneFormatter;
import com.jf.woyo.util.UserAuthChecker;
import com.jf.woyo.util.UserPreferences;

public class AccountSecurityActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {


    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.username_tv)
    TextView mUsernameTv;
    @BindView(R.id.realname_auth_state_tv)
    TextView mRealnameAuthStateTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.set_pay_psd_tv)
    TextView mSetPayPsdTv;
    @BindView(R.id.modify_pay_password_layout)
    View mModifyPayPsdLayout;

    /**
     * Loaded in setup and read by the click handler and onActivityResult, so those rely on setup
     * having run.
     */
    private User user;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountSecurityActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);

        user = UserPreferences.getInstance(this).loadUser();
        mUsernameTv.setText(user.getAid());


        UserAuthChecker userAuthChecker = new UserAuthChecker(user);
        mRealnameAuthStateTv.setText(userAuthChecker.isRealNameAuthed() ? R.string.real_name_authed : R.string.real_name_unauth);
        // The modify-pay-password row is shown only when the user is both real-name authenticated
        // and already has a pay password.
        if(userAuthChecker.isRealNameAuthed()&&userAuthChecker.hasPayPassword()){
            mModifyPayPsdLayout.setVisibility(View.VISIBLE);
        }else{
            mModifyPayPsdLayout.setVisibility(View.GONE);
        }

        mPhoneTv.setText(PhoneFormatter.format(user.getRegphonenumber()));
    }


    @OnClick({R.id.modify_login_password_layout, R.id.go_auth_layout, R.id.modify_pay_password_layout, R.id.modify_phone_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_login_password_layout:
                // The numbers passed here (3, 4 and 1) are the same values onActivityResult
                // branches on for the login password, pay password and phone flows.
                CodeActivity.start(this, user.getRegphonenumber(), 3);
                break;
            case R.id.go_auth_layout:
                //实名认证模块
                RealNameAuthStateActivity.start(this);
                break;
            case R.id.modify_pay_password_layout:
                CodeActivity.start(this, user.getRegphonenumber(), 4);
                break;
            case R.id.modify_phone_layout:
                CodeActivity.start(this, user.getRegphonenumber(), 1);
                break;
        }
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Phone flow: code 1 means the old phone was verified and starts new-phone verification
        // with code 2. Code 2 returns the new number. Results other than RESULT_OK are ignored.
        if(requestCode==1&&resultCode== Activity.RESULT_OK){    //原手机获取验证码
            VerifyNewPhoneActivity.start(this, 2);
        }else if(requestCode==2&&resultCode==Activity.RESULT_OK){   //新手机验证
            // This extra key must match the one the new-phone screen puts; if it is absent the
            // number is null.
            String newPhone = data.getStringExtra("com.jf.pinecone.ui.activity.me.VerifyNewPhoneActivity.newphone");
            user.setRegphonenumber(newPhone);
            mPhoneTv.setText(PhoneFormatter.format(newPhone));
            // The in-memory user, the displayed text and the stored "regphonenumber" preference
            // are all updated, so they stay consistent.
            UserPreferences.getInstance(this).putString("regphonenumber", newPhone);
        }else if(requestCode==3&&resultCode==Activity.RESULT_OK){
            // Login password flow: the verification code returned under this key is passed with
            // the phone number to the change-login-password screen.
            String code = data.getStringExtra("com.jf.pinecone.ui.activity.entry.CodeActivity.code");
            ChangeLoginPsdActivity.start(this, user.getRegphonenumber(), code);
        }else if(requestCode==4&&resultCode==Activity.RESULT_OK){
            // Pay password flow: 4 leads to card and ID verification with 6, then 6 leads to the
            // change-pay-password screen with 5, and 5 does nothing.
            VerifyBankcardAndIdcardActivity.start(this, 6);
        }else if(requestCode==5&&resultCode==Activity.RESULT_OK){

        }else if(requestCode==6&&resultCode==Activity.RESULT_OK){
            ChangePayPsdActivity.startForResult(this, 5);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }


}
