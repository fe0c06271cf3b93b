/*
 * Shows a paged list of personal assistant messages in a pull-to-refresh list, fetching 12 items
 * per page from the main API. A refresh resets the page counter to 1 and replaces the list. A
 * load-more requests the current counter and appends the results, and the counter moves forward
 * only after a successful response. A connection or unknown-host error hides the list behind an
 * error view, and its retry sends the same request again. Tapping an item opens either the bill
 * screen or the credit records screen, depending on the item's pay-log type.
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
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.PersonalAssistantMessage;
import com.jf.woyo.model.request.Api_HomePage_PersonHelperList_A5_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.adapter.PersonalAssistantAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.NetErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Describe：个人助理 Activity
 *
 */

public class PersonalAssistantActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        DefaultTitleView.TitleClickListener, NetErrorView.RetryListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.title_view) DefaultTitleView mTitleView;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.net_error_view) NetErrorView mNetErrorView;

    /**
     * Next page to request, starting at 1. onSuccess increments it and onRefresh resets it, so
     * after page 1 loads it holds 2 for the next load-more.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size and also used as the end-of-data threshold: a page with
     * fewer than 12 items stops further load-more.
     */
    private static final int PAGE_SIZE = 12;

    PersonalAssistantAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalAssistantActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_assistant;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        mNetErrorView.setRetryButtonClickListener(this);

        // This activity implements both refresh-layout callback interfaces and registers for each.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        adapter = new PersonalAssistantAdapter();
        adapter.setOnItemClickListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);

        // autoRefresh triggers onRefresh, which sends the first request, so setup never calls
        // requestList directly.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    // 加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestList();
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before requesting so that onSuccess sees page 1 and replaces the list instead of
        // appending to it.
        pageIndex = 1;
        requestList();
    }

    /**
     * 请求消息列表
     */
    private void requestList(){
        Api_HomePage_PersonHelperList_A5_Request request = new Api_HomePage_PersonHelperList_A5_Request();
        request.getPage_info().setCur_page(pageIndex);
        request.getPage_info().setPage_size(PAGE_SIZE);
        ApiProvider.getMainApi().getPersonHelperList(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<PersonalAssistantMessage>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<PersonalAssistantMessage> response) throws Exception {
                        // Read before the increment below; any response for page 1 is treated as a
                        // refresh, including one started by retry.
                        boolean isRefresh = pageIndex == 1;
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mNetErrorView.setVisibility(View.GONE);
                        updateList(isRefresh, response.getPageList());
                        // Incremented only on success, so a failed load-more asks for the same
                        // page again next time.
                        pageIndex ++;
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<PersonalAssistantMessage> response) {
                        super.handleFailure(response);
                        // Both indicators are stopped because the observer does not know whether a
                        // refresh or a load-more started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only connection and host-lookup failures switch to the error view; any
                        // other error goes to the base handling and leaves the list visible.
                        if (e instanceof ConnectException || e instanceof UnknownHostException){
                            // 网络异常
                            mNetErrorView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }else {
                            super.onError(e);
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 更新消息列表
     */
    private void updateList(boolean isRefresh, List<PersonalAssistantMessage> pageList) {
        // A null page counts as zero items, so it ends paging like an empty page.
        int listSize = pageList == null? 0:pageList.size();
        if (isRefresh){
            adapter.setNewData(pageList);
            mRefreshLayout.finishRefresh();
        }else {
            if(listSize > 0){
                adapter.addData(pageList);
            }
            mRefreshLayout.finishLoadMore();
        }

        // Example: 12 items keeps load-more enabled; 5 items or a null page sets no-more-data. A
        // last page of exactly 12 costs one more request, which returns fewer and then stops
        // paging.
        if (listSize < PAGE_SIZE){
            // 消息列表已全部加载
            mRefreshLayout.setNoMoreData(true);
        }else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonalAssistantMessage item = (PersonalAssistantMessage) this.adapter.getItem(position);
        // Only pay-log type "4" opens the bill screen; any other value, including null, opens
        // credit records.
        if ("4".equals(item.getPayLogType())){
            // 更多账单
            MyBillActivity.start(this);
        }else {
            // 积分流水
            CreditRecordsActivity.start(this);
        }
    }

    @Override
    public void onRetry() {
        // Retries with the current pageIndex, so after a failed first load it is still 1 and the
        // retry behaves as a refresh.
        requestList();
    }
}
