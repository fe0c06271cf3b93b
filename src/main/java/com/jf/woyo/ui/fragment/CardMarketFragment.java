/*
 * Shows a paged list of cards for the user's city, with a slide-in tag panel above it. initView
 * reads the cached city, fills the tag list once from the tags API and loads card page 1. Tag
 * picks, pull-to-refresh and city changes all go through reloadData, which restarts at page 1;
 * load-more asks for the next page. The page field is shared: only a successful reply advances it,
 * and the success and failure handlers read it to decide between replacing and appending. The tag
 * and card lists are the same List objects the adapters hold, so replies change them in place and
 * then notify.
 */
package com.jf.woyo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.transition.Slide;
import android.support.transition.TransitionManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.model.entity.CardType;
import com.jf.woyo.model.entity.CityInfo;
import com.jf.woyo.model.request.Api_CARD_MARKET_TYPE_A5_qryCardType_Request;
import com.jf.woyo.model.request.Api_CARD_TAGS_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.net.HttpConstants;
import com.jf.woyo.ui.activity.SearchCenterActivity;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.activity.home.CityActivity;
import com.jf.woyo.ui.adapter.CardMarketAdapter;
import com.jf.woyo.ui.adapter.CardTypeAdapter;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.woyo.util.LocationCache;
import com.jf.woyo.util.enums.CardStyleEnum;
import com.jf.woyo.util.enums.PayTypeEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class CardMarketFragment extends SearchHintFragment implements
        CardTypeAdapter.OnCardTypeSelectedListener, NetErrorView.RetryListener,
        OnRecyclerItemClickListener,com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,com.scwang.smartrefresh.layout.listener.OnRefreshListener{


    @BindView(R.id.location_city_tv)
    TextView mLocationCityTv;
    @BindView(R.id.search_tv)
    TextView mTvSearchHint;
    @BindView(R.id.sort_type_tv)
    TextView mSortTypeTv;
    @BindView(R.id.cards_rv)
    RecyclerView mCardsRv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.sort_condition_view)
    ViewGroup mSortConditionView;//分类
    @BindView(R.id.cards_sort_rv)
    RecyclerView mCardsSortRv;
    @BindView(R.id.empty_view)
    SimpleEmptyView mEmptyView;
    @BindView(R.id.net_error_view)
    NetErrorView mNetErrorView;

    /**
     * Backs the tag panel's adapter directly; index 0 is the synthetic "all" entry that
     * loadCardTypes adds.
     */
    private List<CardType> cardTypes = new ArrayList<>();
    /**
     * Backs CardMarketAdapter directly, so click positions index this list.
     */
    private List<com.jf.woyo.model.entity.Card> cards = new ArrayList<>();
    private CardMarketAdapter cardAdapter;
    /**
     * Next page to request, starting at 1; a non-empty successful reply advances it by one, and
     * reloadData resets it.
     */
    private int page = 1;
    /**
     * Bumped by reloadData so replies to requests issued before the reload are ignored.
     */
    private int loadGeneration = 0;
    /**
     * Empty means no tag filter; otherwise it holds the selected tag's sid as a string.
     */
    private String tagCode = "";
    /**
     * Empty means no city filter is sent; set from the location cache or by updateCity.
     */
    private String cityCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_market;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This fragment implements both refresh-layout callback interfaces and registers for each.
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);//默认不支持加载更多 直到请求成功

        mEmptyView.setEmptyImage(R.drawable.ic_empty_card);
        mEmptyView.setEmptyText(getString(R.string.empty_card));
        mNetErrorView.setRetryButtonClickListener(this);
        // A cached home city code selects the city filter; without one, cityCode stays empty,
        // cards load unfiltered and the label shows the location failure text.
        LocationCache locationCache = LocationCache.getInstance();
        if (!TextUtils.isEmpty(locationCache.getLocation("home_city_code"))) {
            cityCode = locationCache.getLocation("home_city_code");
            mLocationCityTv.setText(locationCache.getLocation("home_city"));
        } else {
            mLocationCityTv.setText(getString(R.string.location_fail));
        }
        initSortList();
        initCardList();
        // loadCards is called directly here rather than through autoRefresh, so no refresh header
        // is open during this first load.
        loadCardTypes();
        loadCards(tagCode, page, cityCode);
    }

    @Override
    protected String getTxtType() {
        return TXT_TYPE_2;
    }

    @Override
    protected void setHintText(String hint) {
        mTvSearchHint.setText(hint);
    }

    @Override
    public void onItemSelected(int position) {
        // Position 0 is the "all" entry, so it clears tagCode and restores the default sort label.
        // Other positions filter by the tag's sid. The refresh loads page 1 once, replacing the list.
        CardType type = cardTypes.get(position);
        mSortConditionView.setVisibility(View.GONE);
        tagCode = position==0?"":String.valueOf(type.getSid());
        mSortTypeTv.setText(position==0?getString(R.string.sort):type.getTagname());
        page = 1;
        // autoRefresh triggers onRefresh, which calls reloadData; that repeats the page reset and
        // bumps the generation, so any reply still pending for the old tag is dropped.
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.location_city_tv, R.id.sort_type_tv, R.id.sort_condition_bg_view, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_city_tv:
                // While the label still reads the locating text, taps are ignored instead of
                // opening the city picker.
                if (TextUtils.equals(getString(R.string.locating), String.valueOf(mLocationCityTv.getText()))) {
                    return;
                }
                CityActivity.start(activity, 4);
                break;
            case R.id.search_tv:
                // Forwards the current city code and the hint text now on screen to the search
                // screen.
                SearchCenterActivity.startWithHint("2", cityCode, String.valueOf(mTvSearchHint.getText()), getActivity());
                break;
            case R.id.sort_type_tv:
            // The backdrop view shares this case, so tapping it toggles the panel as well, closing
            // it when open.
            case R.id.sort_condition_bg_view:
                Slide transition = new Slide();
                transition.setDuration(200L);
                // beginDelayedTransition has to come before the visibility change for the 200 ms
                // slide to animate it; VISIBLE flips to GONE and GONE to VISIBLE.
                TransitionManager.beginDelayedTransition(mSortConditionView, transition);
                int visible = mSortConditionView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                mSortConditionView.setVisibility(visible);
                break;
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page already points past the last loaded page: after page 1 succeeds it is 2, so this
        // requests page 2.
        loadCards(tagCode, page, cityCode);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        reloadData();
    }

    public void reloadData() {
        // Bumping first makes every reply to an earlier request fail the generation check in
        // onSuccess; for example, a page-3 load-more still in flight when the city changes is not
        // appended to the new city's list.
        loadGeneration++;
        page = 1;
        loadCards(tagCode, page, cityCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemClick2(RecyclerView recyclerView, int position) {
        // position indexes cards directly because the adapter was built over this same list.
        Card card = cards.get(position);
        // Advertising entries open their own URL in a web page; every other card opens the detail
        // screen by its card type id.
        if (PayTypeEnum.ADVERTISING.getPayType().equals(card.getMaintype())) {
            WebActivity.start(activity, card.getUrl(), "");
        } else {
            WebCardDetailActivity.start(activity, card.getCardTypeId());
        }
    }

    @Override
    public void onRetry() {
        // Retries the page that failed: page advances only on success, so after a failed first
        // load it is still 1.
        loadCards(tagCode, page, cityCode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Collapses the tag panel when the fragment is hidden, so it is closed the next time the
        // fragment is shown.
        if (hidden && mSortConditionView.getVisibility() == View.VISIBLE) {
            mSortConditionView.setVisibility(View.GONE);
        }
    }
    public void updateCity(CityInfo cityInfo) {
        // An empty city code leaves cityCode and the current list as they are and only shows the
        // failure label.
        if (!TextUtils.isEmpty(cityInfo.getCityCode())) {
            cityCode = cityInfo.getCityCode();
            mLocationCityTv.setText(cityInfo.getCity());
            // reloadData restarts at page 1 with the new code and discards replies still pending
            // for the old city.
            reloadData();
            Logger.logError("updateCityRelatedInfo--city is" + cityInfo.getCity() + "-- code is" + cityInfo.getCityCode());
        } else {
            mLocationCityTv.setText(getString(R.string.location_fail));
        }
    }

    private void initSortList() {
        // The adapter shares cardTypes, so loadCardTypes only has to add to that list and notify.
        CardTypeAdapter adapter = new CardTypeAdapter(cardTypes);
        adapter.setOnCardTypeSelectedListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mCardsSortRv.setLayoutManager(layoutManager);
        mCardsSortRv.setAdapter(adapter);
    }

    private void initCardList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mCardsRv.setLayoutManager(layoutManager);
        cardAdapter = new CardMarketAdapter(cards);
        cardAdapter.setClickListener(this);
        mCardsRv.setAdapter(cardAdapter);
    }

    private void loadCardTypes() {
        String request = new Api_CARD_TAGS_A2_Request().toJson();
        ApiProvider.getMainApi().queryCardTags(request)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<CardType>>(getActivity()) {
                    @Override
                    public void onSuccess(ApiBaseResponse<CardType> cardTypeApiBaseResponse) {
                        // The synthetic first entry has sid 0; onItemSelected treats position 0 as
                        // this entry and clears the tag filter.
                        CardType all = new CardType();
                        all.setSid(0);
                        all.setTagname(getString(R.string.all_shop_available));
                        cardTypes.add(all);
                        if (cardTypeApiBaseResponse.getPageList().size() > 0){
                            cardTypes.addAll(cardTypeApiBaseResponse.getPageList());
                        }
                        mCardsSortRv.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<CardType> cardTypeApiBaseResponse) {
                        // A failed tag request only shows a toast; the panel keeps whatever it
                        // held and nothing retries.
                        ToastUtils.showToast(getContext(), R.string.server_error);
                    }
                });
    }

    /**
     * The parameters shadow the fields of the same names; the reply handlers read the page field,
     * not this parameter, to decide between replacing and appending.
     */
    private void loadCards(String tagCode, int page, String cityCode) {
        Api_CARD_MARKET_TYPE_A5_qryCardType_Request qryRequest = new Api_CARD_MARKET_TYPE_A5_qryCardType_Request();
        qryRequest.setStyle(CardStyleEnum.STYLE_TWO_TOP_CORNERS.getCardStyle());
        qryRequest.setClog(HttpConstants.PIC_SCALE.SIX_FOUR.getScale());
        qryRequest.setTagCode(tagCode);
        qryRequest.getPage_info().setCur_page(page);
        // Ten cards per page; together with the total in the reply, this decides whether load-more
        // stays enabled.
        qryRequest.getPage_info().setPage_size(10);
        // City filtering is sent only for a non-empty code, together with card flag 1; otherwise
        // neither field is set.
        if(!TextUtils.isEmpty(cityCode)){
            qryRequest.setCardFlag("1");
            qryRequest.setCityCode(cityCode);
        }
        String request = qryRequest.toJson();
        // Captures the generation at request time; a reloadData before the reply arrives makes the
        // two differ.
        final int generation = loadGeneration;
        ApiProvider.getMainApi().queryCardMarket(request)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Card>>(activity) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Card> response) {
                        // A stale reply is dropped without touching the header or footer; the
                        // reload that bumped the generation has sent its own request, whose reply
                        // closes them.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // On page 1 the reply replaces the list and closes the header; later pages
                        // append and close the footer.
                        if(CardMarketFragment.this.page ==1){
                            mRefreshLayout.finishRefresh();
                            cards.clear();
                        }else{
                            mRefreshLayout.finishLoadMore();
                        }
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mNetErrorView.setVisibility(View.GONE);
                        long total = response.getPage_info().getTotal_items();
                        if(total>0){
                            mCardsRv.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            cards.addAll(response.getPageList());
                            CardMarketFragment.this.page++;
                            // Load-more stays on while fewer cards are held than the server
                            // reports: with 23 in total, pages of 10, 10 and 3 give 10<23 and
                            // 20<23 (on), then 23<23 (off).
                            mRefreshLayout.setEnableLoadMore(cards.size()<total);

                        }else{
                            // A zero total disables load-more and shows the empty view in place of
                            // the list.
                            mRefreshLayout.setEnableLoadMore(false);
                            mCardsRv.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                        cardAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths run the base observer's handling first, then reset
                        // the refresh layout through finishRefresh below.
                        super.onError(e);
                        finishRefresh();
                    }



                    @Override
                    public void handleFailure(ApiBaseResponse<Card> cardApiBaseResponse) {
                        super.handleFailure(cardApiBaseResponse);
                        finishRefresh();
                    }

                    // Shared by onError and handleFailure. It closes whichever header or footer is
                    // opening. A failure on page 1 replaces the list with the retry view, while a
                    // later-page failure keeps the loaded cards visible.
                    private void finishRefresh() {
                        RefreshState state = mRefreshLayout.getState();
                        // Only an opening state is closed; a load started directly, as from
                        // initView, has no header or footer to finish.
                        if (state.isOpening) {
                            if (state.isHeader) {
                                mRefreshLayout.finishRefresh();
                            } else if (state.isFooter) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        if(CardMarketFragment.this.page ==1){
                            mNetErrorView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
