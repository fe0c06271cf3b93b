/*
 * Shows paged card search results for a keyword and city code passed in as arguments. initView
 * sets up the list and adapter over the cards list, reads the arguments and calls loadPage.
 * loadPage sends a type "2" search for the current page of 12 on an io thread and handles the
 * reply on the main thread. A reply for page 1 replaces the list, later pages are appended, and
 * page moves on only after a success. Tapping a row opens the card's detail page by its card type
 * id.
 */
package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jf.lib.log.Logger;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.model.request.Api_App_Search_A5_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.adapter.CardAdapter;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardSearchFragment extends BaseSearchFragment implements OnRecyclerItemClickListener {

    /**
     * Backing list shared with cardAdapter. It is changed in place, so the adapter always renders
     * this same list.
     */
    private List<Card> cards = new ArrayList<>();
    private CardAdapter cardAdapter;
    /**
     * Read from the "search_city" argument; it stays null when no arguments were set.
     */
    private String cityCode;

    /**
     * Both values go into the arguments Bundle under the keys that initView reads back, so they
     * survive the fragment being recreated.
     */
    public static CardSearchFragment newInstance(String keyword, String cityCode) {
        CardSearchFragment fragment = new CardSearchFragment();
        Bundle args = new Bundle();
        args.putString("search_key_word", keyword);
        args.putString("search_city", cityCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initEmptyView();
        // The arguments are read before loadPage, because it sends keyword and cityCode in the
        // request.
        if (getArguments() != null) {
            keyword = getArguments().getString("search_key_word");
            cityCode = getArguments().getString("search_city");
        }
        // loadPage also sends the search request for the current page, so this triggers the
        // first load.
        loadPage();
        Logger.logError("initView");
    }


    private void initEmptyView() {
        cardAdapter = new CardAdapter(cards);
        cardAdapter.setItemClickListener(this);
        mRvResultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvResultList.setAdapter(cardAdapter);
    }

    @Override
    protected void loadPage() {
        super.loadPage();
        Api_App_Search_A5_Request request = new Api_App_Search_A5_Request();
        request.setKeyWorlds(keyword);
        request.setCityCode(cityCode);
        request.setType("2");
        // page comes from BaseSearchFragment and is incremented in onSuccess, so the next call
        // asks for the following page.
        request.getPage_info().setCur_page(page);
        // This page size of 12 must match the 12 that showResults checks to detect the last page.
        request.getPage_info().setPage_size(12);
        Logger.logError("requestSearchResult keyword--" + keyword + "--city code " + cityCode);
        // bindToLifecycle disposes the subscription at the matching lifecycle event, so a late
        // reply does not reach released views.
        ApiProvider.getMainApi().searchCards(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Card>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Card> response) {
                        Logger.logError("requestSearchResult onSuccess");
                        // progressHud.dismiss() runs on success, failure and error alike.
                        progressHud.dismiss();
                        // Example: a reply with page == 1 clears the old results, while a reply
                        // for page 3 is appended to them.
                        boolean refresh = page == 1;
                        showResults(refresh, response.getPageList());
                        updateEmptyView(cardAdapter.getItemCount());
                        // Incremented only on success, so a failed request leaves page unchanged
                        // and the same page is asked for next time.
                        page++;
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<Card> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                        // Ends the load-more spinner here, because on this path showResults, which
                        // ends it on success, is not called.
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                        mRefreshLayout.finishLoadMore();
                    }
                });

    }

    private void showResults(boolean refresh, List<Card> data) {
        mRefreshLayout.finishLoadMore();
        // Calculate how many items that were loaded into the view.
        int itemCount = data == null ? 0 : data.size();
        if (refresh) {
            cards.clear();
        }
        if (itemCount > 0) {
            cards.addAll(data);
        }
        // Notifies a full data change, since items may have been cleared as well as added.
        cardAdapter.notifyDataSetChanged();
        // fewer than a full page means there is no more data to load
        if (itemCount < 12) {
            // Example: a page of 7 cards sets no-more-data so load-more stops; exactly 12 keeps it
            // enabled, and the next call may then return 0.
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onItemClick2(RecyclerView recyclerView, int position) {
        // position indexes cards directly, which holds because the adapter was built over this
        // same list.
        WebCardDetailActivity.start(getActivity(), String.valueOf(cards.get(position).getCardTypeId()));
    }
}
