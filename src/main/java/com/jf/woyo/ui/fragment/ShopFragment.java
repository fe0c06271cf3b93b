/*
 * Lists nearby shops in a paged, pull-to-refresh list, filtered by shop style, sort type and area
 * code, and opens StoreDetailActivity when a shop is tapped. newInstance stores the filters and
 * coordinates as arguments; initView reads them and loads the first page. setGpsLocation and
 * setSortType either reload page 1 at once or set pendingLoad, which setUserVisibleHint or
 * initView consumes. Every load goes through loadShops, whose onSuccess checks the refresh
 * layout's state to decide whether to clear the shared shops list before appending and advancing
 * currentPage. Connection failures replace the list with NetErrorView, whose retry repeats the
 * current page.
 */
package com.jf.woyo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.jf.lib.util.DensityUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.model.request.Api_MERCHANT_SHOP_Nearby_A5_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.net.HttpConstants;
import com.jf.woyo.ui.activity.store.StoreDetailActivity;
import com.jf.woyo.ui.adapter.ShopsAdapter;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.woyo.util.enums.AppStateEnum;
import com.jf.woyo.util.enums.EtypeEnum;
import com.jf.woyo.util.enums.ShopStateEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements NetErrorView.RetryListener, OnRecyclerItemClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * Set in onAttach; used as the context for the layout manager and observers and to start the
     * store detail screen.
     */
    private Activity hostActivity;
    @Override
    protected boolean isImmersive() {
        return false;
    }
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.shops_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    SimpleEmptyView mEmptyView;
    @BindView(R.id.shop_container)
    View mShopContainer;
    @BindView(R.id.net_error_view)
    NetErrorView mNetErrorView;
    private ShopsAdapter shopsAdapter;
    /**
     * setSortType also writes this into the arguments, so a recreated view reads the latest value
     * in initView.
     */
    private int sortType;
    private String shopStyle;
    /**
     * Zero means unset: initView copies the argument coordinates only while these are 0, and loads
     * only when both are non-zero.
     */
    private double longitude;
    private double latitude;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shops;
    }

    /**
     * Next page to request. It is reset to 1 by a header refresh or a page-1 response, and
     * advances only after a non-empty page.
     */
    private int currentPage = 1;
    /**
     * Given to ShopsAdapter, and onItemClick2 indexes it directly, so it must match what the list
     * shows. onSuccess is the only place that changes it.
     */
    private List<Shop> shops = new ArrayList<Shop>();
    /**
     * Set when location or sort changes while the fragment is not added or not visible. It is
     * consumed in setUserVisibleHint, or in initView when a pager makes the page's view again.
     */
    private boolean pendingLoad = false;

    /**
     * The adcode and both coordinates are stored in the arguments so that initView can use them
     * when setGpsLocation has not already set them.
     */
    public static ShopFragment newInstance(String shopStyle, String adcode, int sortType, double longitude, double latitude) {
        Bundle args = new Bundle();
        args.putString("com.jf.pinecone.ui.fragment.ShopFragment.shopstyle", shopStyle);
        args.putString("com.jf.pinecone.ui.fragment.ShopFragment.adcode", adcode);
        args.putInt("com.jf.pinecone.ui.fragment.ShopFragment.sorttype", sortType);
        args.putDouble("com.jf.pinecone.ui.fragment.ShopFragment.latitude", latitude);
        args.putDouble("com.jf.pinecone.ui.fragment.ShopFragment.longitude", longitude);
        ShopFragment shopFragment = new ShopFragment();
        shopFragment.setArguments(args);
        return shopFragment;
    }

    /**
     * A location set here wins over the arguments, because initView falls back to the arguments
     * only for an empty adcode or zero coordinates.
     */
    public void setGpsLocation(String adcode, double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.adcode=adcode;
        Log.e("setGpsLocation",this.adcode);

        // The reload happens only while the fragment is added and visible; otherwise the change
        // waits in pendingLoad.
        if (isAdded() && isVisible()){
            loadShops(shopStyle, adcode,longitude, latitude , sortType, 1);
        }else {
            pendingLoad = true;
        }
    }

    public void setSortType(int sortType){
        this.sortType = sortType;
        // Needs the arguments from newInstance; getArguments() is null for a fragment created any
        // other way.
        getArguments().putInt("com.jf.pinecone.ui.fragment.ShopFragment.sorttype", sortType);
        if (isAdded() && isVisible()){
            loadShops(shopStyle, adcode,longitude, latitude, this.sortType, 1);
        }else {
            pendingLoad = true;
        }
    }

    /**
     * Stays empty until setGpsLocation or the arguments in initView fill it.
     */
    private String adcode="";
    @Override
    protected void initView(Bundle savedInstanceState) {
        mNetErrorView.setRetryButtonClickListener(this);
        mEmptyView.setEmptyText(getString(R.string.empty_shop));
        mEmptyView.setEmptyTextColor(ContextCompat.getColor(getContext(), R.color.close_text_color));
        mEmptyView.setEmptyImage(R.drawable.ic_empty_shop);
        mEmptyView.setEmptyImageMarginTop(DensityUtils.dp2px(98));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        shopsAdapter = new ShopsAdapter(shops);
        shopsAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(shopsAdapter);
        Bundle bundle=getArguments();
        shopStyle = bundle.getString("com.jf.pinecone.ui.fragment.ShopFragment.shopstyle");
        sortType = bundle.getInt("com.jf.pinecone.ui.fragment.ShopFragment.sorttype");
        // A location that arrived through setGpsLocation before the view was made is kept; the
        // argument value is only a fallback.
        if (latitude == 0){
            latitude = bundle.getDouble("com.jf.pinecone.ui.fragment.ShopFragment.latitude");
        }
        if (longitude == 0){
            longitude = bundle.getDouble("com.jf.pinecone.ui.fragment.ShopFragment.longitude");
        }
        if (TextUtils.isEmpty(adcode)){
            adcode = bundle.getString("com.jf.pinecone.ui.fragment.ShopFragment.adcode");
        }
        // The first load needs both coordinates non-zero and an empty shop list, so a recreated
        // view keeps the shops already held unless a load is pending.
        if (latitude != 0 && longitude != 0){
            if (shops.size() == 0 || pendingLoad){
                // A pending change forces page 1; otherwise currentPage is used, which is 1 when
                // the fragment is first created.
                loadShops(shopStyle, adcode,longitude, latitude, sortType, pendingLoad ? 1 : currentPage);
                pendingLoad = false;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If not yet added, pendingLoad stays true and initView loads once the view is made.
        if (isVisibleToUser){
            if (pendingLoad){
                if (isAdded()){
                    loadShops(shopStyle, adcode, longitude, latitude, sortType, 1);
                    pendingLoad = false;
                }
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadShops(shopStyle, adcode,longitude, latitude, sortType, 1);
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // onLoadMore() requests currentPage, while onRefresh() always requests page 1.
        loadShops(shopStyle, adcode,longitude, latitude, sortType, currentPage);
    }

    @Override
    public void onItemClick2(RecyclerView parent, int position) {
        // The position indexes shops directly.
        Shop shop = shops.get(position);
        StoreDetailActivity.start(hostActivity, shop.getAid());
    }

    @Override
    public void onRetry() {
        // Retries currentPage, which is the page that failed, because it advances only after a
        // successful response.
        loadShops(shopStyle,adcode, longitude, latitude, sortType, currentPage);
    }
    //商店>内容切换时加载数据，或上拉加载更多时加载数据
    private void loadShops(String shopStyle, String adcode, double latitude, double longitude, final int sortType, final int page) {
        int CUR_PAGE=page;
        int PAGE_SIZE=10;
        Api_MERCHANT_SHOP_Nearby_A5_Request mRequest = new Api_MERCHANT_SHOP_Nearby_A5_Request();
        // The filters on app state, shop state and entity type are fixed; only the page,
        // coordinates, style, sort and area code change. Each page holds 10 shops.
        mRequest.setAppstate(AppStateEnum.CHECK_PASS.getState());
        mRequest.setShopstate(ShopStateEnum.READY.getState());
        mRequest.setEtypeid(EtypeEnum.SHOP.getState());
        mRequest.getPage_info().setCur_page(CUR_PAGE);
        mRequest.getPage_info().setPage_size(PAGE_SIZE);
        mRequest.setShopphotos(HttpConstants.PIC_SCALE.FIVE_ONE_TWO.getScale());
        mRequest.setLatitude(String.valueOf(longitude));
        mRequest.setLongitude(String.valueOf(latitude));
        mRequest.setShopstyle(shopStyle);
        mRequest.setIsall(sortType);
        // Wraps the area code in % on both sides, e.g. "abc" becomes "%abc%"; a null adcode
        // becomes "%null%".
        mRequest.setGpscirycode("%"+adcode+"%");

        String mSendData = mRequest.toJson();

        ApiProvider.getMainApi().requestNearbyShops(mSendData)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Shop>>(hostActivity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Shop> response) {
                         // A header refresh resets the list; a footer load-more appends; any other
                         // call, such as a location or sort change, resets only when page 1 was
                         // requested.
                         RefreshState state = mRefreshLayout.getState();
                        if (state.isHeader && state.isOpening) {
                            mRefreshLayout.finishRefresh();
                            currentPage = 1;
                            shops.clear();
                        } else if (state.isFooter && state.isOpening) {
                            mRefreshLayout.finishLoadMore();
                        } else {
                            if (page == 1) {
                                currentPage = 1;
                                shops.clear();
                            }
                        }
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        //加入到集合中
                        long total = response.getPage_info().getTotal_items();
                        // Appends and advances currentPage only for a non-empty page with a
                        // positive total; the list is redrawn either way, as page 1 may have
                        // cleared it.
                        if (response.getPageList().size() > 0 && total > 0) {
                            shops.addAll(response.getPageList());
                            ++currentPage;
                        }
                        shopsAdapter.notifyDataSetChanged();
                        // No more pages once the number of shops held equals the server total:
                        // with a total of 25 and 10 per page, this happens after the third page.
                        mRefreshLayout.setNoMoreData(shops.size() == total);
                        // The empty view appears whenever the list is still empty after this
                        // response.
                        mEmptyView.setVisibility(shops.size() > 0 ? View.GONE : View.VISIBLE);
                        mNetErrorView.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Throwable e) {
                        finishRefresh();
                        // Connection and unknown-host errors hide the list and show NetErrorView
                        // instead of the base observer's handling; other errors go to the base
                        // class.
                        if (e instanceof ConnectException || e instanceof UnknownHostException) {
                            mNetErrorView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        } else {
                            super.onError(e);
                        }
                    }
                    @Override
                    public void handleFailure(ApiBaseResponse<Shop> obj) {
                        finishRefresh();
                        super.handleFailure(obj);
                    }
                    // Calls both finishLoadMore() and finishRefresh() because the failure path does not check which gesture
                    // started the load.
                    private void finishRefresh() {
                        mRefreshLayout.finishLoadMore(); // 关闭上拉加载
                        mRefreshLayout.finishRefresh(); // 关闭下拉刷新
                    }
                });
    }
}
