/*
 * Shows a payment-failure message from the "notice" extra and closes when the completion button is
 * pressed. For the payment-timeout message the notice title is hidden, so only the content line
 * shows. When the screen is started through startWithWyPay with true, destroying it while
 * finishing hands a failure status to WYPayEntryActivity.
 */
package com.jf.woyo.ui.activity.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.woyo.R;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.woyopay.PayResultText;
import com.jf.woyo.woyopay.WYPayEntryActivity;

public class OrderFailActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView titleView;
    @BindView(R.id.complishBt)
    Button complishBt;

    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;

    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_fail;
    }

    /**
     * Leaves "is_wy_pay" unset, so onDestroy delivers nothing for screens opened this way.
     */
    public static void startWithNotice(Activity activity, String notice) {
        Intent intent = new Intent(activity, OrderFailActivity.class);
        intent.putExtra("notice", notice);
        activity.startActivity(intent);
    }

    /**
     * Passing true makes onDestroy send the failure status once the screen finishes.
     */
    public static void startWithWyPay(Activity activity, String notice, boolean wyPay) {
        Intent intent = new Intent(activity, OrderFailActivity.class);
        intent.putExtra("notice", notice);
        intent.putExtra("is_wy_pay", wyPay);
        activity.startActivity(intent);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        titleView.setTitleClickListener(this);

        if (getIntent() != null) {
            // 支付超时时隐藏标题
            String noticeTxt = getIntent().getStringExtra("notice");

            // The message is compared by content with the localized timeout string; any other
            // message, null included, keeps the title visible.
            if (getString(R.string.payment_timeout).equals(noticeTxt)) {
                tvNoticeTitle.setVisibility(View.GONE);
                tvNoticeContent.setText(noticeTxt);
            } else {
                tvNoticeContent.setText(noticeTxt);
            }
        }
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }


    /**
     * Only closes the screen; any pay result is sent later from onDestroy.
     */
    @OnClick(R.id.complishBt)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Reported from onDestroy, so the result is sent however the screen closes: title back,
        // completion button or system finish, but not a configuration change. This screen sends
        // status "1"; OrderSuccessActivity sends "0".
        if (isFinishing() && getIntent() != null && getIntent().getBooleanExtra("is_wy_pay", false)) {
            WYPayEntryActivity.startDeliverResult(this, "1", PayResultText.getResultText("1"), true);
        }

        // super.onDestroy runs last, so the activity can still serve as the Context for
        // startDeliverResult.
        super.onDestroy();
    }
}
