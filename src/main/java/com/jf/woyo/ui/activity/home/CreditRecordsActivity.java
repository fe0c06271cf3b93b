/*
 * Shows the signed-in account's credit records as a paged list with pull-to-refresh and load-more.
 * setup wires the list, the adapter and the empty view, then triggers an automatic refresh.
 * onRefresh resets pageIndex to 1 before calling requestRecords, and onLoadMore calls it with the
 * current pageIndex. A successful response replaces the list for page 1 and appends otherwise,
 * then advances pageIndex. A page with fewer than 12 records turns load-more off. Tapping a record
 * opens one of four detail screens, chosen by its subject code and given the record's sid.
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
import com.jf.woyo.model.entity.CreditRecord;
import com.jf.woyo.model.request.Api_ACCOUNT_PAYLOG_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.adapter.CreditRecordsAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.woyo.util.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreditRecordsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        DefaultTitleView.TitleClickListener, OnLoadMoreListener, OnRefreshListener{

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_record_list)
    RecyclerView mRecordList;

    /**
     * The next page to request, starting at 1. It is reset to 1 by onRefresh and advanced only after a
     * successful response, so a failed load retries the same page.
     */
    private int pageIndex = 1;
    /**
     * The adapter displays this when its data list is empty.
     */
    private SimpleEmptyView emptyView;
    private CreditRecordsAdapter recordsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_records;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);

        // Order matters here. The listeners and adapter must exist before autoRefresh reaches
        // onRefresh, and initEmptyView needs the recordsAdapter created in this call.
        initRecordList();

        initEmptyView();

        // Starts the first load through onRefresh, the same path a user pull takes.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 启动本Activity
     * @param c 上下文
     */
    public static void start(Context c){
        Intent intent = new Intent(c, CreditRecordsActivity.class);
        c.startActivity(intent);
    }

    /**
     * 初始化消费详情列表
     */
    private void initRecordList() {
        // This activity implements both refresh-layout callback interfaces and registers for each.
        mRefreshLayout.setOnLoadMoreListener(this);
        // Both refresh-layout callbacks, pull-to-refresh and load-more, end in requestRecords.
        mRefreshLayout.setOnRefreshListener(this);

        recordsAdapter = new CreditRecordsAdapter();
        // Item clicks reach onItemClick with the clicked adapter position.
        recordsAdapter.setOnItemClickListener(this);

        mRecordList.setLayoutManager(new LinearLayoutManager(this));
        mRecordList.setAdapter(recordsAdapter);
    }

    /**
     * 初始化空View
     */
    private void initEmptyView() {
        emptyView = new SimpleEmptyView(this);
        emptyView.setEmptyImage(R.drawable.ic_bills);
        emptyView.setEmptyText(getString(R.string.no_records_yet));
        recordsAdapter.setEmptyView(emptyView);
    }

    /**
     * 请求消费记录
     */
    private void requestRecords(){
        Api_ACCOUNT_PAYLOG_A2_Request request = new Api_ACCOUNT_PAYLOG_A2_Request();
        // Records are filtered by the account id stored in UserPreferences under "aid", and every
        // request sets creditFlag to "1".
        request.setPaid(UserPreferences.getInstance(CreditRecordsActivity.this).getString("aid"));
        request.setCreditFlag("1");

        request.getPage_info().setCur_page(pageIndex);
        // Page size 12 must match the threshold in onRecordsLoaded that decides whether more pages
        // exist.
        request.getPage_info().setPage_size(12);

        ApiProvider.getMainApi()
                   .getPayLogList(request.toJson())
                     .compose(bindToLifecycle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new BaseResponseObserver<ApiBaseResponse<CreditRecord>>(this) {
                       @Override
                       public void onSuccess(ApiBaseResponse<CreditRecord> data) {
                           Logger.logDebug("requestCreditRecords", "onSuccess");

                           // Whether this is a refresh is judged only by pageIndex, read before
                           // the increment below. Any response for page 1 therefore replaces the
                           // list.
                           boolean isRefresh = pageIndex == 1;
                           onRecordsLoaded(isRefresh, data.getPageList());
                           pageIndex++;
                       }

                       @Override
                       public void handleFailure(ApiBaseResponse<CreditRecord> data) {
                           super.handleFailure(data);
                           // Both finish calls run because the failure does not tell which kind of
                           // load was pending; onError does the same.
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

    /**
     * 消费记录列表加载完毕
     * @param isRefresh 是否是刷新操作
     * @param records 消费记录列表
     */
    private void onRecordsLoaded(boolean isRefresh, List<CreditRecord> records) {
        // A null list counts as size 0.
        int size = records == null ? 0 : records.size();

        if(isRefresh){
            // Replacing the data means an empty first page brings up the empty view.
            recordsAdapter.setNewData(records);
            mRefreshLayout.finishRefresh();
        } else {
            // Only non-empty pages are appended.
            if(size > 0) recordsAdapter.addData(records);
            mRefreshLayout.finishLoadMore();
        }

        // 当列表长度小于pageSize时认为没有更多数据了
        if(size < 12){
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The record at the clicked position in the adapter's data supplies the subject and sid.
        CreditRecord creditRecord = recordsAdapter.getData().get(position);
        String subject = creditRecord.getSubject();
        Logger.logError("onItemClick--subject is " + subject);

        // The sid goes to whichever detail activity matches the subject. The first group lists
        // exactly the nine subjects that ConsumptionInfoActivity.setConsumptionInfo has branches
        // for, and an unmatched subject is only logged.
        int sid = creditRecord.getSid();
        //根据subject打开对应的详情页

        if("101".equals(subject) ||"001".equals(subject)  || "020".equals(subject) ||
                "002".equals(subject)  || "021".equals(subject)||"103".equals(subject) ||
                "104".equals(subject) || "003".equals(subject)|| "004".equals(subject)){
            ConsumptionInfoActivity.start(this, sid);
        } else if("102".equals(subject) || "005b".equals(subject)){
            InstallmentRecordDetailActivity.start(this, sid);
        } else if("005a".equals(subject)){
            CreditToInstallmentRecordDetailActivity.start(this, sid);
        } else if("006a".equals(subject) || "006b".equals(subject) || "016".equals(subject) ||
                "008a".equals(subject) || "008b".equals(subject)|| "008c".equals(subject)){
            RepaymentInfoActivity.start(this, sid);
        }else {
            Logger.logError("CreditRecordsActivity--onItemClick--unknown subject");
        }
    }

    @Override
    public void checkMissingPermissions() {
        // Closes the page whenever this override is called.
        finish();
    }

    // 加载下一页
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestRecords();
    }

    // 从第一页重新加载
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next successful response replace the list instead of appending
        // to it.
        pageIndex = 1;
        requestRecords();
    }
}
