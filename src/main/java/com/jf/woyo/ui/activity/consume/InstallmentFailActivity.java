/*
 * Shows the installment failure result and returns to the caller that started it for a result. The
 * exit button and the missing-permission path both go through returnFailure, so the caller always
 * receives RESULT_OK with is_installment_success set to false. The caller must check that flag,
 * not the result code, to tell failure from success.
 */
package com.jf.woyo.ui.activity.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

public class InstallmentFailActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView titleView;

    @Override
    protected void setup(Bundle savedInstanceState) {
        titleView.setTitleClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_installment_fail;
    }

    /**
     * Uses startActivityForResult so the caller gets the outcome flag back with its own request
     * code.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, InstallmentFailActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        returnFailure();
    }

    @OnClick(R.id.tv_exit)
    public void onClick() {
        returnFailure();
    }

    private void returnFailure() {
        Intent intent = new Intent();
        intent.putExtra("is_installment_success", false);
        setResult(RESULT_OK, intent);
        finish();
    }
}
