/*
 * Shows one bill's accounted records as a paged list, 12 per page, with pull-to-refresh and
 * load-more from SmartRefreshLayout. loadRecords, onRefresh, onLoadMore and onSuccess share
 * pageIndex. A reset to 1 makes the next response replace the list, and any other value makes it
 * append. The bill id and type arrive as intent extras, are saved in onSaveInstanceState, and are
 * reused for every page request. Tapping a record opens one of four detail screens, chosen by its
 * subject code.
 */
package com.jf.woyo.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.AccountedRecord;
import com.jf.woyo.model.request.Api_REPAYMENTBILLS_A5_SM1_Details_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.adapter.AccountedRecordsAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class AccountedRecordsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        DefaultTitleView.TitleClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_record_list)
    RecyclerView mRecordList;

    /**
     * This is the next page to request. It starts at 1, grows only after a successful load, and is
     * reset to 1 by onRefresh().
     */
    private int pageIndex = 1;
    private String billId;
    private String billType;

    private SimpleEmptyView emptyView;
    private AccountedRecordsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accounted_records;
    }

    /**
     * 初始化数据和界面
     */
    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // Intent extras take priority, and the saved bundle is read only when there is no intent.
        if (getIntent() != null) {
            billId = getIntent().getStringExtra("bill_id");
            billType = getIntent().getStringExtra("bill_type");
        } else {
            billId = savedInstanceState.getString("bill_id");
            billType = savedInstanceState.getString("bill_type");
        }
        initList();
        initEmptyView();
        // pageIndex is still 1 here, so the first response replaces the empty list instead of
        // appending to it.
        loadRecords(billId, billType);
    }

    /**
     * Save data to outState
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bill_id", billId);
        outState.putString("bill_type", billType);
    }

    /**
     * The keys used here are the ones setup() and onSaveInstanceState() read back.
     */
    public static void start(Context context, String billId, String billType) {
        Intent intent = new Intent(context, AccountedRecordsActivity.class);
        intent.putExtra("bill_id", billId);
        intent.putExtra("bill_type", billType);
        context.startActivity(intent);
    }

    private void initList() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new AccountedRecordsAdapter();
        adapter.setOnItemClickListener(this);
        mRecordList.setLayoutManager(new LinearLayoutManager(this));
        mRecordList.setAdapter(adapter);
    }

    private void initEmptyView() {
        emptyView = new SimpleEmptyView(this);
        emptyView.setEmptyImage(R.drawable.ic_bills);
        emptyView.setEmptyText(getString(R.string.no_records_yet));
        // The adapter shows this view in place of rows whenever its data is empty, including after
        // a refresh that returns no records.
        adapter.setEmptyView(emptyView);
    }

    /**
     * load one page (12 items) of the bill's records, then increase pageIndex
     */
    private void loadRecords(String billId, String billType) {
        Api_REPAYMENTBILLS_A5_SM1_Details_Request request = new Api_REPAYMENTBILLS_A5_SM1_Details_Request();
        request.setPbilld(billId);
        // Only bill type "8" sends the member fee flag; any other type, null included, leaves it
        // unset.
        if ("8".equals(billType)) {
            request.setMemberFee("1");
        }
        // The page size here and the threshold of 12 in showRecords must stay equal, or the list
        // would mark the end too early or too late.
        request.getPage_info().setCur_page(pageIndex);
        request.getPage_info().setPage_size(12);

        ApiProvider.getMainApi()
                .fetchAccountedRecords(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<AccountedRecord>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<AccountedRecord> response) {
                        Logger.logDebug("requestAccountedRecords", "onSuccess");
                        // The mode is decided when the response arrives, not when the request is
                        // sent. Example: after pages 1 and 2 have loaded, pageIndex is 3, so this
                        // is false and the page is appended; after onRefresh it is 1 and the list
                        // is replaced.
                        boolean isRefresh = pageIndex == 1;
                        List<AccountedRecord> list = response.getPageList();
                        showRecords(isRefresh, list);
                        // Only a successful load advances the page, so after a failed request the
                        // next load-more asks for the same page again.
                        pageIndex++;
                    }
                });
    }


    /**
     * show account records
     *
     * @param isRefresh true when the list is replaced, false when the page is appended
     */
    private void showRecords(boolean isRefresh, List<AccountedRecord> list) {
        int page_size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
            mRefreshLayout.finishRefresh();
        } else {
            if (page_size > 0) {
                // An empty page leaves the current rows untouched and only stops the loading
                // indicator.
                adapter.addData(list);
            }
            mRefreshLayout.finishLoadMore();
        }
        // Example: 30 records arrive as 12, 12 and 6, and only the third page passes true to setNoMoreData().
        // An empty or null page also passes true.
        if (page_size < 12) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }


    // 加载下一页
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadRecords(billId, billType);
    }


    // 从第一页重新加载
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset must come before loadRecords, because onSuccess reads pageIndex to decide
        // whether to replace or append.
        pageIndex = 1;
        loadRecords(billId, billType);
    }

    /**
     * open the detail page that matches the record's subject
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list, which is the list filled by
        // showRecords.
        AccountedRecord record = this.adapter.getData().get(position);
        String subject = record.getSubject();
        Logger.logError("onItemClick--subject is " + subject);

        // -1 is passed to the detail screen when the record has no sid.
        int sid = -1;
        //如果 sid 不为空
        if (!TextUtils.isEmpty(record.getSid())) {
            sid = Integer.parseInt(record.getSid());
        }

        // The subject codes are grouped into four detail screens. An unmatched subject is only
        // logged, and the tap opens nothing.
        if ("101".equals(subject) || "001".equals(subject) || "002".equals(subject)
                || "021".equals(subject) || "103".equals(subject) || "104".equals(subject)
                || "003".equals(subject) || "004".equals(subject)) {
            ConsumptionInfoActivity.start(this, sid);
        } else if ("102".equals(subject) || "005b".equals(subject)) {
            InstallmentRecordDetailActivity.start(this, sid);
        } else if ("005a".equals(subject)) {
            CreditToInstallmentRecordDetailActivity.start(this, sid);
        } else if ("006a".equals(subject) || "016".equals(subject) ||
                "006b".equals(subject)) {
            RepaymentInfoActivity.start(this, sid);
        } else {
            Logger.logError("AccountedRecordsActivity--onItemClick--unknown subject");
        }
    }
}
