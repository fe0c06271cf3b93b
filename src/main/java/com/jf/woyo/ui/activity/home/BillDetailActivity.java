/*
 * Shows one repayment bill. The activity reads a bill id, bill type and bill state from its launch
 * intent (or saved state), turns them into a details request, and fills the bound views from the
 * first item of the response. setup triggers requestBillDetail, whose observer calls
 * showBillDetail on the main thread. The state code from the server picks the status sentence and
 * which optional rows appear, while the bill type given at launch picks the interest and period
 * rows. The click handlers and saved state depend on the id fields, and a result from the
 * installment screen (request code 100) is passed back to this activity's own caller.
 */
package com.jf.woyo.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.log.Logger;
import com.jf.lib.text.SpanUtils;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.BillDetail;
import com.jf.woyo.model.request.Api_REPAYMENTBILLS_A5_Details_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.consume.ChooseInstallmentActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

/**
 * 账单详情
 */

public class BillDetailActivity extends BaseActivity implements DefaultTitleView.TitleClickListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.content_container)
    ScrollView mContent;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_bill_period)
    TextView mTvBillPeriod;
    @BindView(R.id.tv_amount_type)
    TextView mTvAmountType;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_bill_state)
    TextView mTvBillState;
    @BindView(R.id.tv_interest_info)
    TextView mTvInterest;
    @BindView(R.id.tv_fine_info)
    TextView mTvFine;
    @BindView(R.id.tv_accounted_amount)
    TextView mTvAccountedAmount;
    @BindView(R.id.tv_accounted_records_number)
    TextView mTvAccountedRecordsNumber;
    @BindView(R.id.tv_repaid_amount)
    TextView mTvRepaidAmount;
    @BindView(R.id.tv_bill_number)
    TextView mTvBillNumber;
    @BindView(R.id.tv_bill_related_card)
    TextView mTvBillRelatedCard;
    @BindView(R.id.tv_accounting_period)
    TextView mTvAccountingPeriod;
    @BindView(R.id.tv_bill_settled_day)
    TextView mTvBillSettledDay;
    @BindView(R.id.tv_repayment_deadline)
    TextView mTvRepaymentDeadline;
    @BindView(R.id.tv_balance_date)
    TextView mTvBalanceDate;

    @BindView(R.id.tv_installment_repay)
    TextView mTvInstallmentRepay;
    @BindView(R.id.item_accounting_period)
    RelativeLayout mItemAccountingPeriod;
    @BindView(R.id.item_balance_date)
    RelativeLayout mItemBalanceDate;

    private String mBillId;//账单编号
    private String mBillState;//账单状态
    private String mBillType;//账单类型
    /**
     * Stays null until showBillDetail runs, so an installment click before the response arrives
     * passes null as the amount.
     */
    private String mBillMoney;//账单金额（传给分期页面）

    /**
     * Each target checks mBillId first so nothing starts before setup has an id; repayment records
     * also requires mBillType, while accounted records forwards mBillType even when it is null or
     * empty.
     */
    @OnClick({R.id.tv_repayment_records, R.id.tv_accounted_records_number, R.id.tv_installment_repay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_repayment_records:
                if (!TextUtils.isEmpty(mBillId) && !TextUtils.isEmpty(mBillType)) {
                    RepaymentRecordsActivity.start(this, mBillId, mBillType);
                }
                break;
            case R.id.tv_accounted_records_number:
                if (!TextUtils.isEmpty(mBillId)) {
                    AccountedRecordsActivity.start(this, mBillId, mBillType);
                }
                break;
            case R.id.tv_installment_repay:
                if (!TextUtils.isEmpty(mBillId)) {
                    // The card name argument is the displayed text, including the 消费店铺： prefix set
                    // in showBillDetail; request code 100 must match the check in onActivityResult
                    // for the result to be forwarded.
                    ChooseInstallmentActivity.start(this, mBillId, mBillMoney, String.valueOf(mTvCardName.getText()),
                            100);
                }
                break;
        }
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // Values come from the launch extras; the saved bundle is read only when there is no
        // intent, using the same keys written by onSaveInstanceState.
        if (getIntent() != null) {
            mBillId = getIntent().getStringExtra("bill_id");
            mBillType = getIntent().getStringExtra("bill_type");
            mBillState = getIntent().getStringExtra("bill_state");
        } else {
            mBillId = savedInstanceState.getString("bill_id");
            mBillType = savedInstanceState.getString("bill_type");
            mBillState = savedInstanceState.getString("bill_state");
        }
        // Runs on every setup, so each new instance of the activity reloads the bill from the
        // server.
        requestBillDetail(mBillId, mBillType, mBillState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bill_id", mBillId);
        outState.putString("bill_type", mBillType);
        outState.putString("bill_state", mBillState);
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Launch used when the caller wants the installment outcome: onActivityResult sets RESULT_OK
     * with the installment data and finishes, so the caller receives it under its own requestCode.
     */
    public static void startForResult(Fragment fragment, String bill_id, String bill_type, String bill_state,
                                      int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BillDetailActivity.class);
        intent.putExtra("bill_id", bill_id);
        intent.putExtra("bill_type", bill_type);
        intent.putExtra("bill_state", bill_state);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Plain launch with no result expected; the extra keys must match those read in setup.
     */
    public static void start(Context context, String bill_id, String bill_type, String bill_state) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("bill_id", bill_id);
        intent.putExtra("bill_type", bill_type);
        intent.putExtra("bill_state", bill_state);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the installment screen closes this page; a cancel or any other
        // request code leaves it open.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void requestBillDetail(String pbillid, String pbType, String status) {
        Logger.logError("requestBillDetail--passed billState" + status);
        Api_REPAYMENTBILLS_A5_Details_Request request = new Api_REPAYMENTBILLS_A5_Details_Request();
        request.setPbillid(pbillid);
        // Bill type 8 adds a member fee flag of 1 to the request; other types leave it unset.
        if ("8".equals(pbType)) {
            request.setMemberFee("1");
        }
        String requestStatus;
        // The five display states collapse into two request states: 0, 1 or 2 send 0, 3 or 4 send
        // 1, and anything else, including null, sends an empty status. For example a bill opened
        // with state 4 is requested with status 1.
        if ("0".equals(status) || "1".equals(status) || "2".equals(status)) {
            requestStatus = "0";
        } else if ("3".equals(status) || "4".equals(status)) {
            requestStatus = "1";
        } else {
            requestStatus = "";
        }
        request.setStatus(requestStatus);
        Logger.logError("requestBillDetail--pbillid is " + pbillid + "--pbType is" + pbType + "--status is " + status + "memberFee is " + request.getMemberFee());
        // The JSON request runs on the IO scheduler, results arrive on the main thread so views
        // can be updated, and bindToLifecycle ends the stream with the activity's lifecycle.
        ApiProvider.getMainApi().getRepaymentBillDetails(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BillDetail>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BillDetail> billDetailApiBaseResponse) {
                        Logger.logDebug("requestBillDetail", "onSuccess");
                        // Only the first entry of the page list is used; a null or empty list, or
                        // a null first entry, leaves the views unfilled without any message.
                        if (billDetailApiBaseResponse.getPageList() != null && billDetailApiBaseResponse.getPageList().size() > 0) {
                            BillDetail data = billDetailApiBaseResponse.getPageList().get(0);
                            if (data != null) {
                                BillDetailActivity.this.showBillDetail(data);
                            }
                        }
                    }
                });
    }

    /**
     * 显示账单详情
     * pbState	账单状态 0未出账 1未还清 2已逾期 3还清 4逾期还清
     * enablePeriod	是否开启分期还款 1：开启
     */
    private void showBillDetail(BillDetail data) {
        // Returns before the content container is made visible, so a response without bill details
        // only shows a toast.
        if (data.getBillsDetails()==null){
            ToastUtils.showToast(this,getString(R.string.server_error_return_empty));
            return;
        }
        mContent.setVisibility(View.VISIBLE);
        BillDetail.BillsDetailsBean billsDetails = data.getBillsDetails();
        mTvCardName.setText("消费店铺：" + billsDetails.getShopName());
        mTvAmount.setText(billsDetails.getRepaymentMoney());
        mBillMoney = billsDetails.getMoney();
        String billState = billsDetails.getPbState();
        Logger.logError("requestBillDetail--returned billState" + billState);
        // Starts empty so a state outside 0 to 4 sets a blank status line.
        SpannableString state = new SpannableString("");
        int color = Color.parseColor("#F92626");
        if ("0".equals(billState)) {
            state = SpanUtils.setColorSpan("账单未出账，将于" + billsDetails.getOutBillsMonth() + "出账", billsDetails.getOutBillsMonth(), color);
        } else if ("1".equals(billState)) {
            state = SpanUtils.setColorSpan("账单已出账，请于" + billsDetails.getOutBillsMonth() + "前还款！", billsDetails.getOutBillsMonth(), color);
            // The installment button is shown only for state 1 with enablePeriod 1; nothing here
            // hides it again, so in every other case its visibility is whatever the layout sets.
            if ("1".equals(billsDetails.getEnablePeriod())) {
                mTvInstallmentRepay.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(billState)) {
            state = SpanUtils.setColorSpan("已逾期" + billsDetails.getOverdueDay() + "天,逾期会收取一定的滞纳金，望您尽快还款！", billsDetails.getOverdueDay(), color);
            // The fine row is shown for states 2 and 4, but its text is replaced only when an
            // overdue fee is present; otherwise the layout's own text remains.
            mTvFine.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(billsDetails.getOverdueFee())) {
                mTvFine.setText("（含滞纳金" + billsDetails.getOverdueFee() + "元）");
            }
        } else if ("3".equals(billState)) {
            state = new SpannableString("本期账单已全部还清！");
            mTvAmountType.setText(getString(R.string.total_repayment));
            mItemBalanceDate.setVisibility(View.VISIBLE);
            mTvBalanceDate.setText(billsDetails.getCloseDate());
        } else if ("4".equals(billState)) {
            state = new SpannableString("本期账单已全部还清！");
            mTvAmountType.setText(getString(R.string.total_repayment));
            mItemBalanceDate.setVisibility(View.VISIBLE);
            mTvBalanceDate.setText(billsDetails.getCloseDate());
            // State 4 also hides the period label, so any text the bill type block below writes
            // into it stays invisible.
            mTvBillPeriod.setVisibility(View.GONE);
            mTvFine.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(billsDetails.getOverdueFee())) {
                mTvFine.setText("（含滞纳金" + billsDetails.getOverdueFee() + "元）");
            }
        }
        Logger.logError("billType is " + mBillType);
        // This branch uses the type passed at launch, not a value from the response. For type 2
        // with current period 3 and total 12 the label reads [3/12期], and it is written only when
        // billsBetweenMonth is non-empty, even though that value is not displayed.
        if ("2".equals(mBillType)) {
            mTvInterest.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(billsDetails.getRateMoney())) {
                mTvInterest.setText("（含利息" + billsDetails.getRateMoney() + "元）");
            }
            if (!TextUtils.isEmpty(billsDetails.getBillsBetweenMonth())) {
                mTvBillPeriod.setText("[" + billsDetails.getCurrentPeriod() + "/" + billsDetails.getTotalPeriod() + "期]");
            }
        } else if ("0".equals(mBillType) || "1".equals(mBillType)) {
            // Types 0 and 1 show the accounting period row and label the period with the month
            // range; other types get neither.
            mItemAccountingPeriod.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(billsDetails.getBillsBetweenMonth())) {
                mTvBillPeriod.setText(billsDetails.getBillsBetweenMonth() + "账单");
            }
        }
        // The remaining fields are copied as the server sent them, whatever the state or type.
        mTvBillState.setText(state);
        mTvAccountedAmount.setText(billsDetails.getInBillsMoney());
        mTvAccountedRecordsNumber.setText(billsDetails.getDetailsCount() + "笔明细");
        mTvRepaidAmount.setText(billsDetails.getAlreadyRepayMoney());
        mTvBillNumber.setText(billsDetails.getPbillId());
        mTvAccountingPeriod.setText(billsDetails.getBillsBetweenDate());
        mTvBillSettledDay.setText(billsDetails.getOutBillsDate());
        mTvRepaymentDeadline.setText(billsDetails.getLastRepayDate());
    }
}
