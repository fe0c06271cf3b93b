/*
 * Shows settled bills in a paged, pull-to-refresh list (30 per page), lets the user tick bills,
 * and opens SelectPayActivity with the ticked and overdue bills. onRefresh and onLoadMore call
 * loadBills, whose onSuccess passes the page to setBills; setBills replaces or appends the adapter
 * data and recomputes the total through calculateSelectedTotal and showTotal. The select-all
 * icon's drawable level (10 or 20) is shared state: showTotal writes it, and isAllSelected reads
 * it in the click handler and in setBills, so appended pages join an active select-all. OK results
 * from request 111 (payment) and 112 (bill detail) trigger a reload.
 */
package com.jf.woyo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.lib.log.Logger;
import com.jf.lib.text.SpanUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Bill;
import com.jf.woyo.model.request.Api_REPAYMENTBILLS_APP_A5_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.home.BillDetailActivity;
import com.jf.woyo.ui.activity.home.SelectPayActivity;
import com.jf.woyo.ui.adapter.SettledBillAdapter;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 已完结账单
 */
public class SettledBillFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * Set in onAttach and cleared in onDetach; used as the context for the layout manager, the
     * empty view and the response observers, and as the target of setResult.
     */
    private Activity hostActivity;
    //基础视图
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_bill_list)
    RecyclerView mRvBillList;

    //支付行为视图
    @BindView(R.id.rl_payment_layout)
    RelativeLayout mPaymentLayout;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_repay)
    TextView mTvRepay;
    //数据相关
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Next page to request. It starts at 1, onRefresh() resets it to 1, and it only advances after a
     * successful response, so a failed page is asked for again.
     */
    private int currentPage = 1;
    /**
     * Holds the bill list and the selected and overdue position lists; every total and payment
     * list is read back from it by position index.
     */
    private SettledBillAdapter billAdapter;
    private SimpleEmptyView emptyView;


    /**
     * SettledBillFragment_ViewBinding attaches this handler to both tv_select_all and tv_repay
     * through a debouncing click listener.
     */
    @OnClick({R.id.tv_select_all, R.id.tv_repay})
    public void onClickPaymentAction(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                // Acts as a toggle: at level 20 it clears the selection and sets level 10,
                // otherwise it selects all and sets level 20. The total is recomputed after the
                // adapter change, so overdue bills are counted in both cases.
                if (isAllSelected()) {
                    billAdapter.clearSelection();
                    showTotal(calculateSelectedTotal(), 10);

                } else {
                    billAdapter.selectAll();
                    showTotal(calculateSelectedTotal(), 20);
                }
                break;
            case R.id.tv_repay:
                // Overdue bills are always paid along with the ticked ones; onItemChildClick never
                // lets the user tick or untick them.
                List<Integer> mPaymentLists = new ArrayList<>();
                mPaymentLists.addAll(billAdapter.getSelectedPositions());
                mPaymentLists.addAll(billAdapter.getOverduePositions());


                List<Bill> mBills = billAdapter.getData();
                // Builds "id|type" pairs joined by commas with no trailing comma, e.g. two bills
                // give "A|1,B|2".
                StringBuilder mNorenItems = new StringBuilder();
                float mTotalRepayPrice = 0.0F;
                float mTotalMoneyPrice = 0.0F;
                float mTotalR1Price = 0.0F;
                float mTotalSm3Price = 0.0F;
                Bill data;
                for (int i = 0; i < mPaymentLists.size(); ++i) {
                    int position = mPaymentLists.get(i);
                    data = mBills.get(position);
                    mNorenItems.append(data.getPbillId()).append("|").append(data.getPbillType());
                    if (i != mPaymentLists.size() - 1) {
                        mNorenItems.append(",");
                    }
                    // An empty or null amount counts as 0; any other text must parse as a float.
                    mTotalRepayPrice += TextUtils.isEmpty(data.getRepaymentMoney()) ? 0.0F : Float.parseFloat(data.getRepaymentMoney());
                    mTotalMoneyPrice += TextUtils.isEmpty(data.getMoney()) ? 0.0F : Float.parseFloat(data.getMoney());
                    mTotalR1Price += TextUtils.isEmpty(data.getR1()) ? 0.0F : Float.parseFloat(data.getR1());
                    mTotalSm3Price += TextUtils.isEmpty(data.getSm3()) ? 0.0F : Float.parseFloat(data.getSm3());

                }
                // Each of the four sums is formatted to two decimals. 111 is passed as the request
                // code that onActivityResult matches to reload the list.
                SelectPayActivity.start(this, mNorenItems.toString(), priceFormat.format(mTotalRepayPrice), priceFormat.format(mTotalMoneyPrice)
                        , priceFormat.format(mTotalR1Price), priceFormat.format(mTotalSm3Price), 111);
                break;
        }
    }

    // 全选图标等级：20 为全选，10 为未全选
    private boolean isAllSelected() {
        // Requires tv_select_all to have a left compound drawable. Its level is written only by
        // showTotal.
        return mTvSelectAll.getCompoundDrawables()[0].getLevel() == 20;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_list;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Repay starts unclickable; showTotal enables it only when the total is above zero.
        mTvRepay.setClickable(false);
        // initList must run before initEmptyView, which attaches the empty view to the adapter
        // created there. autoRefresh then fires onRefresh, so the first load is page 1.
        initList();
        initEmptyView();
        mRefreshLayout.autoRefresh();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 reloads on any OK result. Request 112 reloads only when the detail screen
        // also sets is_installment_success to true.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK)
            mRefreshLayout.autoRefresh();
        else if (requestCode == 112 && resultCode == Activity.RESULT_OK)
            if (data != null && data.getBooleanExtra("is_installment_success", false))
                mRefreshLayout.autoRefresh();
        // Bills may have changed: the host returns OK, so its caller (main screen, request 5) reloads the user.
        if (resultCode == Activity.RESULT_OK && (requestCode == 111 || requestCode == 112)) hostActivity.setResult(Activity.RESULT_OK);
    }

    private void initEmptyView() {
        emptyView = new SimpleEmptyView(hostActivity);
        emptyView.setEmptyImage(R.drawable.ic_bills);
        emptyView.setEmptyText(getString(R.string.no_bills_yet));
        // The adapter shows the image and text from this view while its data list is empty.
        billAdapter.setEmptyView(emptyView);
    }

    private void initList() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        billAdapter = new SettledBillAdapter();
        billAdapter.setOnItemClickListener(this);
        billAdapter.setOnItemChildClickListener(this);
        mRvBillList.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRvBillList.setAdapter(billAdapter);
    }

    /**
     * 请求已完结账单列表
     */
    private void loadBills() {
        Logger.logError("requestSettledBills page is " + currentPage);
        Api_REPAYMENTBILLS_APP_A5_Request repaymentBillsApp = new Api_REPAYMENTBILLS_APP_A5_Request();
        // The list request filters on state "1" and asks for the current page, 30 bills at a time.
        repaymentBillsApp.setOverdueAndChargeOffState("1");

        repaymentBillsApp.getPage_info().setCur_page(currentPage);
        // Must match the 30 that setBills uses to detect the last page.
        repaymentBillsApp.getPage_info().setPage_size(30);


        // The request runs on the io scheduler, and results are delivered on the main thread while
        // the fragment's lifecycle binding is active.
        ApiProvider.getMainApi().requestRepaymentBills(repaymentBillsApp.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Bill>>(hostActivity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Bill> response) {
                        Logger.logError("requestSettledBills onSuccess");
                        // Page 1 covers both onRefresh and the first autoRefresh; any later page
                        // is appended.
                        boolean refresh = currentPage == 1;
                        setBills(refresh, response.getPageList());
                        ++currentPage;
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<Bill> obj) {
                        // On failure or error only the two loading indicators are stopped. The
                        // list, the selection and currentPage stay as they were.
                        super.handleFailure(obj);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    private void setPaymentVisible(int billSize) {
        // The payment bar is hidden only when the adapter holds no bills at all, not just when the
        // last page came back empty.
        if (billSize > 0) {
            mPaymentLayout.setVisibility(View.VISIBLE);
        } else {
            mPaymentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passing status 0 leaves the select-all icon level unchanged, because showTotal only writes
     * levels above zero.
     */
    private void refreshTotal(float total) {
        showTotal(total, 0);
    }

    private void showTotal(float total, int status) {
        if (status > 0) {
            mTvSelectAll.getCompoundDrawables()[0].setLevel(status);
        }
        String str = priceFormat.format(total);
        // The string is passed with its last three characters (".50" for 1234.5 → "1234.50") and
        // 0.7F to SpanUtils.setSizeSpan.
        mTvTotal.setText(SpanUtils.setSizeSpan(str, str.substring(str.length() - 3), 0.7F));
        // Repay is enabled only for a positive total, so a selection that sums to zero cannot
        // start a payment.
        if (total > 0.0F) {
            mTvRepay.setSelected(true);
            mTvRepay.setClickable(true);
        } else {
            mTvRepay.setSelected(false);
            mTvRepay.setClickable(false);
        }
    }

    private void setBills(boolean refresh, List<Bill> bills) {
        int billSize = bills == null ? 0 : bills.size();
        // A refresh drops the old selection before the data is swapped, because stored positions
        // would point into the new list. The icon is reset to level 10, and the total still counts
        // overdue bills.
        if (refresh) {
            mRefreshLayout.finishRefresh();
            billAdapter.clearSelectedPositions();
            billAdapter.setNewData(bills);
            showTotal(calculateSelectedTotal(), 10);
        } else {
            mRefreshLayout.finishLoadMore();
            if (billSize > 0) {
                billAdapter.addData(bills);
                // If select-all was on, the appended bills are selected too, so the level-20 icon
                // stays accurate. refreshTotal leaves the level unchanged.
                if (isAllSelected()) {
                    billAdapter.selectAll();
                }
                refreshTotal(calculateSelectedTotal());
            }
        }
        setPaymentVisible(billAdapter.getData().size());
        // A page with fewer than 30 bills, including a null or empty one, ends paging: 30 bills
        // allow another load, 12 do not.
        mRefreshLayout.setNoMoreData(billSize < 30);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadBills();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh() restarts from page 1, while onLoadMore() continues from currentPage.
        currentPage = 1;
        loadBills();
    }

    private float calculateSelectedTotal() {
        // The total is repaymentMoney summed over the selected positions and then over the overdue
        // positions. A position in both lists is added twice.
        float mTotal = 0;
        List<Integer> billSelectItemList = billAdapter.getSelectedPositions();
        List<Integer> billOverDueItemList = billAdapter.getOverduePositions();

        for (int i = 0; i < billSelectItemList.size(); ++i) {
            int position = billSelectItemList.get(i);
            mTotal += TextUtils.isEmpty(billAdapter.getData().get(position).getRepaymentMoney()) ? 0.0F : Float.parseFloat(billAdapter.getData().get(position).getRepaymentMoney());
        }

        for (int i = 0; i < billOverDueItemList.size(); ++i) {
            int position = billOverDueItemList.get(i);
            mTotal += TextUtils.isEmpty(billAdapter.getData().get(position).getRepaymentMoney()) ? 0.0F : Float.parseFloat(billAdapter.getData().get(position).getRepaymentMoney());
        }
        return mTotal;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.logError("Settled onItemClick");
        Bill data = (Bill) billAdapter.getData().get(position);
        // Opens the bill's detail screen with request code 112, which onActivityResult checks for
        // an installment result.
        BillDetailActivity.startForResult(this, data.getPbillId(), data.getPbillType(), data.getPbState(), 112);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a tap on the state icon toggles selection, and only for a bill that is not overdue;
        // all other child clicks are ignored.
        if (view.getId() == R.id.iv_item_state) {
            if (!billAdapter.isOverdue(position)) {
                if (billAdapter.isSelected(position)) {
                    billAdapter.deselect(position);
                } else {
                    billAdapter.select(position);
                }

                // "All selected" means every bill that is not overdue is ticked: with 10 bills of
                // which 3 are overdue, ticking 7 gives level 20.
                int status = (billAdapter.getSelectedPositions().size() == billAdapter.getData().size() - billAdapter.getOverduePositions().size()) ?
                        20 : 10;
                showTotal(calculateSelectedTotal(), status);
                return;
            }
        }

    }
}
