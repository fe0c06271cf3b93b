/*
 * Shows the stored user's inbox messages, a page at a time, in a pull-to-refresh list. setup wires
 * the title, list and empty view, then fetches page 1. A pull-down resets pageIndex to 1 and
 * fetches again, while a pull-up fetches the current pageIndex. Each successful response goes to
 * updateList, which replaces the list for page 1 and appends for later pages, and then pageIndex
 * advances. A page shorter than PAGE_SIZE marks the end of the data, stores an unread count of 0
 * and sends a broadcast through MainActivity.
 */
package com.jf.woyo.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Message;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_MSGINBOX_A2_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.home.MyBillActivity;
import com.jf.woyo.ui.adapter.MessagesAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.SimpleEmptyView;
import com.jf.woyo.util.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MessageCenterActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, DefaultTitleView.TitleClickListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshListener {

    /**
     * Sent as the page size of each request, and also the threshold in updateList: a response with
     * fewer items than this ends paging.
     */
    private static final int PAGE_SIZE = 12;

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_card_list)
    RecyclerView mRvCardList;

    /**
     * 1-based number of the next page to request. It is reset in onRefresh and advanced only in
     * onSuccess, so after pages 1 and 2 have loaded it is 3.
     */
    private int pageIndex = 1;
    private MessagesAdapter adapter;
    private SimpleEmptyView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // setupList must run before setupEmptyView, because setupEmptyView hands the empty view to
        // the adapter that setupList creates; in the other order adapter would still be null.
        setupList();
        setupEmptyView();
        // pageIndex is still 1 here, so the first response replaces the list.
        loadMessages();
    }

    private void setupList() {
        // This activity implements both refresh-layout callback interfaces and registers for each.
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new MessagesAdapter();
        adapter.setOnItemChildClickListener(this);
        mRvCardList.setLayoutManager(new LinearLayoutManager(this));
        mRvCardList.setAdapter(adapter);
    }

    private void setupEmptyView() {
        // BaseQuickAdapter shows this view in the list while it has no data.
        emptyView = new SimpleEmptyView(this);
        emptyView.setEmptyImage(R.drawable.ic_emoji_unhappy);
        emptyView.setEmptyText(getString(R.string.no_message_yet));
        adapter.setEmptyView(emptyView);
    }

    private void loadMessages() {
        final Api_MSGINBOX_A2_Request request = new Api_MSGINBOX_A2_Request();
        // The account id and registered phone number come from the user stored in UserPreferences.
        final User user = UserPreferences.getInstance(this).loadUser();
        request.setAid(user.getAid());
        request.setRegphonenumber(user.getRegphonenumber());
        // For example, with pages 1 and 2 loaded the request asks for page 3 with a size of 12.
        request.getPage_info().setCur_page(pageIndex);
        request.getPage_info().setPage_size(PAGE_SIZE);
        // bindToLifecycle ties the subscription to the activity's lifecycle; the request runs on
        // the io scheduler and the callback runs on the main thread, where the adapter and refresh
        // layout are touched.
        ApiProvider.getMainApi().getMessageInbox(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<Message>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<Message> response) {
                        // Checked before the increment below, so a response to page 1 is treated
                        // as a refresh.
                        boolean refresh = pageIndex == 1;
                        updateList(refresh, response.getPageList());
                        // Advancing only after updateList means that the next onLoadMore asks for
                        // the following page.
                        pageIndex++;
                    }
                });
    }

    /**
     * Uses startActivityForResult, so the caller receives onActivityResult under requestCode.
     */
    public static void start(Activity context, int requestCode) {
        final Intent i = new Intent(context, MessageCenterActivity.class);
        context.startActivityForResult(i, requestCode);
    }

    private void updateList(boolean refresh, List<Message> messages) {
        // A null list counts as 0 items. A refresh hands it to setNewData as it is, while a
        // load-more appends only a non-empty list.
        int size = messages == null ? 0 : messages.size();
        if (refresh) {
            adapter.setNewData(messages);
            mRefreshLayout.finishRefresh();
        } else {
            if (size > 0) {
                adapter.addData(messages);
            }
            mRefreshLayout.finishLoadMore();
        }
        // For example, 12 messages pass false to setNoMoreData; 7 messages or a null list pass
        // true and reset the unread count.
        if (size < PAGE_SIZE) {
            mRefreshLayout.setNoMoreData(true);
            //没有新信息,设置未读消息个数为0
            UserPreferences.getInstance(this).putInt("unreadCount", 0);
            // Sent after the stored count has been set to 0.
            MainActivity.sendUnreadMsgBroadcast(this,false);
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMessages();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before loadMessages so that the response replaces the list instead of being
        // appended.
        pageIndex = 1;
        loadMessages();
    }

    @Override
    public void checkMissingPermissions() {
        // Any missing permission closes the screen.
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click opens MyBillActivity, whatever the position or the child view.
        MyBillActivity.start(this);
    }

    @Override
    public void onRightClick() {
    }
}
