/*
 * Shows a summary of a completed payment from Intent extras: the amount, the installment text, the
 * card name and the store name. It also lets the user open a detail screen for the transaction.
 * setup formats the amount and the installment text through string resources and keeps "sid" and
 * "subject" for later. A tap on the detail link parses sid as an int and picks the detail activity
 * from the subject code. When the screen is launched with startWithWyPay and true, it sends a
 * success status to WYPayEntryActivity when it is destroyed while finishing.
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
import com.jf.woyo.ui.activity.home.ConsumptionInfoActivity;
import com.jf.woyo.ui.activity.home.CreditToInstallmentRecordDetailActivity;
import com.jf.woyo.ui.activity.home.InstallmentRecordDetailActivity;
import com.jf.woyo.ui.activity.home.RepaymentInfoActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.woyopay.PayResultText;
import com.jf.woyo.woyopay.WYPayEntryActivity;

public class OrderSuccessActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView titleView;
    @BindView(R.id.tv_amount)
    TextView totalCostTv;
    @BindView(R.id.tv_card_name)
    TextView cardNameTv;
    @BindView(R.id.tv_shop_name)
    TextView shopNameTv;
    @BindView(R.id.tv_installment_info)
    TextView tvInstallmentInfo;

    /**
     * Transaction id kept as text. It is parsed to an int only when the detail link is tapped, so
     * a bad value is caught there and not at startup.
     */
    private String sid;

    /**
     * Subject code that decides which detail screen the link opens; a code not listed only logs.
     */
    private String subject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_success;
    }

    /**
     * Without "is_wy_pay" the screen never reports to WYPayEntryActivity when it closes.
     */
    public static void start(Activity activity, String amount, String term, String cardName,
                             String storeName, String sid, String subject) {
        Intent intent = new Intent(activity, OrderSuccessActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("installment_info", term);
        intent.putExtra("card_info", cardName);
        intent.putExtra("store_info", storeName);
        intent.putExtra("sid", sid);
        intent.putExtra("subject", subject);
        activity.startActivity(intent);
    }

    public static void startWithWyPay(Activity activity, String amount, String term, String cardName,
                                      String storeName, String sid, String subject, boolean wyPay) {
        Intent intent = new Intent(activity, OrderSuccessActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("installment_info", term);
        intent.putExtra("card_info", cardName);
        intent.putExtra("store_info", storeName);
        intent.putExtra("sid", sid);
        intent.putExtra("subject", subject);
        intent.putExtra("is_wy_pay", wyPay);
        activity.startActivity(intent);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        titleView.setTitleClickListener(this);

        if (getIntent() != null) {
            // The amount goes into the yuan resource template; for example "12.50" is filled into
            // it as is, with no parsing.
            String amountTxt = getString(R.string.text_with_yuan_prefix, getIntent().getStringExtra("amount"));
            totalCostTv.setText(amountTxt);
            // Empty or missing installment info leaves the installment line untouched; only a
            // non-empty term gets the suffix template.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("installment_info"))) {
                // 拼接文案
                tvInstallmentInfo.setText(
                        getString(R.string.text_bill_installment_suffix, getIntent().getStringExtra("installment_info")));
            }
            cardNameTv.setText(getIntent().getStringExtra("card_info"));
            shopNameTv.setText(getIntent().getStringExtra("store_info"));

            sid = getIntent().getStringExtra("sid");
            subject = getIntent().getStringExtra("subject");
        }
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @OnClick({R.id.complishBt, R.id.tv_transaction_detail})
    public void onViewClicked(View view) {
        // Both clickable views share this handler, told apart by view id.
        if (view.getId() == R.id.tv_transaction_detail) {
            try {
                // Parsing comes first, so a null or non-numeric sid skips every branch and is only
                // logged. For example sid "1024" yields 1024, which is passed to the chosen
                // screen.
                int id = Integer.parseInt(sid);

                // Every detail screen gets the same numeric id; only the subject string picks
                // which one. Matching is exact, so "005" alone matches nothing and falls through
                // to the log.
                if ("101".equals(subject) || "001".equals(subject) || "002".equals(subject) || "021".equals(subject) ||
                        "103".equals(subject) || "104".equals(subject) || "003".equals(subject) || "004".equals(subject)) {
                    // 跳转到消费详情
                    ConsumptionInfoActivity.start(this, id);
                } else if ("102".equals(subject) || "005b".equals(subject)) {
                    // 进入分期详情
                    InstallmentRecordDetailActivity.start(this, id);
                } else if ("005a".equals(subject)) {
                    // 进入转分期详情
                    CreditToInstallmentRecordDetailActivity.start(this, id);
                } else if ("006a".equals(subject) || "006b".equals(subject) || "016".equals(subject)) {
                    // 进入还款详情
                    RepaymentInfoActivity.start(this, id);
                } else {
                    Logger.logError("unknown subject");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Logger.logError("数据格式异常--" + e.getMessage());
            }
        } else if (view.getId() == R.id.complishBt) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && getIntent() != null && getIntent().getBooleanExtra("is_wy_pay", false)) {
            // Sent from onDestroy with status "0", so the success result goes back however this
            // screen is closed; a destroy for a configuration change sends nothing.
            WYPayEntryActivity.startDeliverResult(this, "0", PayResultText.getResultText("0"), true);
        }

        super.onDestroy();
    }
}
