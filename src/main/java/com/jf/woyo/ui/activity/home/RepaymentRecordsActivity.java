/*
 * Shows one bill's repayment records in a paged list, with pull-to-refresh and load-more, and
 * opens a matching detail screen when a record is tapped. setup reads the bill id and type, builds
 * the list and empty view, then calls loadRecords for the first page. onRefresh resets curPage to
 * 1 before loading, while onLoadMore reuses it as it stands. Each non-empty response goes to
 * showRecords, which replaces or appends rows and decides whether more pages may exist, and only
 * then does curPage advance.
 */
package com.jf.woyo.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.RepaymentRecord;
import com.jf.woyo.model.request.Api_REPAYMENTBILLS_A5_RepayDetails_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.adapter.RepaymentRecordsAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Paged list of repayment records for one bill. The load-more and refresh listeners are registered with
 * mRefreshLayout in initRecyclerView.
 */
public class RepaymentRecordsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, DefaultTitleView.TitleClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_record_list)
    RecyclerView mRecordList;

    private RepaymentRecordsAdapter adapter;
    private SimpleEmptyView emptyView;
    private String billId;
    /**
     * Next 1-based page to request; it advances only after a response that has a page list.
     */
    private int curPage = 1;
    private String billType;

    /**
     * The extras use the same keys that setup and onSaveInstanceState use.
     */
    public static void start(Context context, String billId, String billType) {
        Intent intent = new Intent(context, RepaymentRecordsActivity.class);
        intent.putExtra("bill_id", billId);
        intent.putExtra("bill_type", billType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_records;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // This must run before initEmptyView, because the empty view is attached to the adapter
        // that initRecyclerView creates.
        initRecyclerView();
        initEmptyView();

        // Values come from the launching intent when there is one, otherwise from saved state.
        if (getIntent() != null) {
            billId = getIntent().getStringExtra("bill_id");
            billType = getIntent().getStringExtra("bill_type");
        } else {
            billId = savedInstanceState.getString("bill_id");
            billType = savedInstanceState.getString("bill_type");
        }

        loadRecords();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bill_id", billId);
        outState.putString("bill_type", billType);
    }

    @Override
    public void checkMissingPermissions() {
        // The permission-check callback simply closes this screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    // loads the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadRecords();
    }

    // reloads from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        curPage = 1;
        loadRecords();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the activity's own adapter data, not the adapter parameter.
        RepaymentRecord.RepayDetailsBean recordDetails = this.adapter.getData().get(position);
        String title = recordDetails.getTitle();
        // Fine-deduction rows have no detail screen, so a tap on one does nothing.
        if (getString(R.string.fine_deduction).equals(title)) {
            return;
        }

        String subject = recordDetails.getSubject();
        int sid = recordDetails.getSid();

        Logger.logError("onItemClick--subject is " + subject + "--sid is " + sid);
        // A null subject becomes "" so the string switch cannot throw and falls to default; for
        // example, "005a" opens CreditToInstallmentRecordDetailActivity with the record's sid.
        switch (subject == null ? "" : subject) {
            case "101":
            case "001":
            case "020":
            case "002":
            case "021":
            case "103":
            case "104":
            case "003":
            case "004":
                ConsumptionInfoActivity.start(this, sid);
                break;
            case "102":
            case "005b":
                InstallmentRecordDetailActivity.start(this, sid);
                break;
            case "005a":
                CreditToInstallmentRecordDetailActivity.start(this, sid);
                break;
            case "006a":
            case "006b":
            case "016":
            case "008a":
            case "008b":
            case "008c":
                RepaymentInfoActivity.start(this, sid);
                break;
            default:
                Logger.logError("RepaymentRecordsActivity--onItemClick--unknown subject");
                break;
        }
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        adapter = new RepaymentRecordsAdapter();
        adapter.setOnItemClickListener(this);

        mRecordList.setLayoutManager(new LinearLayoutManager(this));
        mRecordList.setAdapter(adapter);
    }

    private void initEmptyView() {
        emptyView = new SimpleEmptyView(this);
        emptyView.setEmptyImage(R.drawable.ic_bills);
        emptyView.setEmptyText(getString(R.string.no_records_yet));
        adapter.setEmptyView(emptyView);
    }

    private void loadRecords() {
        Api_REPAYMENTBILLS_A5_RepayDetails_Request request = new Api_REPAYMENTBILLS_A5_RepayDetails_Request();
        // For bill type "8", the request also carries memberFee "1".
        if ("8".equals(billType)) {
            //会费订单
            request.setMemberFee("1");
        }
        request.setPbillid(billId);
        request.getPage_info().setCur_page(curPage);
        // The page size of 12 must match the threshold in showRecords that sets the no-more-data
        // flag.
        request.getPage_info().setPage_size(12);

        // The request is tied to the activity's lifecycle, runs on the io scheduler, and delivers
        // results on the main thread, because the callbacks touch views.
        ApiProvider.getMainApi().queryRepayDetails(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<RepaymentRecord>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<RepaymentRecord> response) {
                        Logger.logDebug("requestRepaymentRecords", "onSuccess");
                        // An empty page list stops both indicators but leaves the rows, curPage
                        // and the no-more-data flag as they were.
                        if (response.getPageList() == null || response.getPageList().size() <= 0) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            return;
                        }

                        RepaymentRecord repaymentRecord = response.getPageList().get(0);
                        List<RepaymentRecord.RepayDetailsBean> records = repaymentRecord.getRepayDetails();
                        // The page test comes before curPage++. For example, after a refresh page
                        // 1 replaces the rows and curPage becomes 2, so the next load-more fetches
                        // page 2 and appends it.
                        boolean isFirstPage = curPage == 1;
                        showRecords(isFirstPage, records);
                        curPage++;
                    }
                });
    }

    private void showRecords(boolean isFirstPage, List<RepaymentRecord.RepayDetailsBean> records) {
        int size;
        // A null list is counted as zero records.
        if (records == null) {
            size = 0;
        } else {
            size = records.size();
        }

        if (isFirstPage) {
            adapter.setNewData(records);
            mRefreshLayout.finishRefresh();
        } else {
            // Later pages append only when they bring records, but the load-more indicator is
            // always stopped.
            if (size > 0) {
                adapter.addData(records);
            }
            mRefreshLayout.finishLoadMore();
        }

        // A page of 7 marks the end of the data. A full page of 12 keeps load-more enabled, so one
        // more request is needed to find the end.
        if (size < 12) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }
}
