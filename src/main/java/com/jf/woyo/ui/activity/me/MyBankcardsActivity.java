/*
 * Lists the user's bank cards and leads the user through the steps required before a new card can
 * be bound. loadBankcards fetches the list; a non-empty list whose first card has a bank name
 * fills the adapter, and any other result shows the ViewStub empty view, whose button calls
 * onClick. onClick, onAuthComplete and onActivityResult check the UserAuthChecker snapshot and
 * start the first missing step (real-name auth, user account, phone binding), ending in
 * goBindCard. Two local broadcast receivers are registered lazily: auth completion calls
 * onAuthComplete, and bind success calls onAction, which reloads the list. Both receivers are
 * unregistered in onDestroy.
 */
package com.jf.woyo.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.request.Api_WALLET_BANKCARDACCOUNT_List_A2_Request;
import com.jf.woyo.model.response.MyBankcardsResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.receiver.AuthCompleteReceiver;
import com.jf.woyo.receiver.BankCardBindReceiver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.auth.BankCardAuthEntryActivity;
import com.jf.woyo.ui.activity.auth.RealNameAuthEntryActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountCodeActivity;
import com.jf.woyo.ui.adapter.BankcardAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.NetErrorView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.util.UserAuthChecker;
import com.jf.woyo.util.UserPreferences;

/**
 * &#064;Deo: 我的银行卡页面
 */
