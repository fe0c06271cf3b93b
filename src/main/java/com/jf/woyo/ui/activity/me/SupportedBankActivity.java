/*
 * Shows the list of supported banks in a pull-to-refresh list. setup registers the listeners and
 * calls autoRefresh, which leads to onRefresh and then to loadBanks with pageIndex 1. A successful
 * response goes to updateList; a failure or an error only ends the refresh animation. A pull-up
 * sends no request and marks the list as complete.
 */
package com.jf.woyo.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Bank;
import com.jf.woyo.model.request.Api_FY_BANK_List_A5_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.adapter.SupportedBankAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
* @Deo: 所支持的银行列表页面
*/

public class SupportedBankActivity extends BaseActivity implements DefaultTitleView.TitleClickListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener {

    /**
     * Used only as the threshold in updateList; no page size is set on the request.
     */
    private static final int PAGE_SIZE = 12;

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.rv_bank_list)
    RecyclerView mRvBankList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 1-based. Reset to 1 in onRefresh and advanced only after a successful response.
     */
    private int pageIndex = 1;
    private SupportedBankAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_supported_bank;
    }


    public static void start(Context context) {
        // Started with a plain startActivity, so no result returns to the caller.
        final Intent intent = new Intent(context, SupportedBankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        adapter = new SupportedBankAdapter();
        mRvBankList.setLayoutManager(new LinearLayoutManager(this));
        mRvBankList.setAdapter(adapter);
        // setup itself never calls loadBanks. Banks are loaded only from onRefresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void checkMissingPermissions() {
        // Any missing permission closes the screen.
        finish();
    }


    @Override
    public void onRightClick() {
    }

    /**
     * Sends no request. It passes true to setNoMoreData, the same value updateList passes for a short page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadBanks();
    }

    private void loadBanks() {
        // No fields are set on the request before it is serialized.
        final Api_FY_BANK_List_A5_Request request = new Api_FY_BANK_List_A5_Request();
        ApiProvider.getMainApi().getSupportedBankList(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Bank>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Bank> response) throws Exception {
                        // loadBanks runs only from onRefresh, which has just set pageIndex to 1,
                        // so refresh is true on this path.
                        boolean refresh = pageIndex == 1;
                        updateList(refresh, response.getPageList());
                        pageIndex++;
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<Bank> failedResponse) {
                        super.handleFailure(failedResponse);
                        // Stopping the refresh animation leaves the previously shown banks in
                        // place.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parsing error ends the refresh the same way a failed
                        // response does.
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    private void updateList(boolean refresh, List<Bank> banks) {
        int size = banks == null ? 0 : banks.size();
        if (refresh) {
            // setNewData replaces the list; a null list counts as 0 in the size check below.
            adapter.setNewData(banks);
            mRefreshLayout.finishRefresh();
        } else {
            if (size > 0) {
                adapter.addData(banks);
            }
            mRefreshLayout.finishLoadMore();
        }
        // For example, 12 banks passes false to setNoMoreData, while 5 banks or none passes true.
        if (size < PAGE_SIZE) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }
}
