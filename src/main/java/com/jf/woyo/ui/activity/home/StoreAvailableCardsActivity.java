/*
 * Lists the cards that a given store accepts, page by page, and opens a card's detail page for
 * applying when one is tapped. setup() reads the store id, name and payment-entry flag, builds the
 * list with a notice header and an empty view, and calls autoRefresh(), which runs onRefresh() and
 * loads page 1. Pull-to-refresh and load-more both go through loadAvailableCards(), which shares
 * currentPage with showCards() to decide whether to replace or append. When the detail screen
 * returns RESULT_OK under request code 100, this screen also sets RESULT_OK, and it closes if the
 * result asks to continue paying.
 */
package com.jf.woyo.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.lib.log.Logger;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.StoreAvailableCard;
import com.jf.woyo.model.request.Api_CM_BIND_CARDTYPES_A5_qryShopBindCardsAndNotBindCards_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.net.HttpConstants;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.adapter.StoreAvailableCardsAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.woyo.util.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * @Description 展示某个商家可以使用的信用卡
 */
public class StoreAvailableCardsActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemClickListener, DefaultTitleView.TitleClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.title_view)          DefaultTitleView    titleView;
    @BindView(R.id.rv_card_list)        RecyclerView        mRvCardList;
    @BindView(R.id.refresh_layout)      SmartRefreshLayout  mRefreshLayout;

    private String                          storeName;
    private String                          storeId;
    /**
     * Changes only the button label passed to the card detail page.
     */
    private boolean isWyPay; //true 我Yo支付的入口；false，正常的流程入口

    /**
     * This is the 1-based number of the next page to request. onRefresh() resets it to 1, and it grows
     * only after a successful load.
     */
    private int                             currentPage = 1;
    /**
     * Holds the card list; setNewData() replaces it on refresh and addData() appends to it on load
     * more.
     */
    private StoreAvailableCardsAdapter      cardsAdapter;
    private SimpleEmptyView                 emptyView;

    /**
     * Normal entry; is_wy_pay is not put into the intent, so setup() reads it as false.
     */
    public static void start(Activity activity, String storeId, String storeName, int requestCode) {
        Intent intent = new Intent(activity, StoreAvailableCardsActivity.class);
        intent.putExtra("store_name", storeName);
        intent.putExtra("store_id", storeId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as start(), but also records which payment entry opened the screen.
     */
    public static void startForWyPay(Activity activity, String storeId, String storeName, int requestCode,boolean isWyPay) {
        Intent intent = new Intent(activity, StoreAvailableCardsActivity.class);
        intent.putExtra("store_name", storeName);
        intent.putExtra("store_id", storeId);
        intent.putExtra("is_wy_pay",isWyPay);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_available_cards;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        titleView.setTitleClickListener(this);
        // Reads from the intent when there is one and from saved state otherwise; the keys match
        // those written in onSaveInstanceState().
        if (null  != getIntent()) {
            storeName = getIntent().getStringExtra("store_name");
            storeId = getIntent().getStringExtra("store_id");
            isWyPay=getIntent().getBooleanExtra("is_wy_pay",false);
        } else {
            storeName = savedInstanceState.getString("store_name");
            storeId = savedInstanceState.getString("store_id");
            isWyPay=savedInstanceState.getBoolean("is_wy_pay");
        }
        // The header text uses storeName, so the list is built only after the extras are read; the
        // empty view needs the adapter that initRecyclerView() creates.
        initRecyclerView();
        initEmptyView();
        // Runs onRefresh(), so the first load requests page 1 through the same path as
        // pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("store_name", storeName);
        savedInstanceState.putString("store_id", storeId);
        savedInstanceState.putBoolean("is_wy_pay",isWyPay);
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        cardsAdapter = new StoreAvailableCardsAdapter();
        cardsAdapter.setOnItemClickListener(this);
        mRvCardList.setLayoutManager(new LinearLayoutManager(this));
        mRvCardList.setAdapter(cardsAdapter);
        addNoticeHeader();
    }

    private void addNoticeHeader() {
        // Inflated against the list without being attached, so it gets the list's layout params
        // before the adapter adds it as a header.
        View noticeHeader = LayoutInflater.from(this).inflate(R.layout.layout_store_available_cards_header, mRvCardList, false);
        TextView tvNotice = noticeHeader.findViewById(R.id.tv_notice);
        tvNotice.setText(getString(R.string.text_store_available_cards_notice, storeName));
        cardsAdapter.addHeaderView(noticeHeader);
    }

    private void initEmptyView() {
        emptyView = new SimpleEmptyView(this);
        emptyView.setEmptyImage(R.drawable.ic_empty_card);
        emptyView.setEmptyText(getString(R.string.empty_card));
        // The adapter shows this view when its data is empty, for example after a refresh returns
        // no cards.
        cardsAdapter.setEmptyView(emptyView);
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 from the card detail page is handled. Any RESULT_OK is passed on
        // to this screen's caller, but the screen closes only when the result carries
        // is_continue_pay set to true; null data counts as false.
        if (100 == requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            boolean isContinuePay = null !=data && data.getBooleanExtra("is_continue_pay", false);
            if (isContinuePay) {
                finish();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both branches open the same detail page for the tapped card's type id with request code
        // 100; only the label differs.
        if(isWyPay){
            WebCardDetailActivity.startForApplyResult(this,cardsAdapter.getData().get(position).getCardTypeId(), "继续我Yo支付", 100);
        }else{
            WebCardDetailActivity.startForApplyResult(this, cardsAdapter.getData().get(position).getCardTypeId(), "继续支付", 100);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadAvailableCards();
    }

    /**
     * onRefresh() restarts at page 1, while onLoadMore() continues from currentPage.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadAvailableCards();
    }

    /**
     * 根据门店查询可以使用的卡片信息
     * 成功之后，直接更新UI
     */
    private void loadAvailableCards() {
        Api_CM_BIND_CARDTYPES_A5_qryShopBindCardsAndNotBindCards_Request request =new Api_CM_BIND_CARDTYPES_A5_qryShopBindCardsAndNotBindCards_Request();
        // The account id comes from stored user preferences under the key aid, and the store id
        // limits the query to this store.
        request.setAccid(UserPreferences.getInstance(this).getString("aid"));
        request.setIsBind("0");
        request.setClog(HttpConstants.PIC_SCALE.SIX_FOUR.getScale());
        request.setFacestyle("1");
        request.setShopaid(storeId);
        // Requests currentPage with 12 cards per page; showCards() treats any page with fewer than
        // 12 cards as the last one.
        request.getPage_info().setCur_page(currentPage);
        request.getPage_info().setPage_size(12);

        Logger.logError("requestAvailableCards--request json is "+request.toJson());
        ApiProvider.getMainApi().queryShopBindCards(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StoreAvailableCard>>(this) {

                    @Override
                    public void onSuccess(ApiBaseResponse<StoreAvailableCard> response) {
                        Logger.logError("requestAvailableCards onSuccess");
                        // Whether to replace or append is decided from currentPage when the
                        // response arrives, before it is increased. After a refresh, page 1
                        // replaces the list and currentPage becomes 2, so the next onLoadMore() appends
                        // page 2.
                        boolean isRefresh = (currentPage == 1);
                        showCards(isRefresh, response.getPageList());
                        currentPage++;
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StoreAvailableCard> response) {
                        super.handleFailure(response);
                        // On failure, both the refresh and the load-more are finished so the
                        // spinner stops; currentPage is not advanced, so the next load asks for
                        // the same page again.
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

    private void showCards(boolean isRefresh, List<StoreAvailableCard> pages) {
        // A null page list is treated as size 0.
        int size = null == pages ? 0 : pages.size();
        if (isRefresh) {
            // A refresh replaces the whole list even when the result is empty.
            cardsAdapter.setNewData(pages);
            mRefreshLayout.finishRefresh();
        } else {
            // Load more appends only when cards came back, but it always finishes the load-more
            // spinner.
            if (size > 0) {
                cardsAdapter.addData(pages);
            }
            mRefreshLayout.finishLoadMore();
        }

        // A short page ends paging: 7 cards turns off further load-more. Exactly 12 cards keeps it
        // on, and if the next page then comes back empty, that empty page turns it off.
        if (size < 12) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }
}
