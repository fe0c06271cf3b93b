/*
 * Lists online shops in pages of ten, filtered by a style and a sort type taken from the fragment
 * arguments. initView and refresh start at page 1. Load-more asks for pageNo, which the success
 * handler advances only when a page holds shops, and retry repeats the current page. setSortType
 * either reloads at once or sets needReload, which onHiddenChanged or the next initView then
 * handles. Tapping a shop opens a web page or the mall detail screen, depending on its etype id.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.jf.lib.util.DensityUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.model.request.Api_MERCHANT_SHOP_A5_APP_ESHOP_LIST_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.net.HttpConstants;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.activity.mall.MallDetailActivity;
import com.jf.woyo.ui.adapter.EShopsAdapter;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.woyo.ui.view.TopSpaceItemDecoration;
import com.jf.woyo.util.enums.AppStateEnum;
import com.jf.woyo.util.enums.EtypeEnum;
import com.jf.woyo.util.enums.ShopStateEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class EShopFragment extends BaseFragment implements NetErrorView.RetryListener,
        OnRecyclerItemClickListener,com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,com.scwang.smartrefresh.layout.listener.OnRefreshListener{


    @BindView(R.id.shops_rv)
    RecyclerView mShopsRv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    SimpleEmptyView mEmptyView;
    @BindView(R.id.net_error_view)
    NetErrorView mNetErrorView;
    private EShopsAdapter shopsAdapter;
    private int pageNo = 1;
    private String shopStyle;
    private int sortType;
    private List<Shop> shops = new ArrayList<>();
    /**
     * Set when sortType changes while the fragment is not shown, so the reload waits for
     * onHiddenChanged, or for initView when a pager makes the page's view again.
     */
    private boolean needReload = false;// 是否分类变更


    /**
     * Stores style and sort type in the arguments under fixed keys; initView reads them back from
     * there each time the view is built.
     */
    public static EShopFragment newInstance(String shopStyle,int sortType){
        EShopFragment fragment = new EShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.jf.pinecone.ui.fragment.ShopFragment.shopstyle",shopStyle);
        bundle.putInt("com.jf.pinecone.ui.fragment.ShopFragment.sorttype",sortType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shops;
    }

    @Override
    protected boolean isImmersive() {
        return false;
    }

    public void setSortType(int type){
        sortType = type;
        // The argument is updated too because initView reloads sortType from the arguments and
        // would otherwise bring back the old value.
        getArguments().putInt("com.jf.pinecone.ui.fragment.ShopFragment.sorttype", type);
        // Reloads only when attached and visible; otherwise needReload defers it, so a hidden page
        // picks up the new type when it is shown.
        if(isAdded()&&isVisible()){
            pageNo = 1;
            loadShops(shopStyle,sortType);
        }else {
            needReload = true;
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        mEmptyView.setEmptyTextColor(R.color.close_text_color);
        mEmptyView.setEmptyText(getString(R.string.empty_eshop));
        mEmptyView.setEmptyImage(R.drawable.ic_empty_eshop);
        mEmptyView.setEmptyImageMarginTop(DensityUtils.dp2px(131));
        mNetErrorView.setRetryButtonClickListener(this);
        initShopList();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        Bundle bundle = getArguments();
        shopStyle = bundle.getString("com.jf.pinecone.ui.fragment.ShopFragment.shopstyle");
        sortType = bundle.getInt("com.jf.pinecone.ui.fragment.ShopFragment.sorttype");
        // Skips the initial load when shops are already present, so existing shops are not
        // requested again, unless a reload is pending.
        if(needReload || pageNo==1 && shops.size()==0){
            // && binds tighter, so the condition is needReload || (pageNo == 1 && shops empty); a
            // pending reload always restarts at page 1 and clears the flag.
            pageNo = 1;
            loadShops(shopStyle,this.sortType);
            needReload = false;
        }
    }

    @Override
    public void onItemClick2(RecyclerView recyclerView, int position) {
        Shop shop = shops.get(position);
        // Etype id "2" opens the shop's address as a URL in a web page; any other type opens the
        // mall detail screen.
        if("2".equals(shop.getEtypeid())){
            WebActivity.start(activity,shop.getAddress(),"");
        }else {
            MallDetailActivity.launch(activity,shop);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A deferred sort change runs once the fragment is shown again, restarting at page 1.
        if(needReload&&!hidden){
            pageNo =1;
            loadShops(shopStyle,sortType);
            needReload = false;
        }
    }

    @Override
    public void onRetry() {
        // Repeats the request for the current pageNo, which a failed request never advances.
        loadShops(shopStyle,sortType);
    }

    private void initShopList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mShopsRv.setLayoutManager(layoutManager);
        // 6 dp is converted to pixels for the current screen density and passed to the item
        // decoration.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        TopSpaceItemDecoration decoration = new TopSpaceItemDecoration(padding);
        mShopsRv.addItemDecoration(decoration);
        // The adapter holds the same shops list the callbacks fill, so notifyDataSetChanged is
        // enough to redraw it.
        shopsAdapter = new EShopsAdapter(shops);
        shopsAdapter.setClickListener(this);
        mShopsRv.setAdapter(shopsAdapter);
    }

    private void loadShops(String style,int sortType) {
        Api_MERCHANT_SHOP_A5_APP_ESHOP_LIST_Request qryRequest = new Api_MERCHANT_SHOP_A5_APP_ESHOP_LIST_Request();
        qryRequest.setAppstate(AppStateEnum.CHECK_PASS.getState());
        qryRequest.setShopstate(ShopStateEnum.READY.getState());
        qryRequest.setEtypeid(EtypeEnum.ONLINE_SHOP.getState());
        // The sort type is sent as the isall field.
        qryRequest.setIsall(sortType);
        qryRequest.getPage_info().setCur_page(pageNo);
        // Page size 10 is what the shopSize<10 check in onSuccess relies on to detect the last
        // page.
        qryRequest.getPage_info().setPage_size(10);
        qryRequest.setElog(HttpConstants.PIC_SCALE.ORGIN.getScale());
        qryRequest.setShopphotos(HttpConstants.PIC_SCALE.TWO_FIVE_SIX.getScale());
        qryRequest.setShopstyle(style);
        String request = qryRequest.toJson();
        ApiProvider.getMainApi().queryEShopList(request)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Shop>>(activity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Shop> response) {
                        // Page 1 replaces the list: it is cleared and redrawn before the new shops
                        // are added.
                        if(pageNo == 1){
                            mRefreshLayout.finishRefresh();
                            shops.clear();
                            shopsAdapter.notifyDataSetChanged();
                        }else {
                            mRefreshLayout.finishLoadMore();
                        }
                        int shopSize = response.getPageList().size();
                        // A short page marks the end: 7 shops sets no-more-data. A full 10 keeps
                        // load-more on, and if that was the last page, the next request returns 0
                        // shops, which sets it then without advancing pageNo.
                        mRefreshLayout.setNoMoreData(shopSize<10);
                        if(shopSize>0){
                            shops.addAll(response.getPageList());
                            shopsAdapter.notifyDataSetChanged();
                            pageNo ++;
                        }
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mNetErrorView.setVisibility(View.GONE);
                        // The empty view follows the merged list, so a later empty page does not
                        // hide shops already shown.
                        mEmptyView.setVisibility(shops.size()>0?View.GONE:View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both are finished because this callback does not know whether a refresh
                        // or a load-more was running.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                        // Connection and unknown-host errors swap the list for the retry view on
                        // any page; other errors go to the base observer's handling.
                        if(e instanceof ConnectException || e instanceof UnknownHostException){
                            mNetErrorView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }else {
                            super.onError(e);
                        }

                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<Shop> response) {
                        // A server-side failure keeps the list visible and only closes the header
                        // and footer after the base handling.
                        super.handleFailure(response);
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                });
    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pageNo already points to the page after the last one that returned shops.
        loadShops(shopStyle,sortType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts at page 1; the reply then clears the old list.
        pageNo = 1;
        loadShops(shopStyle,sortType);
    }
}
