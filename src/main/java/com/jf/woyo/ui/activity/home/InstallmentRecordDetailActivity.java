/*
 * Shows one installment purchase record, found by the integer sid that start() stores in the
 * Intent. setup() hides the installment sections and then requests the detail. On success, only
 * the first element of the returned list is passed to showDetail(). showDetail() fills the order
 * summary, sets a fixed status icon and reveals the hidden sections. It then appends one inflated
 * row per repayment bill to the item container.
 */
package com.jf.woyo.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.lib.util.date.DateUtils;
import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.InstallmentDetail;
import com.jf.woyo.model.request.Api_ACCOUNT_PAYLOG_A5_PERIOD_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements the title listener so the title view can report clicks back here; the right-button
 * callback does nothing.
 */
public class InstallmentRecordDetailActivity extends BaseActivity
        implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.tv_total_consumption)
    TextView tvTotalConsumption;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R.id.tv_consumed_store)
    TextView tvConsumedStore;
    @BindView(R.id.tv_transaction_time)
    TextView tvTransactionTime;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.title_view)
    DefaultTitleView titleView;
    @BindView(R.id.tv_principle)
    TextView tvPrinciple;
    @BindView(R.id.tv_total_commission)
    TextView tvTotalCommission;
    @BindView(R.id.tv_total_repayment)
    TextView tvTotalRepayment;
    @BindView(R.id.ll_installment_info)
    LinearLayout llInstallmentInfo;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.ll_installment_item_container)
    LinearLayout llInstallmentItemContainer;
    @BindView(R.id.tv_title_total_consumption)
    TextView tvTitleTotalConsumption;
    @BindView(R.id.tv_title_card_name)
    TextView tvTitleCardName;
    @BindView(R.id.tv_title_consumed_store)
    TextView tvTitleConsumedStore;
    @BindView(R.id.tv_title_transaction_time)
    TextView tvTitleTransactionTime;
    @BindView(R.id.tv_title_refund_time)
    TextView mTvTitleRefundTime;

    @BindView(R.id.content_container)
    ScrollView content;

    @Override
    protected void setup(Bundle savedInstanceState) {
        titleView.setTitleClickListener(this);
        // Both sections stay hidden until showDetail() has a paylog, so a failed or empty reply
        // leaves only the summary area.
        llInstallmentInfo.setVisibility(View.GONE);
        llInstallmentItemContainer.setVisibility(View.GONE);
        Intent intent = getIntent();
        // If the extra is missing, -1 is used, and that value is sent as the sid.
        requestDetail(intent.getIntExtra("key_sid", -1));
    }

    public static void start(Context context, int sid) {
        Intent intent = new Intent(context, InstallmentRecordDetailActivity.class);
        intent.putExtra("key_sid", sid);
        context.startActivity(intent);
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_installment_record_detail;
    }

    @Override
    public void onRightClick() {

    }

    private void requestDetail(int sid) {
        Api_ACCOUNT_PAYLOG_A5_PERIOD_Request request = new Api_ACCOUNT_PAYLOG_A5_PERIOD_Request();
        request.setSid(String.valueOf(sid));
        Logger.logError("requestInstallmentRecordDetail sid is " + sid +
                "--login id  is " + request.getLoginaid()
        );
        // The request runs on the IO scheduler, its results arrive on the main thread, and
        // bindToLifecycle ends the subscription with this activity's lifecycle.
        ApiProvider.getMainApi().getInstallmentDetail(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<InstallmentDetail>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<InstallmentDetail> response) {
                        Logger.logError("requestInstallmentRecordDetail onSuccess");
                        // If the list is null or empty, nothing is drawn and no toast is shown; a
                        // toast appears only when the first element is null.
                        if (response.getPageList() != null && response.getPageList().size() > 0) {
                            InstallmentDetail detail = response.getPageList().get(0);
                            if (detail != null) {
                                showDetail(detail);
                            } else {
                                ToastUtils.showToast(InstallmentRecordDetailActivity.this,
                                        getString(R.string.server_error_return_empty));
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<InstallmentDetail> response) {
                        // Failure handling is left entirely to BaseResponseObserver.
                        super.handleFailure(response);
                    }
                });
    }

    /**
     * Without a paylog, the hidden sections stay hidden and the user gets the empty-data toast.
     */
    private void showDetail(InstallmentDetail detail) {
        if (detail.getPaylog() != null) {
            content.setVisibility(View.VISIBLE);
            InstallmentDetail.PaylogBean paylog = detail.getPaylog();
            paylog.getSubject();
            // The amount is passed straight to the yuan-suffix format, while the payment type is
            // always the fixed installment_payment string.
            tvTotalConsumption.setText(getString(R.string.text_with_yuan_suffix, paylog.getAmount()));
            tvOrderNumber.setText(paylog.getOrderNumber());
            String cardName = paylog.getCardtypename();
            tvCardName.setText(cardName);
            tvPaymentType.setText(getString(R.string.installment_payment));
            tvConsumedStore.setText(paylog.getShopName());
            tvTransactionTime.setText(DateUtils.format(paylog.getWtime(), "yyyy-MM-dd HH:mm:ss"));

            // This icon is set unconditionally, whatever state the paylog holds.
            ivState.setImageResource(R.drawable.ic_transaction_success);

            // These views are revealed only on this path, which pairs with their hiding in
            // setup().
            tvOrderInfo.setVisibility(View.VISIBLE);
            llInstallmentInfo.setVisibility(View.VISIBLE);
            llInstallmentItemContainer.setVisibility(View.VISIBLE);

            // These three paylog values are set as returned, with no added currency text.
            tvPrinciple.setText(paylog.getRepaymentMoney());
            tvTotalCommission.setText(paylog.getServiceTotal());
            tvTotalRepayment.setText(paylog.getRepaymentTotal());

            // Each non-null repayment bill adds one row after any existing children; null entries
            // are skipped and nothing clears the container first.
            if (detail.getRepaymentbills() != null) {
                int itemCount = detail.getRepaymentbills().size();
                for (int i = 0; i < itemCount; i++) {
                    InstallmentDetail.RepaymentbillsBean bean = detail.getRepaymentbills().get(i);
                    if (bean != null) {
                        llInstallmentItemContainer.addView(createItemView(bean));
                    }
                }
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.server_error_return_empty));
        }
    }

    private View createItemView(InstallmentDetail.RepaymentbillsBean bean) {
        // The container is given as parent only for its layout params, because attachToRoot is
        // false; showDetail() attaches the row.
        View itemInstallmentRecord = LayoutInflater.from(this).inflate(R.layout.item_installment_record,
                llInstallmentItemContainer, false);
        TextView tvInstallmentInfo = itemInstallmentRecord.findViewById(R.id.tv_installment_info);
        TextView tvAmount = itemInstallmentRecord.findViewById(R.id.tv_amount);
        TextView tvRepaymentDeadline = itemInstallmentRecord.findViewById(R.id.tv_repayment_deadline);
        TextView tvCommission = itemInstallmentRecord.findViewById(R.id.tv_commission);
        // getKm() and getKn() fill the two format arguments of text_indicate_current_installment,
        // in that order.
        tvInstallmentInfo.setText(getString(R.string.text_indicate_current_installment,
                bean.getKm(), bean.getKn()));
        // sm1 fills the amount and r1 fills the commission; each is turned into a string with
        // String.valueOf before formatting.
        tvAmount.setText(getString(R.string.text_with_yuan_prefix, String.valueOf(bean.getSm1())));
        tvCommission.setText(getString(R.string.text_with_commission_x_yuan, String.valueOf(bean.getR1())));
        // The deadline uses a date-only pattern, so t3's time of day is not shown.
        tvRepaymentDeadline.setText(
                getString(R.string.text_with_repayment_deadline_prefix, DateUtils.format(bean.getT3(), "yyyy-MM-dd")));
        return itemInstallmentRecord;
    }
}
