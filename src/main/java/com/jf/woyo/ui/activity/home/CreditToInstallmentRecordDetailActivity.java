/*
 * Shows one credit-to-installment record, looked up by an integer sid that start() puts in the
 * Intent. setup() reads that sid and sends a single request. A successful reply carries a list,
 * and only its first element is drawn by showDetail(). showDetail() fills the summary fields, the
 * original bill section and one inflated row per installment bill, and it keeps the original
 * bill's number, type and state in fields. The "check detail" tap reads those fields to open
 * BillDetailActivity, so it does nothing until a reply that includes preBills has arrived.
 */
package com.jf.woyo.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.util.date.DateUtils;
import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.CreditToInstallmentDetail;
import com.jf.woyo.model.request.Api_ACCOUNT_PAYLOG_A5_CREDIT_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements the title listener so the title view can report clicks back here; the right-button
 * callback does nothing.
 */
public class CreditToInstallmentRecordDetailActivity extends BaseActivity
        implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView titleView;
    @BindView(R.id.content_container)
    ScrollView content;
    @BindView(R.id.tv_installment_info_item_title)
    TextView tvInstallmentInfoItemTitle;
    @BindView(R.id.tv_installment_amount)
    TextView tvInstallmentAmount;
    @BindView(R.id.tv_installment_order_number)
    TextView tvInstallmentOrderNumber;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_installment_time)
    TextView tvInstallmentTime;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_original_credit_payment_bill_item_title)
    TextView tvOriginalCreditPaymentBillItemTitle;
    @BindView(R.id.tv_original_credit_bill_number)
    TextView tvOriginalCreditBillNumber;
    @BindView(R.id.tv_bill_value)
    TextView tvBillValue;
    @BindView(R.id.tv_bill_settled_time)
    TextView tvBillSettledTime;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;
    @BindView(R.id.tv_principle)
    TextView tvPrinciple;
    @BindView(R.id.tv_total_commission)
    TextView tvTotalCommission;
    @BindView(R.id.tv_total_repayment)
    TextView tvTotalRepayment;
    @BindView(R.id.ll_installment_info)
    LinearLayout llInstallmentInfo;
    @BindView(R.id.ll_installment_item_container)
    LinearLayout llInstallmentItemContainer;

    /**
     * These three fields are written only by showDetail() when the reply has preBills, and are
     * read only by onClick(); until then they stay null.
     */
    private String billNumber;
    private String billType;
    private String billState;

    /**
     * Keeps its default of 0 if there is no Intent; with an Intent but no "key_sid" extra, setup()
     * stores -1 instead.
     */
    private int sid;

    @Override
    protected void setup(Bundle savedInstanceState) {
        titleView.setTitleClickListener(this);
        if (getIntent() != null) {
            // The key must match the one written by start(); if it is absent, -1 is requested as
            // the sid.
            sid = getIntent().getIntExtra("key_sid", -1);
        }
        // Runs on every setup() call, and nothing here checks whether a detail has already been
        // shown.
        requestDetail(sid);
    }

    @Override
    public void checkMissingPermissions() {
        // Closes the screen when the base class reports missing permissions.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_to_installment_record_detail;
    }

    @Override
    public void onRightClick() {

    }

    /**
     * The only place in this file that writes the "key_sid" extra read by setup().
     */
    public static void start(Context context, int sid) {
        Intent intent = new Intent(context, CreditToInstallmentRecordDetailActivity.class);
        intent.putExtra("key_sid", sid);
        context.startActivity(intent);
    }

    /**
     * The sid is sent as a decimal string, so a missing extra goes out as "-1".
     */
    private void requestDetail(int sid) {
        Api_ACCOUNT_PAYLOG_A5_CREDIT_Request request = new Api_ACCOUNT_PAYLOG_A5_CREDIT_Request();
        request.setSid(String.valueOf(sid));
        Logger.logError("requestCreditToInstallmentRecordDetail sid is " + sid +
                "--login id  is " + request.getLoginaid()
        );
        // bindToLifecycle ties the subscription to this activity's lifecycle, the network call
        // runs on the IO scheduler, and the results come back on the main thread so that the
        // callbacks can touch views.
        ApiProvider.getMainApi().getCreditToInstallmentDetail(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<CreditToInstallmentDetail>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<CreditToInstallmentDetail> response) {
                        Logger.logError("requestCreditToInstallmentRecordDetail onSuccess");
                        // If the list is null or empty, nothing is drawn and no toast is shown;
                        // only a null first element produces the empty-data toast.
                        if (response.getPageList() != null && response.getPageList().size() > 0) {
                            CreditToInstallmentDetail detail = response.getPageList().get(0);
                            if (detail != null) {
                                showDetail(detail);
                            } else {
                                ToastUtils.showToast(CreditToInstallmentRecordDetailActivity.this,
                                        getString(R.string.server_error_return_empty));
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<CreditToInstallmentDetail> response) {
                        // Failure handling is left entirely to BaseResponseObserver.
                        super.handleFailure(response);
                    }
                });
    }

    /**
     * Without a paylog, nothing at all is filled in, including preBills and the bill rows; the
     * user only sees a toast.
     */
    private void showDetail(CreditToInstallmentDetail detail) {
        if (detail.getPaylog() != null) {
            content.setVisibility(View.VISIBLE);
            CreditToInstallmentDetail.PaylogBean paylog = detail.getPaylog();
            tvInstallmentAmount.setText(getString(R.string.text_with_yuan_suffix,
                    String.valueOf(paylog.getAmount())));
            tvInstallmentOrderNumber.setText(paylog.getPbillid());
            String cardName = paylog.getCardtypename();
            // Append the last four digits of the card number when available
            if (!TextUtils.isEmpty(paylog.getCardid()) && paylog.getCardid().length() > 4) {
                // The last four characters are taken, so a cardid of "6222021234567890" gives
                // "7890". A cardid of exactly four characters is not appended, because the check
                // needs a length greater than 4.
                String cardNumber = paylog.getCardid().substring(paylog.getCardid().length() - 4);
                cardName += getString(R.string.space) + getString(R.string.text_with_parenthesis, cardNumber);
            }
            tvCardName.setText(cardName);
            // wtime goes through DateUtils with a full date-and-time pattern, while the
            // installment rows below use a date-only pattern.
            tvInstallmentTime.setText(DateUtils.format(paylog.getWtime(), "yyyy-MM-dd HH:mm:ss"));

            CreditToInstallmentDetail.PreBillsBean preBills = detail.getPreBills();
            // The original bill section is optional; if it is missing, its views keep their layout
            // text and the detail tap stays inert.
            if (preBills != null) {
                tvOriginalCreditBillNumber.setText(preBills.getPbillid());
                tvBillValue.setText(String.valueOf(preBills.getSm()));
                tvBillSettledTime.setText(DateUtils.format(preBills.getT3(),"yyyy-MM-dd HH:mm:ss"));

                billNumber = preBills.getPbillid();
                billType = preBills.getPbtype();
                billState = preBills.getPbstate();
            }

            // These three paylog values are set as given, with no currency formatting, unlike the
            // amount above.
            tvPrinciple.setText(paylog.getRepaymentMoney());
            tvTotalCommission.setText(paylog.getServiceTotal());
            tvTotalRepayment.setText(paylog.getRepaymentTotal());

            // Each non-null bill becomes a row appended after any children the container already
            // holds; null entries are skipped silently.
            if (detail.getBilldetails() != null) {
                int itemCount = detail.getBilldetails().size();
                for (int i = 0; i < itemCount; i++) {
                    CreditToInstallmentDetail.BilldetailsBean bean = detail.getBilldetails().get(i);
                    if (bean != null) {
                        llInstallmentItemContainer.addView(createItemView(bean));
                    }
                }
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.server_error_return_empty));
        }
    }

    private View createItemView(CreditToInstallmentDetail.BilldetailsBean bean) {
        // Passing the container with attachToRoot false applies its layout params, and addView()
        // in showDetail() does the actual attach.
        View itemInstallmentRecord = LayoutInflater.from(this).inflate(R.layout.item_installment_record,
                llInstallmentItemContainer, false);
        TextView tvInstallmentInfo = itemInstallmentRecord.findViewById(R.id.tv_installment_info);
        TextView tvAmount = itemInstallmentRecord.findViewById(R.id.tv_amount);
        TextView tvRepaymentDeadline = itemInstallmentRecord.findViewById(R.id.tv_repayment_deadline);
        TextView tvCommission = itemInstallmentRecord.findViewById(R.id.tv_commission);
        // periodcount and periodall fill the two format arguments of
        // text_indicate_current_installment, in that order.
        tvInstallmentInfo.setText(getString(R.string.text_indicate_current_installment,
                bean.getPeriodcount(), bean.getPeriodall()));
        tvAmount.setText(getString(R.string.text_with_yuan_prefix, String.valueOf(bean.getPtotal())));
        tvCommission.setText(getString(R.string.text_with_commission_x_yuan, String.valueOf(bean.getFee())));
        tvRepaymentDeadline.setText(
                getString(R.string.text_with_repayment_deadline_prefix, DateUtils.format(bean.getT3(), "yyyy-MM-dd"))
        );
        return itemInstallmentRecord;
    }

    @OnClick(R.id.tv_check_detail)
    public void onClick(View view) {
        // All three values must be non-empty; if any is missing, the tap is ignored without
        // feedback.
        if (!TextUtils.isEmpty(billNumber) && !TextUtils.isEmpty(billType) && !TextUtils.isEmpty(billState)) {
            BillDetailActivity.start(this, billNumber, billType, billState);
        }
    }
}
