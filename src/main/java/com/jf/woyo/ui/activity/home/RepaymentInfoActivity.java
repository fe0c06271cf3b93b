/*
 * Shows the details of one repayment record, found by an int sid passed in the launching intent.
 * setup reads the sid and requests the record. On success, the first entry fills in the card,
 * dates, amount and a bill row, branching on the subject code: "016" is a membership fee, and
 * anything else is treated as an installment or period bill. Showing the record also stores a bill
 * id, type and state. Tapping the bill row needs all three, and opens the bill detail only when
 * none of them is empty.
 */
package com.jf.woyo.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.util.date.DateUtils;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.InstallmentDetail;
import com.jf.woyo.model.entity.RepaymentInfo;
import com.jf.woyo.model.request.Api_ACCOUNT_PAYLOG_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

/**
 * Describe：还款信息 Activity
 */

public class RepaymentInfoActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view) DefaultTitleView mTitleView;
    @BindView(R.id.tv_card_name) TextView tvCardName;
    @BindView(R.id.tv_repayment_date) TextView tvRepaymentDate;
    @BindView(R.id.tv_order_number) TextView tvOrderNumber;
    @BindView(R.id.tv_amount) TextView tvAmount;
    @BindView(R.id.tv_repayment_date_title) TextView tvRepaymentDateTitle;
    @BindView(R.id.tv_repayment_deadline) TextView tvRepaymentDeadline;
    @BindView(R.id.tv_overdue_fine) TextView tvOverdueFine;
    @BindView(R.id.rl_bill_title) RelativeLayout rlBillTitle;
    @BindView(R.id.rl_bill) RelativeLayout rlBillItem;

    @BindView(R.id.tv_bill_value) TextView tvBillValue;
    @BindView(R.id.tv_bill_type) TextView tvBillType;
    @BindView(R.id.tv_bill_overdue_fine) TextView tvBillOverdueFine;
    @BindView(R.id.rl_repayment_info) RelativeLayout rlRepaymentInfo;

    /**
     * -1 when the intent lacks the extra, and 0 if there is no intent; the request is sent in
     * either case.
     */
    private int recordSid;

    /**
     * Set only by showRepaymentInfo, so these stay null until a record is shown, and until then
     * the bill row click does nothing.
     */
    private String billId;
    private String billType;
    private String billState;

    public static void start(Context context, int sid) {
        Intent intent = new Intent(context, RepaymentInfoActivity.class);
        intent.putExtra("key_sid", sid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_info;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);

        if (getIntent() != null)
            recordSid = getIntent().getIntExtra("key_sid", -1);
        requestRepaymentInfo(recordSid);
    }

    /**
     * 请求还款信息
     */
    private void requestRepaymentInfo(final int recordSid) {
        final Api_ACCOUNT_PAYLOG_A2_Request request = new Api_ACCOUNT_PAYLOG_A2_Request();
        // The sid is sent as text, for example 42 becomes "42" and a missing extra becomes "-1".
        request.setSid(String.valueOf(recordSid));
        ApiProvider.getMainApi().fetchRepaymentInfo(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<RepaymentInfo>>(this,true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<RepaymentInfo> response) {
                        Logger.logDebug("requestRepaymentInfo", "onSuccess");
                        // Only the first entry is shown; a null or empty list, or a null first
                        // entry, leaves every view unfilled and the sections not made visible.
                        if (response.getPageList() != null && response.getPageList().size()>0){
                            RepaymentInfo repaymentInfo = response.getPageList().get(0);
                            if (repaymentInfo!=null){
                                showRepaymentInfo(repaymentInfo);
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<RepaymentInfo> response) {
                        super.handleFailure(response);
                    }
                });
    }

    /**
     * 显示还款信息
     */
    private void showRepaymentInfo(RepaymentInfo repaymentInfo) {
        String subject = repaymentInfo.getSubject();
        tvRepaymentDate.setText(DateUtils.format(repaymentInfo.getWtime(), "yyyy-MM-dd HH:mm:ss"));
        tvOrderNumber.setText(repaymentInfo.getPbillid());

        String amount = repaymentInfo.getAmount();
        tvAmount.setText(amount);
        // The bill type comes from the record itself, while the id and state come from whichever
        // bill the branch below reads.
        billType = repaymentInfo.getPbType();

        if ("016".equals(subject)){
            // 年费
            RepaymentInfo.MembershipFeeBill membershipFeeBill = repaymentInfo.getMembershipFeeBill();
            // The card id must have at least four characters, otherwise the substring call throws.
            String cardid = membershipFeeBill.getCardid();
            tvCardName.setText(repaymentInfo.getCardtypename() + getString(R.string.space)
                    + getString(R.string.text_with_parenthesis, cardid.substring(cardid.length() - 4)));
            tvBillValue.setText(amount);
            tvBillType.setText(getString(R.string.membership_fee));
            tvRepaymentDeadline.setText(getString(R.string.text_with_repayment_deadline_prefix,
                    DateUtils.format(membershipFeeBill.getT2(), "MM-dd")));

            billId = membershipFeeBill.getSbillid();
            billState = membershipFeeBill.getPbstate();
        }else {
            // 账单
            InstallmentDetail.RepaymentbillsBean billBean = repaymentInfo.getRepaymentBill();
            String cardid = billBean.getCardid();
            tvCardName.setText(repaymentInfo.getCardtypename() + getString(R.string.space)
                    + getString(R.string.text_with_parenthesis, cardid.substring(cardid.length() - 4)));
            tvRepaymentDeadline.setText(getString(R.string.text_with_repayment_deadline_prefix,
                    DateUtils.format(billBean.getT3(), "MM-dd")));

            // Subjects "006b" and "008b" show installment km of kn; bill state "2" also shows the
            // fine sm3 in both fine views. Subjects matched by neither test leave the bill type
            // text unchanged.
            if ("006b".equals(subject) || "008b".equals(subject)){
                tvBillType.setText(getString(R.string.text_indicate_current_installment, billBean.getKm(),
                        billBean.getKn()));
                if ("2".equals(billBean.getPbstate())){
                    tvOverdueFine.setVisibility(View.VISIBLE);
                    tvBillOverdueFine.setVisibility(View.VISIBLE);
                    tvOverdueFine.setText(getString(R.string.text_with_x_yuan_overdue_fine,
                            String.valueOf(billBean.getSm3())));
                    tvBillOverdueFine.setText(getString(R.string.text_with_overdue_fine_x_yuan,
                            String.valueOf(billBean.getSm3())));
                }

            }else if ("006a".equals(subject) || "008a".equals(subject)){
                // Shows the bill period from t0 to t1, each formatted as MM/dd.
                tvBillType.setText(getString(R.string.text_indicate_period_bill,
                        DateUtils.format(billBean.getT0(), "MM/dd"),
                        DateUtils.format(billBean.getT1(), "MM/dd")));
            }
            tvBillValue.setText(amount);
            billId = billBean.getPbillid();
            billState = billBean.getPbstate();
        }

        // The sections become visible only after every field has been filled.
        rlRepaymentInfo.setVisibility(View.VISIBLE);
        rlBillTitle.setVisibility(View.VISIBLE);
        rlBillItem.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_bill)
    public void onClick(View view) {
        // Requires all three values captured in showRepaymentInfo to be non-empty before opening
        // the bill detail.
        if (!TextUtils.isEmpty(billId) && !TextUtils.isEmpty(billType) && !TextUtils.isEmpty(billState))
            BillDetailActivity.start(this, billId, billType, billState);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }
}