public class MyBankcardsActivity extends BaseActivity
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        BankCardBindReceiver.BankCardActionListener, AuthCompleteReceiver.RealNameActions, DefaultTitleView.TitleClickListener, NetErrorView.RetryListener {

    /**
     * Request codes that onActivityResult uses to tell which step returned.
     */
    private static final int REQ_APPLY = 1;
    private static final int REQ_APPLY_CODE = 2;
    private static final int REQ_MANAGE_CARD = 3;

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.bankcard_rv)
    RecyclerView mBankcardRv;
    @BindView(R.id.viewstub_empty_view)
    ViewStub mViewstubEmptyView;
    @BindView(R.id.net_error_view)
    NetErrorView mNetErrorView;

    /**
     * Created on the first goBindCard call and kept non-null afterwards, so it is registered once;
     * it is unregistered in onDestroy.
     */
    private BankCardBindReceiver bindSuccessReceiver;
    /**
     * Inflated from the ViewStub on the first showEmptyView call; it stays null until then.
     */
    private View emptyView;
    private BankcardAdapter adapter;
    /**
     * Auth state snapshot built from the stored user. It is rebuilt after steps that may change
     * the user (onActivityResult, onAuthComplete) but not in onClick.
     */
    private UserAuthChecker accountStatus;
    /**
     * Created and registered the first time the real-name dialog's positive button is pressed.
     */
    private AuthCompleteReceiver authCompleteReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bankcard;
    }

    /**
     * 启动拉起我的银行卡页面
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MyBankcardsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void checkMissingPermissions() {
        // Any missing permission closes the screen.
        finish();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        mNetErrorView.setRetryButtonClickListener(this);
        setupAdapter();
        User user = UserPreferences.getInstance(this).loadUser();
        // The snapshot is built before loading, so it exists by the time the empty view's button
        // can call onClick.
        accountStatus = new UserAuthChecker(user);
        loadBankcards();
    }

    private void setupAdapter() {
        adapter = new BankcardAdapter();
        adapter.setOnItemClickListener(this);
        mBankcardRv.setLayoutManager(new LinearLayoutManager(this));
        mBankcardRv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Checks run in the order real name, user account, phone binding; the first one that fails
        // starts its step, and goBindCard runs only when all pass.
        if (!accountStatus.isRealNameAuthed()) {
            // Inflated with a null parent because it becomes the dialog's own content.
            View dialogView = getLayoutInflater().inflate(R.layout.view_bind_card_not_auth, null);
            new PineConeDialog.Builder(this)
                    .setCustomView(dialogView)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveTextRes(R.string.go_auth)
                    .setPositiveListener(new PineConeDialog.PositiveClickListener() {
                        @Override
                        public void onClick(PineConeDialog dialog) {

                            //注册广播
                            if (authCompleteReceiver == null) {
                                authCompleteReceiver = new AuthCompleteReceiver();
                                authCompleteReceiver.setActions(MyBankcardsActivity.this);
                                IntentFilter intentFilter = new IntentFilter(AuthCompleteReceiver.ACTION_AUTHED);
                                LocalBroadcastManager.getInstance(MyBankcardsActivity.this).registerReceiver(authCompleteReceiver,intentFilter);
                            }

                            // The receiver is registered before the auth screen starts, so the
                            // completion broadcast reaches onAuthComplete.
                            RealNameAuthEntryActivity.start(MyBankcardsActivity.this);

                            dialog.dismiss();
                        }
                    })
                    .show2();
        } else if (!accountStatus.hasUserAccount()) {
            // The result returns to onActivityResult under REQ_APPLY.
            ApplyAccountActivity.start(this, REQ_APPLY);
        } else if (!accountStatus.isPhoneBound()) {
            // The phone number here is read from the "regphonenumber" preference key, while
            // onActivityResult takes it from the stored User.
            ApplyAccountCodeActivity.start(this, REQ_APPLY_CODE, UserPreferences.getInstance(this).getString("regphonenumber"));
        } else {
            goBindCard();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an account is created the snapshot is rebuilt from the stored user; if the phone
        // is unbound, the code step follows, and otherwise nothing further starts. Results other
        // than RESULT_OK fall through every branch.
        if (requestCode == REQ_APPLY && resultCode == RESULT_OK) {
            User user = UserPreferences.getInstance(this).loadUser();
            accountStatus = new UserAuthChecker(user);
            if (!accountStatus.isPhoneBound()) {
                ApplyAccountCodeActivity.start(this, REQ_APPLY_CODE, user.getRegphonenumber());
            }
        } else if (requestCode == REQ_APPLY_CODE && resultCode == RESULT_OK) {
            goBindCard();
        } else if (requestCode == REQ_MANAGE_CARD && resultCode == RESULT_OK) {
            goBindCard();
        }
    }


    @Override
    public void onAuthComplete() {
        User user;
        UserPreferences perf = UserPreferences.getInstance(this);
        user = perf.loadUser();
        accountStatus = new UserAuthChecker(user);
        if (!accountStatus.hasUserAccount()) {
            ApplyAccountActivity.start(this, REQ_APPLY);
        } else if (!accountStatus.isPhoneBound()) {
            ApplyAccountCodeActivity.start(this, REQ_APPLY_CODE, perf.getString("regphonenumber"));
        } else {
            goBindCard();
        }
    }

    @Override
    public void onRetry() {
        // Retry hides the empty view at once; a load that brings cards (onAction after a bind) hides it too.
        loadBankcards();
        hideEmptyView();
    }

    @Override
    public void onAction() {
        // Called by the bind-success receiver; reloading shows the newly bound card.
        loadBankcards();
    }

    //取消广播
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁Activity时,取消注册的广播
        if (bindSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bindSuccessReceiver);
        }

        if (authCompleteReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(authCompleteReceiver);
        }
    }


    private void loadBankcards() {
        final Api_WALLET_BANKCARDACCOUNT_List_A2_Request request = new Api_WALLET_BANKCARDACCOUNT_List_A2_Request();
        // The aid is taken from the request's own login aid.
        request.setAid(request.getLoginaid());
        final String body = request.toJson();

        ApiProvider.getMainApi().getBankcardAccountList(body)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<MyBankcardsResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<MyBankcardsResponse> response) {

                        // The whole list is shown only when it is non-empty and its first card has
                        // a non-empty bank name. For example, one card with an empty bank name
                        // shows the empty view, and the adapter keeps its earlier data.
                        if(response.getPageList() != null && response.getPageList().size()  > 0){
                            final MyBankcardsResponse myBankcardsResponse = (MyBankcardsResponse) response.getPageList().get(0);
                            if(!TextUtils.isEmpty(myBankcardsResponse.getBankname())){
                                adapter.setNewData(response.getPageList());
                                hideEmptyView();
                            }else {
                                showEmptyView();
                            }
                        }else {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error and failure paths leave the list and the empty view as they
                        // were.
                        super.onError(e);
                        onRequestFinished();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<MyBankcardsResponse> failedResponse) {
                        super.handleFailure(failedResponse);
                        onRequestFinished();
                    }

                    private void onRequestFinished() {
                    }
                });
    }

    private void goBindCard() {
        // The bind entry starts on every call, but the receiver is registered only once.
        BankCardAuthEntryActivity.start(this);
        if (bindSuccessReceiver == null) {
            //注册广播
            bindSuccessReceiver = new BankCardBindReceiver();
            bindSuccessReceiver.setListener(this);
            // This action string must match the one the bind-success broadcast is sent with, or
            // onAction never runs.
            IntentFilter intentFilter = new IntentFilter("action_bind_bankcard_success");
            LocalBroadcastManager.getInstance(this).registerReceiver(bindSuccessReceiver, intentFilter);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the field adapter, not the parameter of the same name, and is passed
        // with REQ_MANAGE_CARD; a RESULT_OK from that screen leads to goBindCard.
        final Object item = this.adapter.getItem(position);
        BankCardManageActivity.start(MyBankcardsActivity.this, REQ_MANAGE_CARD, ((MyBankcardsResponse) item));
    }

    @Override
    public void onRightClick() {
    }

    private void showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view and its button listener are
        // kept and reused on later calls.
        if (emptyView == null) {
            emptyView = mViewstubEmptyView.inflate();
            final Button bindBt = (Button) emptyView.findViewById(R.id.bind_card_bt);
            bindBt.setOnClickListener(this);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        // Does nothing while the empty view has never been inflated.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

}
