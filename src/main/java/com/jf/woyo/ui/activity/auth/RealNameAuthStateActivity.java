/*
 * Shows whether the stored user has passed real-name verification, read once from UserPreferences
 * when the screen is set up. A verified user sees the name and ID number with most characters
 * masked, while an unverified user sees only the unverified message.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.util.UserAuthChecker;
import com.jf.woyo.util.UserPreferences;

/**
 * 实名认证状态
 */
public class RealNameAuthStateActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RealNameAuthStateActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.auth_state_iv) ImageView mAuthStateIv;
    @BindView(R.id.name_tv) TextView mNameTv;
    @BindView(R.id.number_tv) TextView mNumTv;
    @BindView(R.id.unauth_tv) TextView mUnauthTv;
    @BindView(R.id.title_view) DefaultTitleView mTitleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_authstate;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        User user = UserPreferences.getInstance(this).loadUser();
        UserAuthChecker userAuthChecker = new UserAuthChecker(user);
        boolean isAuthed = userAuthChecker.isRealNameAuthed();
        if (isAuthed) {
            mAuthStateIv.setImageResource(R.drawable.ic_authed);
            mUnauthTv.setVisibility(View.GONE);
            mNameTv.setVisibility(View.VISIBLE);
            mNumTv.setVisibility(View.VISIBLE);
            String name = user.getName();
            String number = user.getIdCard();
            // The first character of the name is replaced by one star; for example, "ABC" becomes
            // "*BC".
            name = "*" + name.substring(1, name.length());
            StringBuilder sb = new StringBuilder();
            // Keeps the first three and the last three characters of the number and stars the
            // rest, so "123456789" becomes "123***789"; a number of six characters or fewer is
            // shown unchanged.
            for (int i = 0; i < number.length(); i++) {
                if (i >= 3 && i < number.length() - 3) {
                    sb.append("*");
                } else {
                    sb.append(number.charAt(i));
                }
            }
            number = sb.toString();
            mNameTv.setText(name);
            mNumTv.setText(number);
        } else {
            mAuthStateIv.setImageResource(R.drawable.ic_unauthed);
            mUnauthTv.setVisibility(View.VISIBLE);
            mNameTv.setVisibility(View.GONE);
            mNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * This activity responds to checkMissingPermissions only by closing itself.
     */
    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override public void onRightClick() {

    }
}
