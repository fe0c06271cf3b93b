/*
 * Shows shop search results for a keyword and city code passed in the fragment arguments. Results
 * come from the search API one page of 12 at a time into a list that backs ShopsAdapter.
 * newInstance packs the arguments; initView wires the list view, reads them back and starts the
 * first loadPage; each later loadPage uses the page counter inherited from the base class. A
 * successful response replaces the list on page 1 and appends otherwise, then moves page forward,
 * while a failure or error only dismisses the progress HUD, so the next load asks for the same
 * page again.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jf.lib.log.Logger;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.model.request.Api_App_Search_A5_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.store.StoreDetailActivity;
import com.jf.woyo.ui.adapter.ShopsAdapter;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.util.LocationCache;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 搜索结果
 */

public class SearchResultFragment extends BaseSearchFragment implements OnRecyclerItemClickListener {
    /**
     * Requested page size, and also the threshold in showResults: a page shorter than this marks
     * the end of the results.
     */
    private static final int PAGE_SIZE = 12;

    private ShopsAdapter shopsAdapter;
    /**
     * Rows shown by shopsAdapter; cleared when page 1 arrives and extended by each later page.
     */
    private List<Shop> shops = new ArrayList<>();
    private String cityCode;

    public static SearchResultFragment newInstance(String keyWorld, String cityCode) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in initView.
        bundle.putString("search_key_word", keyWorld);
        bundle.putString("search_city", cityCode);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initEmptyView();


        // Arguments are read before loadPage below because that call builds the search request
        // from keyword and cityCode.
        if (null != getArguments()) {
            keyword = getArguments().getString("search_key_word");
            cityCode = getArguments().getString("search_city");
        }
        loadPage();
        Logger.logError("initView");

    }


    private void initEmptyView() {
        // The adapter and click listener are attached before any request is sent, so the first
        // response already has a list to fill.
        shopsAdapter = new ShopsAdapter(shops);
        shopsAdapter.setOnItemClickListener(this);
        mRvResultList.setLayoutManager(new LinearLayoutManager(activity));
        mRvResultList.setAdapter(shopsAdapter);
    }

    @Override
    protected void loadPage() {
        super.loadPage();

        Api_App_Search_A5_Request request = new Api_App_Search_A5_Request();
        request.setKeyWorlds(keyword);
        request.setCityCode(cityCode);
        request.setLongitude(LocationCache.getInstance().getLocation("longitude"));
        request.setLatitude(LocationCache.getInstance().getLocation("latitude"));
        // Search type is sent as the literal "1"; page and size come from the inherited page
        // counter and PAGE_SIZE.
        request.setType("1");
        request.getPage_info().setCur_page(page);
        request.getPage_info().setPage_size(PAGE_SIZE);
        Logger.logError("requestSearchResult keyword--" + keyword + "--city code " + cityCode);
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // adapter and refresh layout are updated.
        ApiProvider.getMainApi().searchShops(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Shop>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Shop> shopApiBaseResponse) {
                        Logger.logError("requestSearchResult onSuccess");
                        progressHud.dismiss();
                        // Page 1 means a fresh search: page 1 clears then fills the list and page
                        // becomes 2, so the next load appends page 2.
                        boolean isRefresh = page==1;
                        showResults(isRefresh, shopApiBaseResponse.getPageList());
                        // Counts the adapter after the list update, so the empty state reflects
                        // all rows gathered so far.
                        updateEmptyView(shopsAdapter.getItemCount());
                        page++;
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<Shop> shopApiBaseResponse) {
                        super.handleFailure(shopApiBaseResponse);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                    }
                });


    }

    private void showResults(boolean isRefresh, List<Shop> shopList) {
        mRefreshLayout.finishLoadMore();
        // A null page list counts as zero rows.
        int addSize = shopList == null ? 0 : shopList.size();

        if (isRefresh) {
            shops.clear();
        }
        if (addSize > 0) {
            shops.addAll(shopList);
        }
        shopsAdapter.notifyDataSetChanged();
        // For example, 12 rows keeps load-more enabled; 7 rows or none means the server has run
        // out, so load-more is switched off.
        if (addSize < PAGE_SIZE) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }



    @Override
    public void onItemClick2(RecyclerView recyclerView, int position) {
        // position is used directly as an index into shops, the list handed to the adapter.
        Shop shop = shops.get(position);
        StoreDetailActivity.start(activity, shop.getAid());
    }
}
