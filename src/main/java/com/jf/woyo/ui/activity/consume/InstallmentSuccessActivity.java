/*
 * Shows the result of a successful installment and lets the user finish or open the record's
 * detail. setup fills the amount, installment info and card name from the launch extras and keeps
 * sid for the detail screen. Finishing and the missing-permission path both go through
 * returnSuccess, which returns RESULT_OK with is_installment_success set to true, the same key the
 * failure screen sets to false.
 */
package com.jf.woyo.ui.activity.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.home.CreditToInstallmentRecordDetailActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

public class InstallmentSuccessActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_installment_info)
    TextView mTvInstallmentInfo;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;

    /**
     * Kept as text from the extras and parsed only when the detail button is tapped.
     */
    private String sid;

    @OnClick({R.id.tv_complete, R.id.tv_check_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                returnSuccess();
                break;
            case R.id.tv_check_detail:
                try {
                    // A sid that is not a whole number, for example "12a", is logged and no detail
                    // screen opens.
                    CreditToInstallmentRecordDetailActivity.start(this, Integer.parseInt(sid));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Logger.logError("数据格式异常：" + e.getMessage());
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_installment_success;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        if (getIntent() != null) {
            // The amount always gets the yuan prefix. The installment info line is filled only
            // when that extra is non-empty, so otherwise it keeps its layout text.
            mTvAmount.setText(getString(R.string.text_with_yuan_prefix, getIntent().getStringExtra("amount")));
            if (!TextUtils.isEmpty(getIntent().getStringExtra("installment_info"))) {
                mTvInstallmentInfo.setText(getString(R.string.text_bill_installment_suffix, getIntent().getStringExtra("installment_info")));
            }
            mTvCardName.setText(getIntent().getStringExtra("card_info"));
            sid = getIntent().getStringExtra("sid");
        }
    }

    /**
     * Started for a result so the caller receives the success flag that returnSuccess sets.
     */
    public static void start(Activity activity, String amount, String installmentInfo, String cardInfo, String sid, int requestCode) {
        Intent intent = new Intent(activity, InstallmentSuccessActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("installment_info", installmentInfo);
        intent.putExtra("card_info", cardInfo);
        intent.putExtra("sid", sid);
        intent.putExtra(installmentInfo, installmentInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        returnSuccess();
    }

    private void returnSuccess() {
        Intent intent = new Intent();
        intent.putExtra("is_installment_success", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
