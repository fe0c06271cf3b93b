/*
 * Lists the user's unsettled repayment bills, requested with state "0", in a refreshable list that
 * loads 12 at a time. initView wires up the refresh layout and adapter, sets an empty view, and
 * starts an automatic refresh, which calls onRefresh. onRefresh resets pageNumber to 1, and
 * onLoadMore asks for the page that pageNumber holds. A successful reply replaces the adapter data
 * on page 1 or appends it otherwise, closes the matching spinner, and advances pageNumber. Tapping
 * a bill opens its detail screen with its id, type and state.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Bill;
import com.jf.woyo.model.request.Api_REPAYMENTBILLS_APP_A5_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.home.BillDetailActivity;
import com.jf.woyo.ui.adapter.UnsettledBillAdapter;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Pages through unsettled bills, 12 per page. onRefresh restarts from page 1; onLoadMore requests
 * the page held in pageNumber.
 */
public class UnsettledBillFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_bill_list)
    RecyclerView mRvBillList;
    private UnsettledBillAdapter adapter;
    private SimpleEmptyView emptyView;
    /**
     * Next page to request. onRefresh resets it to 1, and each successful reply advances it.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
        // Must follow initRecyclerView, because it sets the empty view on the adapter created
        // there.
        initEmptyView();
        // Triggers onRefresh through the listener set above, which loads the first page.
        mRefreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        // Both listeners are set on the refresh layout, because the fragment implements both
        // interfaces.
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new UnsettledBillAdapter();
        adapter.setOnItemClickListener(this);
        mRvBillList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBillList.setAdapter(adapter);
    }

    private void initEmptyView() {
        // 初始化空页面
        emptyView = new SimpleEmptyView(getActivity());
        emptyView.setEmptyImage(R.drawable.ic_bills);
        emptyView.setEmptyText(getString(R.string.no_bills_yet));
        adapter.setEmptyView(emptyView);
    }

    private void requestUnsettledBills() {
        Logger.logError("requestUnsettledBills page is "+pageNumber);
        Api_REPAYMENTBILLS_APP_A5_Request request = new Api_REPAYMENTBILLS_APP_A5_Request();
        // State "0" filters this list; the detail screen receives each bill's own state.
        request.setPbState("0");
        request.getPage_info().setCur_page(pageNumber);
        // This is the same 12 as the full-page check in showBills.
        request.getPage_info().setPage_size(12);
        ApiProvider.getMainApi().getRepaymentBills(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Bill>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Bill> response) {
                        // Example: after onRefresh, pageNumber is 1 and the reply replaces the
                        // list; the next load-more sends 2 and its reply is appended.
                        boolean refresh = pageNumber == 1;
                        showBills(refresh, response.getPageList());
                        // Advanced only on success, so a failed load-more asks for the same page
                        // again.
                        pageNumber++;
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<Bill> response) {
                        super.handleFailure(response);
                        // Both spinners are closed because the failed call may have come from
                        // either a refresh or a load-more.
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

    private void showBills(boolean refresh, List<Bill> bills) {
        // Calculate how many items that were loaded into the view.
        int itemCount = bills == null ? 0 : bills.size();
        if (refresh) {
            // Replaces all rows, also when the first page is empty or null.
            adapter.setNewData(bills);
            mRefreshLayout.finishRefresh();
        } else {
            // An empty later page appends nothing, but finishLoadMore() still runs.
            if (itemCount > 0) {
                adapter.addData(bills);
            }
            mRefreshLayout.finishLoadMore();
        }

        // fewer than a full page means there is no more data to load
        if (itemCount < 12) {
            // Example: 12 bills keep load-more enabled, while 4 bills, or none, stop it.
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshHandle) {
        requestUnsettledBills();
    }

    @Override
    public void onRefresh(RefreshLayout refreshHandle) {
        // Restarting at 1 makes the reply replace the list instead of being appended to it.
        pageNumber = 1;
        requestUnsettledBills();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's own data, the same list that the row positions refer to.
        Bill item = (Bill) this.adapter.getData().get(position);
        BillDetailActivity.start(getActivity(), item.getPbillId(), item.getPbillType(), item.getPbState());
    }
}
