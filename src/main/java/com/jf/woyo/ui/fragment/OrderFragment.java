/*
 * Shows a paged list of orders that the user loads by pulling down to refresh and pulling up for
 * more. Once the views are ready, initView reads the order type from the arguments and starts an
 * automatic refresh. Each request sends the current pageNo; a successful reply either replaces or
 * extends the list and then moves pageNo forward, so pageNo always holds the next page to fetch. A
 * reply with fewer than 12 rows turns off further loading. Tapping an order opens one of three
 * screens chosen by its state, and one of those can finish the host activity through
 * onActivityResult.
 */
package com.jf.woyo.ui.fragment;

import android.app.Activity;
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
import com.jf.woyo.model.entity.Order;
import com.jf.woyo.model.request.Api_CARDCONSUMEORDER_A5_APP_LIST_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.home.ConsumptionInfoActivity;
import com.jf.woyo.ui.activity.home.InstallmentRecordDetailActivity;
import com.jf.woyo.ui.adapter.OrderAdapter;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * 订单列表
 * <p>
 * 包括已支付，以及待支付  ：   type {1-已支付, 0-待支付}
 */
public class OrderFragment extends BaseFragment
        implements BaseQuickAdapter.OnItemClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.rv_order_list)
    RecyclerView mOrderList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 初始页码
     */
    private int pageNo = 1;
    /**
     * 要查询的类型
     */
    private String orderType;

    /**
     * Created in initList; initEmptyView and the request callbacks both expect it to be non-null.
     */
    private OrderAdapter orderAdapter;
    private SimpleEmptyView emptyView;

    /**
     * The order type travels in the arguments under "order_type", so the fragment still has it
     * when it is recreated.
     */
    public static OrderFragment newInstance(String orderType) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initList has to run first: it creates orderAdapter, which initEmptyView dereferences,
        // and it registers the refresh listeners that autoRefresh relies on.
        initList();
        initEmptyView();
        if (getArguments() != null) {
            orderType = getArguments().getString("order_type");

            // autoRefresh calls back into onRefresh, which reads orderType, so orderType must be
            // set before this call. Without arguments nothing is loaded and the list stays empty.
            mRefreshLayout.autoRefresh();
        }
    }

    private void initList() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        orderAdapter = new OrderAdapter();
        orderAdapter.setOnItemClickListener(this);
        // activity is the host activity held by BaseFragment; the list scrolls vertically.
        mOrderList.setLayoutManager(new LinearLayoutManager(activity));
        mOrderList.setAdapter(orderAdapter);
    }

    private void initEmptyView() {
        emptyView = new SimpleEmptyView(activity);
        emptyView.setEmptyImage(R.drawable.ic_bills);
        emptyView.setEmptyText(getString(R.string.no_order_yet));
        // The adapter shows this view in place of rows whenever its data is empty.
        orderAdapter.setEmptyView(emptyView);
    }

    /**
     * 请求订单数据
     */
    private void requestOrders() {
        Api_CARDCONSUMEORDER_A5_APP_LIST_Request request = new Api_CARDCONSUMEORDER_A5_APP_LIST_Request();
        // Each of the two escaped labels maps to a type code of "0" or "1". Any other orderType
        // leaves the request type unset.
        if ("\u5f85\u652f\u4ed8".equals(orderType)) {
            request.setType("0");
        } else if ("\u5df2\u652f\u4ed8".equals(orderType)) {
            request.setType("1");
        }
        request.getPage_info().setCur_page(pageNo);
        // The page size of 12 must match the threshold in showOrders that decides whether more
        // data remains.
        request.getPage_info().setPage_size(12);

        // bindUntilEvent stops delivery once the fragment's view is destroyed, so the callbacks
        // below never touch views that have been unbound. The request runs on the IO scheduler and
        // its results arrive on the main thread, where list and refresh-layout updates are
        // allowed.
        ApiProvider.getMainApi().getConsumeOrderList(request.toJson())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Order>>(activity) {
                    /**
                     * 请求成功
                     */
                    @Override
                    public void onSuccess(ApiBaseResponse<Order> baseResponse) {
                        Logger.logError("requestOrders onSuccess");

                        // pageNo is still the number that was requested here. Example: a refresh
                        // sets it to 1, the first page replaces the list and pageNo becomes 2; the
                        // next load-more then fetches page 2 and appends it.
                        showOrders(pageNo == 1, baseResponse.getPageList());
                        // pageNo advances only on success. After a failure the same page is
                        // requested again on the next pull.
                        pageNo++;
                    }

                    /**
                     * 请求失败，后台返回错误结果
                     */
                    @Override
                    public void handleFailure(ApiBaseResponse<Order> response) {
                        // Both refresh and load-more are ended, because the failed request could
                        // have come from either gesture.
                        super.handleFailure(response);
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
     * 显示订单数据
     */
    private void showOrders(boolean isRefresh, List<Order> orders) {
        // A null list counts as zero rows, so it also turns off further loading.
        int size = orders == null ? 0 : orders.size();
        if (isRefresh) {
            // A refresh replaces the whole list, even when the result is empty, so stale rows do
            // not remain.
            orderAdapter.setNewData(orders);
            mRefreshLayout.finishRefresh();
        } else {
            // An empty follow-up page adds nothing; it only ends the load-more and marks that no
            // more data remains.
            if (size > 0) {
                orderAdapter.addData(orders);
            }

            mRefreshLayout.finishLoadMore();
        }
        // 不足一页时没有更多数据
        mRefreshLayout.setNoMoreData(size < 12);
    }

    /**
     * 订单列表条目点击监听
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns null if no item exists at the position, and the click is ignored in that case.
        Order order = orderAdapter.getItem(position);
        if (order == null) return;
        Logger.logError("orderNumber is " + order.getOrderNumber());
        String orderState = order.getOrderState();
        int sid = order.getSid();
        // The state code picks the target screen: "4", "6" and "7" open the installment detail by
        // sid; "0" to "3" open consumption info by order number for a result; any other code opens
        // consumption info by sid.
        if ("4".equals(orderState) || "6".equals(orderState) || "7".equals(orderState)) {
            // 打开分期记录详情
            InstallmentRecordDetailActivity.start(activity, sid);
        }
        else if ("0".equals(orderState) || "2".equals(orderState)
                || "1".equals(orderState) || "3".equals(orderState)) {
            // 打开消费信息页面并等待结果
            ConsumptionInfoActivity.startForResult(this, order.getOrderNumber(), true, 101);
        } else {
            // Opened without a request code, so this path never reaches onActivityResult.
            ConsumptionInfoActivity.start(activity, sid);
        }
    }

    /**
     * 上拉加载下一页
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Reuses pageNo unchanged, because the last successful response already advanced it to the
        // next page.
        requestOrders();
    }

    /**
     * 下拉刷新，从第一页重新加载
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response handler replace the list rather than append to it.
        pageNo = 1;
        requestOrders();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening the consumption info screen. A RESULT_OK from
        // that screen closes the host activity along with this fragment.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
    }
}
