/*
 * A settings screen whose bound action is the logout confirmation. The logout button opens a
 * PineConeDialog: its positive button only dismisses it, while its negative button clears stored
 * preferences, calls MainActivity.sendLoggingStateWithoutExit with false and finishes the screen.
 * The dialog is kept in a field so that onDestroy can dismiss it if it is still attached.
 */
package com.jf.woyo.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.UserPreferences;

public class SettingActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    /**
     * Replaced on each logout click, and dismissed and nulled in onDestroy.
     */
    private PineConeDialog logoutDialog;

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.msg_cb)
    CheckBox mMsgCb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog from staying attached to a window that belongs to a
        // destroyed activity.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    public static void start(Activity context, int requestCode) {
        // Uses startActivityForResult, so the caller receives onActivityResult under requestCode.
        final Intent i = new Intent(context, SettingActivity.class);
        context.startActivityForResult(i, requestCode);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.login_out_bt)
    public void onViewClicked() {
        // A new dialog is built on every click and overwrites the field.
        logoutDialog = new PineConeDialog.Builder(this)
                .setTitleRes(R.string.sure_login_out)
                .setPositiveTextRes(R.string.think_again)
                .setPositiveListener(new PineConeDialog.PositiveClickListener() {
                    @Override
                    public void onClick(PineConeDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setNegativeTextRes(R.string.exit)
                .setNegativeListener(new PineConeDialog.NegativeClickListener() {
                    @Override
                    public void onClick(PineConeDialog dialog) {
                        // Preferences are cleared before the MainActivity call, and then the
                        // screen finishes.
                        UserPreferences.getInstance(SettingActivity.this).clear2();
                        MainActivity.sendLoggingStateWithoutExit(SettingActivity.this,false);
                        finish();
                    }
                })
                .create();
        logoutDialog.show();
    }
}
