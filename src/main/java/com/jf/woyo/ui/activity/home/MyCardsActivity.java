/*
 * Lists the user's opened cards page by page, with pull-to-refresh and load-more, and routes card
 * actions through a chain of other screens. Refresh resets the page counter and load-more keeps
 * it. Both call loadCards, whose response handler replaces or appends adapter data and advances
 * the counter. Tapping a card opens its detail screen. Tapping a card's action button remembers
 * that card and starts a check screen, and onActivityResult then picks the next screen by request
 * code, refreshing the list when a flow reports success.
 */
package com.jf.woyo.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.model.request.Api_CARDS_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.auth.AdvancedAuthActivity;
import com.jf.woyo.ui.activity.auth.CheckCanApplyActivity;
import com.jf.woyo.ui.activity.card.ReapplyCardActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.adapter.MyCardsAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.woyo.util.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 我的开通的卡
 */

public class MyCardsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        DefaultTitleView.TitleClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_card_list)
    RecyclerView mRvCardList;
    /**
     * One-based number of the next page to fetch. Only a successful response moves it forward, so
     * a failed load-more retries the same page.
     */
    private int pageNum = 1;
    private MyCardsAdapter cardsAdapter = null;
    private SimpleEmptyView emptyView;
    /**
     * Card whose action button was tapped last, kept as a field because onActivityResult needs it
     * after the launched screens return.
     */
    private MyCard selectedCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cards;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(MyCardsActivity.this);
        initRecyclerView();
        initEmptyView();
        // Starting an automatic refresh fires onRefresh, which loads the first page, so the list
        // is fetched without a separate call here.
        mRefreshLayout.autoRefresh();

    }

    private void initRecyclerView() {
        // This activity implements both refresh-layout callback interfaces and registers for each.
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        cardsAdapter = new MyCardsAdapter();
        cardsAdapter.setOnItemClickListener(this);
        cardsAdapter.setOnItemChildClickListener(this);
        mRvCardList.setLayoutManager(new LinearLayoutManager(this));
        mRvCardList.setAdapter(cardsAdapter);
    }

    private void initEmptyView() {
        emptyView = new SimpleEmptyView(this);
        emptyView.setEmptyImage(R.drawable.ic_empty_card);
        emptyView.setEmptyText(getString(R.string.no_cards_yet));
        // The adapter shows this view whenever its data list is empty, so it appears after a
        // refresh that returns no cards.
        cardsAdapter.setEmptyView(emptyView);
    }

    private void loadCards() {
        Api_CARDS_A2_Request request = new Api_CARDS_A2_Request();
        // The account id is read from user preferences under the key aid. The page size of 12 must
        // match the 12 checked in handleCardsResult, or paging stops too early or never stops.
        request.setAccid(UserPreferences.getInstance(this).getString("aid"));
        request.setStyle("1");
        request.getPage_info().setCur_page(pageNum);
        request.getPage_info().setPage_size(12);
        Logger.logError("requestMyCards params is  " + request.toJson());
        ApiProvider.getMainApi().getMyCards(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<MyCard>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<MyCard> baseResponse) {
                        // pageNum still holds the page just requested, so a value of 1 means this
                        // response answers a refresh. For example, after a refresh pageNum is 1,
                        // the data replaces the list, and pageNum becomes 2 for the next
                        // load-more.
                        boolean is_refresh = pageNum == 1;
                        handleCardsResult(is_refresh, baseResponse.getPageList());
                        pageNum++;
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<MyCard> basePageResponse) {
                        super.handleFailure(basePageResponse);
                        // Both failure paths finish the refresh and the load-more footer alike.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * A refresh replaces the list and ends the refresh animation; a load-more appends only a
     * non-empty page and ends the footer. For example, a load-more returning 5 cards appends them
     * and, since 5 is under 12, turns load-more off, while a page of 12 keeps it on.
     */
    private void handleCardsResult(boolean is_refresh, List<MyCard> cardList) {
        // A null list counts as zero cards, so nothing is appended and no-more-data is set.
        int cardSize = cardList == null ? 0 : cardList.size();
        if (is_refresh) {
            cardsAdapter.setNewData(cardList);
            mRefreshLayout.finishRefresh();
        } else {
            if (cardSize > 0) {
                cardsAdapter.addData(cardList);
            }
            mRefreshLayout.finishLoadMore();
        }
        // a page shorter than the requested size means there is nothing more to load
        if (cardSize < 12) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadCards();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before loading so the response is treated as a refresh and replaces the list.
        pageNum = 1;
        loadCards();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyCard card = cardsAdapter.getData().get(position);
        // Uses request code 104; a successful return from the detail screen refreshes the whole
        // list.
        WebCardDetailActivity.startMyCardForResult(this, card.getCardid(), card.getCardTypeId(), 104);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_card_action:
                // The tapped card is stored before launching because the result handler works on
                // it; a null item launches nothing.
                selectedCard = (MyCard) cardsAdapter.getItem(position);
                if (selectedCard != null) {
                    // Passes the card's id and state with the literal 2; the outcome arrives in
                    // onActivityResult under request code 102.
                    CheckCanApplyActivity.startForCardState(this, selectedCard.getCardid(), selectedCard.getCardstate(), "2", 102);
                }
                break;
        }
    }

    /**
     * Request codes chain as follows. 102 leads to 103 when the result says reviewing, and to 101
     * otherwise. 101 leads to 103 with the returned custom limit. 103 refreshes only if the review
     * passed, and 104 always refreshes. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("is_reviewing", false)) {
                String sid = data.getStringExtra("key_sid");
                Logger.logError("sid is " + sid);
                if (!TextUtils.isEmpty(sid)) {
                    // A non-empty sid from the result is written into the card's existing info
                    // before the card is passed on.
                    selectedCard.getExistsInfo().setData(sid);
                }
                ReapplyCardActivity.startWithAction(this, selectedCard, 103, "action_display_reviewing");
            } else {
                AdvancedAuthActivity.startWithMyCard(this, selectedCard, true, 101);
            }

        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // A missing result intent yields an empty custom limit rather than null.
            String customLimit = data != null ? data.getStringExtra("custom_limit") : "";
            ReapplyCardActivity.startWithCustomLimit(this, selectedCard, customLimit, 103);
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("is_review_passed", false)) {
                mRefreshLayout.autoRefresh();
            }
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }

}
