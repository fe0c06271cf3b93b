/*
 * Shows a paged, pull-to-refresh list of physical shops matched to one card id, sending cached
 * latitude and longitude with each request. initView reads the card id from the arguments and the
 * coordinates from LocationCache, sets up the views and list, and requests the first page. Refresh
 * asks for page 1, while load-more and retry ask for pageIndex, which onSuccess moves forward
 * after each non-empty page. The adapter reads the same shops list that onSuccess clears and
 * fills, and a row tap opens the store detail screen by the shop's aid.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.application.GlideHelper;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.model.request.Api_MERCHANT_SHOP_A5_qryCards_Matched_allshops_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.net.HttpConstants;
import com.jf.woyo.ui.activity.store.StoreDetailActivity;
import com.jf.woyo.ui.adapter.ShopsAdapter;
import com.jf.woyo.ui.view.GridItemDecoration;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.enums.EtypeEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class CardFitShopFragment extends BaseFragment implements NetErrorView.RetryListener, OnRecyclerItemClickListener,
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
    private ShopsAdapter shopsAdapter;

    /**
     * Next page for load-more and retry; reset on a page-1 response and advanced only when a page
     * brings shops.
     */
    private int pageIndex = 1;
    /**
     * Backing list of the adapter; it must stay the same object, so it is only cleared and
     * appended to.
     */
    private List<Shop> shops = new ArrayList<>();
    private String cardId;
    /**
     * Both coordinates are read once in initView and reused by every later request, including
     * refresh, so they keep the values cached when the fragment started.
     */
    private String longitude;
    private String latitude;

    /**
     * Stores the card id under "cid" for initView to read.
     */
    public static CardFitShopFragment newInstance(String cardId) {
        CardFitShopFragment fragment = new CardFitShopFragment();

        Bundle bundle = new Bundle();
        bundle.putString("cid", cardId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        cardId = getArguments().getString("cid");

        initViews();

        initRecyclerView();

        GlideHelper.with(this)
                .load(R.drawable.ic_wo_yo_loading)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mIvLoading);

        LocationCache instance = LocationCache.getInstance();

        //采用缓存中的经纬度
        latitude = instance.getLocation("latitude");
        longitude = instance.getLocation("longitude");

        // The request is sent whatever the cache returned; an empty latitude below only leads to
        // an error log.
        loadShops(longitude, latitude, pageIndex);

        if (TextUtils.isEmpty(latitude)) {
            Logger.logError("启动页定位失败了，没有经纬度信息！那么门店列表是隐藏距离显示的");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_fit_shop;
    }

    @Override
    public void onRetry() {
        // Retries the page that failed, since pageIndex is unchanged after a failure.
        loadShops(longitude, latitude, pageIndex);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadShops(longitude, latitude, pageIndex);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Refresh resends page 1 with the same stored coordinates; old rows remain until the
        // response clears them.
        loadShops(longitude, latitude, 1);
    }

    @Override
    public void onItemClick2(RecyclerView recyclerView, int position) {
        Shop shop = shops.get(position);
        // The detail screen gets only the shop's aid, not the whole Shop.
        StoreDetailActivity.start(activity, shop.getAid());
    }

    private void initViews() {
        mEmptyView.setEmptyImage(R.drawable.ic_empty_shop);
        mEmptyView.setEmptyText(getString(R.string.empty_fit_shop));

        //点击重试
        mNetErrorView.setRetryButtonClickListener(this);

        //刷新和加载
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        //门店列表
        LinearLayoutManager llm2 = new LinearLayoutManager(activity);
        mShopsRv.setLayoutManager(llm2);
        //刷新和加载
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // 5dp in pixels for this screen, e.g. 15 px at density 3.0, used as the item spacing.
        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getResources().getDisplayMetrics());
        GridItemDecoration dividerItemDecoration = new GridItemDecoration(top);
        mShopsRv.addItemDecoration(dividerItemDecoration);

        shopsAdapter = new ShopsAdapter(shops);
        shopsAdapter.setOnItemClickListener(this);
        mShopsRv.setAdapter(shopsAdapter);
    }

    private void loadShops(String longitude, String latitude, int page) {
        Api_MERCHANT_SHOP_A5_qryCards_Matched_allshops_Request request = new Api_MERCHANT_SHOP_A5_qryCards_Matched_allshops_Request();
        request.setCard_type_id(cardId);
        request.setShopphotos(HttpConstants.PIC_SCALE.ORGIN.getScale());
        request.setLongitude(longitude);
        request.setLatitude(latitude);

        request.getPage_info().setPage_size(10);
        request.getPage_info().setCur_page(page);
        // Asks for the physical-shop type, where the online list asks for ONLINE_SHOP.
        request.setEtypeid(EtypeEnum.SHOP.getState());
        String param = request.toJson();
        
        // Network work runs on the io scheduler and results come back on the main thread for the
        // view updates.
        ApiProvider.getMainApi()
                .qryCardsMatchedAllShops(param)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Shop>>(activity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Shop> response) {
                        GlideHelper.with(CardFitShopFragment.this)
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

                        // Appends only when the page has items and the total is positive;
                        // otherwise load-more is disabled and the empty view shown.
                        if (response.getPageList().size() > 0 && total_items > 0) {
                            shops.addAll(response.getPageList());
                            mShopsRv.getAdapter().notifyDataSetChanged();

                            pageIndex++;

                            // Load-more stays on while fewer shops are held than the server's
                            // total, e.g. 20 of 25.
                            mRefreshLayout.setEnableLoadMore(shops.size() < total_items);

                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mShopsRv.getAdapter().notifyDataSetChanged();

                            mRefreshLayout.setEnableLoadMore(false);

                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                        // A successful response always hides the error view.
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

                    // Used both for thrown errors and for failures reported by the response.
                    private void handleFailure() {
                        GlideHelper.with(CardFitShopFragment.this)
                                .clear(mIvLoading);

                        //刷新和加载停止
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();

                        // Shows the error view only when nothing has loaded yet; after a failed
                        // later page the existing rows remain and pageIndex still points at that
                        // page.
                        if (pageIndex == 1 && shops.size() == 0) {
                            mNetErrorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
