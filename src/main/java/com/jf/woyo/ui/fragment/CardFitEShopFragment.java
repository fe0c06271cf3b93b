/*
 * Shows a paged, pull-to-refresh list of online shops matched to one card id, requesting ten at a
 * time from the card-matched shops query. initView reads the card id, wires the empty view, retry
 * view and refresh layout, starts the loading animation, builds the list and requests the first
 * page. Refresh always asks for page 1, while load-more and retry ask for pageIndex, which
 * onSuccess advances after every non-empty page. The shops list is shared with the adapter, so it
 * is changed in place and followed by notifyDataSetChanged, and tapping a row opens the mall
 * detail screen for the shop at that position.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.model.request.Api_MERCHANT_SHOP_A5_qryCards_Matched_allshops_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.net.HttpConstants;
import com.jf.woyo.ui.activity.mall.MallDetailActivity;
import com.jf.woyo.ui.adapter.EShopsAdapter;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.woyo.ui.view.TopSpaceItemDecoration;
import com.jf.woyo.util.enums.EtypeEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class CardFitEShopFragment extends BaseFragment implements NetErrorView.RetryListener, OnRecyclerItemClickListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    @BindView(R.id.shops_rv)
    RecyclerView mShopsRv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    SimpleEmptyView mEmptyView;
    @BindView(R.id.net_error_view)
    NetErrorView mNetErrorView;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    private EShopsAdapter shopsAdapter;

    /**
     * Next page to request: starts at 1, is reset to 1 when a page-1 response arrives, and is
     * incremented only after a non-empty page, so a failed request leaves it pointing at the same
     * page.
     */
    private int pageIndex = 1;
    /**
     * Same instance is handed to the adapter, so it is cleared and appended to, never replaced.
     */
    private List<Shop> shops = new ArrayList<>();
    private String cardId;

    /**
     * The card id travels under the "cid" key that initView reads back; a fragment built without
     * these arguments would get null from getArguments() there.
     */
    public static CardFitEShopFragment newInstance(String cardId) {
        CardFitEShopFragment fragment = new CardFitEShopFragment();

        Bundle bundle = new Bundle();
        bundle.putString("cid", cardId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        cardId = getArguments().getString("cid");

        initViews();

        GlideHelper.with(this)
                .load(R.drawable.ic_wo_yo_loading)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mIvLoading);

        initRecyclerView();

        // pageIndex is still 1 here, so the first request is for page 1.
        loadShops(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_fit_shop;
    }

    @Override
    public void onRetry() {
        // Repeats the page that failed, because pageIndex only moves on success.
        loadShops(pageIndex);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadShops(pageIndex);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The old rows stay on screen until the response arrives, since the list is cleared in
        // onSuccess, not here.
        loadShops(1);
    }

    @Override
    public void onItemClick2(RecyclerView recyclerView, int position) {
        // position indexes shops directly, which matches the rows because the adapter reads this
        // same list.
        Shop shop = shops.get(position);
        MallDetailActivity.launch(activity, shop);
    }

    private void initViews() {
        mEmptyView.setEmptyTextColor(R.color.close_text_color);
        mEmptyView.setEmptyImage(R.drawable.ic_empty_eshop);
        mEmptyView.setEmptyText(getString(R.string.empty_fit_eshop));

        //点击重试
        mNetErrorView.setRetryButtonClickListener(this);

        //刷新和加载
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager llm2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mShopsRv.setLayoutManager(llm2);

        // 6dp converted to pixels for the current screen density, e.g. 12 px at density 2.0; the
        // cast truncates any fraction.
        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics());
        TopSpaceItemDecoration itemDecoration = new TopSpaceItemDecoration(top);
        mShopsRv.addItemDecoration(itemDecoration);

        shopsAdapter = new EShopsAdapter(shops);
        shopsAdapter.setClickListener(this);
        mShopsRv.setAdapter(shopsAdapter);
    }

    private void loadShops(int page) {
        Api_MERCHANT_SHOP_A5_qryCards_Matched_allshops_Request request = new Api_MERCHANT_SHOP_A5_qryCards_Matched_allshops_Request();
        request.setCard_type_id(cardId);
        request.setElog(HttpConstants.PIC_SCALE.ORGIN.getScale());
        // The page size also drives load-more: with total_items 25, pages 1, 2 and 3 bring
        // shops.size() to 10, 20 and 25, and load-more is switched off at 25.
        request.getPage_info().setPage_size(10);
        request.getPage_info().setCur_page(page);
        // Asks only for the online-shop type.
        request.setEtypeid(EtypeEnum.ONLINE_SHOP.getState());

        String param = request.toJson();

        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // views below may be touched.
        ApiProvider.getMainApi()
                .qryCardsMatchedAllShops(param)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Shop>>(activity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Shop> response) {
                        // Stops the loading animation once any response arrives.
                        GlideHelper.with(CardFitEShopFragment.this)
                                .clear(mIvLoading);

                        //刷新和加载停止
                        RefreshState state = mRefreshLayout.getState();
                        if (state.isHeader && state.isOpening) {
                            mRefreshLayout.finishRefresh();

                            pageIndex = 1;
                            shops.clear();
                        } else if (state.isFooter && state.isOpening) {
                            mRefreshLayout.finishLoadMore();
                        } else if (page == 1) {
                            pageIndex = 1;
                            shops.clear();
                        }

                        long total_items = response.getPage_info().getTotal_items();

                        // Both must hold to append; otherwise load-more is turned off and the
                        // empty view is shown.
                        if (response.getPageList().size() > 0 && total_items > 0) {
                            shops.addAll(response.getPageList());
                            mShopsRv.getAdapter().notifyDataSetChanged();

                            pageIndex++;

                            mRefreshLayout.setEnableLoadMore(shops.size() < total_items);

                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mShopsRv.getAdapter().notifyDataSetChanged();

                            mRefreshLayout.setEnableLoadMore(false);

                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                        // Any success hides the network error view, e.g. after a retry.
                        mNetErrorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleFailure();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<Shop> response) {
                        handleFailure();
                    }

                    // Shared by transport errors and failures reported in the response.
                    private void handleFailure() {
                        GlideHelper.with(CardFitEShopFragment.this)
                                .clear(mIvLoading);

                        //刷新和加载停止
                        mRefreshLayout.finishLoadMore();
                        // Both the footer and the header are finished, since the refresh state is
                        // not checked here.
                        mRefreshLayout.finishRefresh();

                        // The error view appears only while nothing has been loaded; a failed
                        // later page keeps the rows already shown.
                        if (pageIndex == 1 && shops.size() == 0) {
                            mNetErrorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
