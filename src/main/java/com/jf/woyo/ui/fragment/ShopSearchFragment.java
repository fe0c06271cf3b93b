/*
 * Shows paged shop search results for a keyword passed in as an argument. initView connects the
 * adapter to the shops list, reads the keyword and starts the first load. loadPage sends a type
 * "0" search, with no city, for the current page of 12. A reply for page 1 replaces the list,
 * later replies are appended, and page moves on only after a success. Tapping a row opens that
 * shop's mall detail screen.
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
import com.jf.woyo.ui.activity.mall.MallDetailActivity;
import com.jf.woyo.ui.adapter.EShopsAdapter;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchFragment extends BaseSearchFragment implements OnRecyclerItemClickListener {

    /**
     * Backing list the adapter renders. It is updated in place and then the adapter is notified.
     */
    private List<Shop> shops = new ArrayList<>();
    private EShopsAdapter shopAdapter;

    /**
     * Only the keyword is stored; no city argument is taken.
     */
    public static ShopSearchFragment newInstance(String keyword) {
        ShopSearchFragment fragment = new ShopSearchFragment();
        Bundle args = new Bundle();
        args.putString("search_key_word", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initEmptyView();
        // keyword must be set before loadPage, which sends it in the request.
        keyword = getArguments().getString("search_key_word");
        // loadPage also sends the search request for the current page, so this triggers the
        // first load.
        loadPage();
        Logger.logError("initView :" + keyword);
    }


    private void initEmptyView() {
        shopAdapter = new EShopsAdapter(shops);
        shopAdapter.setClickListener(this);
        mRvResultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvResultList.setAdapter(shopAdapter);
    }

    @Override
    protected void loadPage() {
        super.loadPage();
        Api_App_Search_A5_Request request = new Api_App_Search_A5_Request();
        request.setKeyWorlds(keyword);
        // The type sent here is "0", while the card search sends "2" through the same request
        // class.
        request.setType("0");
        request.getPage_info().setCur_page(page);
        // Matches the threshold of 12 in showResults that marks the last page.
        request.getPage_info().setPage_size(12);
        Logger.logError("requestSearchResult keyword--" + keyword);
        ApiProvider.getMainApi().searchShops(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Shop>>(activity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Shop> response) {
                        // progressHud.dismiss() runs on success, failure and error alike.
                        progressHud.dismiss();
                        // Example: with page 1 the reply replaces shops; with page 2 it is
                        // appended to them.
                        boolean refresh = page == 1;
                        showResults(refresh, response.getPageList());
                        updateEmptyView(shopAdapter.getItemCount());
                        // Advanced only here, so a failure leaves page unchanged and the same page
                        // is asked for again.
                        page++;
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<Shop> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                    }
                });

    }

    private void showResults(boolean refresh, List<Shop> data) {
        // Ends the load-more spinner before the list is updated.
        mRefreshLayout.finishLoadMore();
        // Calculate how many items that were loaded into the view.
        int itemCount = data == null ? 0 : data.size();
        // Cleared only on a refresh, so later pages build on the earlier ones.
        if (refresh) {
            shops.clear();
        }
        if (itemCount > 0) {
            shops.addAll(data);
        }
        shopAdapter.notifyDataSetChanged();
        // fewer than a full page means there is no more data to load
        if (itemCount < 12) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onItemClick2(RecyclerView recyclerView, int position) {
        // position is an index into shops because the adapter was built over that list.
        Shop shop = shops.get(position);
        MallDetailActivity.launch(getActivity(), shop);
    }

}
