package com.jf.woyo.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jf.woyo.R;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.lib.log.Logger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Shared base for search result pages, holding the empty view, refresh layout and result list. The
 * keyword and page are kept for subclasses.
 */
public class BaseSearchFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    @BindView(R.id.empty_view)
    SimpleEmptyView mEmptyView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_result_list)
    RecyclerView mRvResultList;
    private boolean initialized;
    protected String keyword;

    /**
     * Pages count from 1. loadPage shows the progress HUD only while page is 1.
     */
    protected int page = 1;
    protected KProgressHUD progressHud;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        initEmptyView();
        // Created in initView, so progressHud is null before the view is set up and after
        // onDestroy.
        progressHud = KProgressHUD.create(activity).setStyle(KProgressHUD
                .Style.SPIN_INDETERMINATE).setCancellable(true);
        initialized = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    protected void initRefreshLayout() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initEmptyView() {
        mEmptyView.setEmptyImage(R.drawable.ic_emoji_unhappy);
        mEmptyView.setEmptyText(getString(R.string.no_result_yet));
    }

    protected void loadPage() {
        // Shows the HUD only for the first page and only while it exists; subclasses then send the
        // search request for the page.
        if (page == 1 && progressHud != null) {
            progressHud.show();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadPage();
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // A new keyword restarts at page 1 before loadPage runs, so the page check there
        // passes.
        page = 1;
        loadPage();
        Logger.logError("refresh new keyword:" + keyword);
    }

    protected void updateEmptyView(int size) {
        // Any size of 0 or less shows the empty view.
        if (size > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressHud != null) {
            progressHud.dismiss();
            // Cleared so that loadPage after destruction does nothing.
            progressHud = null;
        }
    }
}
