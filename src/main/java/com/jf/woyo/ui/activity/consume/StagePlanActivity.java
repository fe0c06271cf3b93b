/*
 * Lists the installment plans offered for a card payment and submits the one the user picks. The
 * static start methods put the payer, merchant, card, amount and order values into the intent.
 * setup builds a two-column grid, asks the server for plan previews, and shows the entered amount
 * until they arrive. Tapping a plan moves the adapter's selection and updates the shown amounts.
 * Submitting opens a password popup, and a completed password sends the consume request for the
 * selected plan; its result code picks a success screen, an error dialog or a failure screen. A
 * forgotten password starts a chain of screens driven by request codes in onActivityResult.
 */
package com.jf.woyo.ui.activity.consume;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.PreviewBillDetail;
import com.jf.woyo.model.request.Api_CARDCONSUMEORDER_A5_Consume_Request;
import com.jf.woyo.model.response.PrePayBillsResult;
import com.jf.woyo.model.response.StageResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.activity.auth.VerifyBankcardAndIdcardActivity;
import com.jf.woyo.ui.activity.entry.CodeActivity;
import com.jf.woyo.ui.activity.me.ChangePayPsdActivity;
import com.jf.woyo.ui.adapter.StageAdapter;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.OnRecyclerItemClickListener;
import com.jf.woyo.ui.view.dialog.PineConeDialog;
import com.jf.woyo.ui.view.popup.PasswordPopup;
import com.jf.woyo.util.UserPreferences;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the adapter's submit action, the title bar, the password popup and plan
 * taps, so all user input is routed back into this activity.
 */
public class StagePlanActivity extends BaseActivity implements StageAdapter.StageActionListener,
        DefaultTitleView.TitleClickListener, PasswordPopup.PasswordListener, OnRecyclerItemClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.stage_rv)
    RecyclerView mStageRv;

    /**
     * Created in setupRecyclerView, so setup must call that before the first updateAmounts call.
     */
    private StageAdapter stageAdapter;
    /**
     * Plan previews in the order the adapter shows them; indexed by the adapter's selected
     * position when paying.
     */
    private List<PreviewBillDetail> previewBillDetails = new ArrayList<>();
    /**
     * A fresh popup is built on every submit and dismissed as soon as a password is complete.
     */
    private PasswordPopup stagePresenter;
    /**
     * The amount as entered by the caller; the success screen receives this value rather than the
     * chosen plan's amount.
     */
    private String amount;
    /**
     * Chooses which success and failure screen variants are opened; stays false when the first
     * start overload is used.
     */
    private boolean isWyPay;

    /**
     * Puts no is_wy_pay extra, so setup falls back to false. Each key here must match the key read
     * in setup, loadPreviewBills and onPasswordComplete exactly, including "store_nfo".
     */
    public static void start(Activity activity, String uid, String mid, String cardid, String amount, String cardInfo, String storeInfo, String merOrderId) {
        Intent intent = new Intent(activity, StagePlanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.jf.pinecone.ui.activity.consume.StagePlanActivity.uid", uid);
        bundle.putString("com.jf.pinecone.ui.activity.consume.StagePlanActivity.mid", mid);
        bundle.putString("com.jf.pinecone.ui.activity.consume.StagePlanActivity.cardid", cardid);
        bundle.putString("com.jf.pinecone.ui.activity.consume.StagePlanActivity.amount", amount);
        bundle.putString("card_info", cardInfo);
        bundle.putString("store_nfo", storeInfo);
        bundle.putString("mer_order_id", merOrderId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the other overload plus the is_wy_pay flag.
     */
    public static void start(Activity activity, String uid, String mid, String cardid, String amount, String cardInfo, String storeInfo, String merOrderId, boolean isWyPay) {
        Intent intent = new Intent(activity, StagePlanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.jf.pinecone.ui.activity.consume.StagePlanActivity.uid", uid);
        bundle.putString("com.jf.pinecone.ui.activity.consume.StagePlanActivity.mid", mid);
        bundle.putString("com.jf.pinecone.ui.activity.consume.StagePlanActivity.cardid", cardid);
        bundle.putString("com.jf.pinecone.ui.activity.consume.StagePlanActivity.amount", amount);
        bundle.putString("card_info", cardInfo);
        bundle.putString("store_nfo", storeInfo);
        bundle.putString("mer_order_id", merOrderId);
        bundle.putBoolean("is_wy_pay", isWyPay);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_plan;
    }

    /**
     * The plan request only starts here. Its callback is delivered on the main thread after setup
     * returns, so the placeholder amounts set below are always replaced by the first plan's values
     * once plans load.
     */
    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        setupRecyclerView();
        loadPreviewBills();
        amount = getIntent().getStringExtra("com.jf.pinecone.ui.activity.consume.StagePlanActivity.amount");
        isWyPay = getIntent().getBooleanExtra("is_wy_pay", false);
        // Until plans arrive, the entered amount is shown as both amount and total, with "0" as
        // the third value (the position later filled by getSerTotal).
        stageAdapter.updateAmounts(amount, amount, "0");
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    /**
     * The title's right button has no action here.
     */
    @Override
    public void onRightClick() {
    }

    @Override
    public void onSubmit() {
        // The popup is anchored at the bottom of the plan list and reports back through
        // onPasswordComplete or onForgotPassword.
        stagePresenter = new PasswordPopup(this);
        stagePresenter.setListener(this);
        stagePresenter.showAtBottom(mStageRv);
    }

    @Override
    public void onPasswordComplete(String pwd) {
        // The popup is closed before the request is sent, so a retry after a wrong password needs
        // a new submit.
        stagePresenter.dismiss();

        // Relies on the adapter's selected position being a list index, which loadPreviewBills and
        // onItemClick2 set. The bill is final so the response observer can read its number of
        // periods.
        final PreviewBillDetail bill = previewBillDetails.get(stageAdapter.getSelectedPosition());

        //最终提交信息
        Api_CARDCONSUMEORDER_A5_Consume_Request request = new Api_CARDCONSUMEORDER_A5_Consume_Request();
        request.setAmount(bill.getAmount());
        request.setPaypwd(pwd);
        // The numeric period id goes to the request as text.
        request.setPid(String.valueOf(bill.getPeriodId()));
        request.setCuseraid(getIntent().getStringExtra("com.jf.pinecone.ui.activity.consume.StagePlanActivity.uid"));
        request.setMerchant_shop_aid(getIntent().getStringExtra("com.jf.pinecone.ui.activity.consume.StagePlanActivity.mid"));
        request.setCardid(getIntent().getStringExtra("com.jf.pinecone.ui.activity.consume.StagePlanActivity.cardid"));
        request.setMerOrderId(getIntent().getStringExtra("mer_order_id"));

        // The whole request is serialized to JSON and sent as the single API argument.
        String json = request.toJson();

        // Dismissed in each of onSuccess, onError and handleFailure, so it closes whichever way
        // the call ends.
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        ApiProvider.getMainApi().cardConsumeOrder(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StageResponse>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onSuccess(ApiBaseResponse<StageResponse> response) {
                        progressHud.dismiss();
                        // Only the first entry of the page list is read; its retcode selects one
                        // of the branches below.
                        StageResponse resp = response.getPageList().get(0);
                        if ("0".equals(resp.getRetcode())) {
                            //0：支付成功
                            try {
                                // Any exception while opening the success screen is logged, and
                                // this activity then stays open.
                                String cardInfo = getIntent().getStringExtra("card_info");
                                String storeInfo = getIntent().getStringExtra("store_nfo");
                                if (isWyPay) {
                                    // The success screen gets the entered amount, the plan's
                                    // number of periods, and the sid and subject from the
                                    // response.
                                    OrderSuccessActivity.startWithWyPay(StagePlanActivity.this, amount, String.valueOf(bill.getPeriodsNo()), cardInfo, storeInfo, resp.getSid(), resp.getSubject(), true);
                                } else {
                                    OrderSuccessActivity.start(StagePlanActivity.this, amount, String.valueOf(bill.getPeriodsNo()), cardInfo, storeInfo, resp.getSid(), resp.getSubject());
                                }
                                // Tells MainActivity listeners that the consume succeeded, then
                                // closes this screen.
                                MainActivity.sendConsumeStateBroadcast(StagePlanActivity.this, true);
                                finish();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Logger.logError("捕获异常：" + ex.getMessage());
                            }
                        } else if ("6021".equals(resp.getRetcode())) {
                            //6021：输错密码（剩余验证次数 remainPwdTry）
                            String remainPwdTry = resp.getRemainPwdTry();
                            // The screen stays open after this dialog, so the user can submit
                            // again with the remaining number of tries shown.
                            new PineConeDialog.Builder(StagePlanActivity.this)
                                    .setTitle(getString(R.string.wrong_pay_password))
                                    .setSubTitle(getString(R.string.input_pay_password_times, remainPwdTry))
                                    .setPositiveText(getString(R.string.i_know))
                                    .show2();
                        } else if ("6050".equals(resp.getRetcode())) {
                            //6050：密码锁定
                            new PineConeDialog.Builder(StagePlanActivity.this)
                                    .setTitle(getString(R.string.password_locked))
                                    .setSubTitle(getString(R.string.please_change_pay_password))
                                    .setPositiveText(getString(R.string.i_know))
                                    .show2();
                        } else {
                            //其他
                            if(isWyPay){
                                // Every retcode other than 0, 6021 and 6050 ends here: a failure
                                // screen opens and this activity finishes.
                                OrderFailActivity.startWithWyPay(StagePlanActivity.this, getString(R.string.payment_failed), true);
                            } else {
                                OrderFailActivity.startWithNotice(StagePlanActivity.this, getString(R.string.payment_failed));
                            }
                            finish();
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StageResponse> response) {
                        // Base failure handling runs first, then the spinner is closed; the screen
                        // stays open.
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }
                });
    }

    @Override
    public void onForgotPassword() {
        // Starts the reset flow with the stored user's registered phone. Request code 101
        // continues it in onActivityResult.
        String phone = UserPreferences.getInstance(this).loadUser().getRegphonenumber();
        CodeActivity.start(this, phone, 101);
    }

    @Override
    public void onItemClick2(RecyclerView parent, int position) {
        // Adapter positions are one ahead of list indexes, so tapping adapter position 1 selects
        // plan 0 and shows its amount, total and service total.
        stageAdapter.setSelectedPosition(position - 1);
        PreviewBillDetail bill = previewBillDetails.get(position - 1);
        stageAdapter.updateAmounts(bill.getAmount(), bill.getTotal(), bill.getSerTotal());
    }

    private void setupRecyclerView() {
        // The adapter reports plan taps and the submit action back to this activity.
        stageAdapter = new StageAdapter(previewBillDetails);
        stageAdapter.setOnItemClickListener(this);
        stageAdapter.setStageListener(this);

        // Two columns: plans sit side by side, while header and footer rows span both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (stageAdapter.isHeaderPosition(position) || stageAdapter.isFooterPosition(position)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mStageRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are worked out from the adapter position so spacing follows the data
                // layout, not the view order.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = lp.getViewAdapterPosition();
                if (stageAdapter.isFooterPosition(position) || stageAdapter.isHeaderPosition(position)) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    // 15dp converted to pixels; on a density-2 screen this is 30px.
                    int priceSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                    // Plan list index p - 1 is even for the left column, which gets left and top
                    // space; the right column also gets right space, so the gaps are even.
                    if ((position - 1) % 2 == 0) {
                        outRect.set(priceSpace, priceSpace, 0, 0);
                    } else {
                        outRect.set(priceSpace, priceSpace, priceSpace, 0);
                    }
                    // Adds bottom space to the last row of plans. The item count includes one
                    // header and one footer. With 4 plans the count is 6, giving a threshold of 3,
                    // so positions 3 and 4 get it. With 3 plans the count is 5, giving a threshold
                    // of 3, so the lone position 3 gets it.
                    if (position >= (parent.getAdapter().getItemCount() - (parent.getAdapter().getItemCount() % 2 == 0 ? 3 : 2))) {
                        outRect.bottom = priceSpace;
                    }
                }
            }
        });
        // The span lookup takes effect once the grid manager is attached to the list.
        mStageRv.setLayoutManager(gridLayoutManager);
        mStageRv.setAdapter(stageAdapter);
    }

    private void loadPreviewBills() {
        final KProgressHUD progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Intent intent = getIntent();
        // Reads the same extras that start stored; they are sent as the prePayBills query.
        String uid = intent.getStringExtra("com.jf.pinecone.ui.activity.consume.StagePlanActivity.uid");
        String mid = intent.getStringExtra("com.jf.pinecone.ui.activity.consume.StagePlanActivity.mid");
        String cardid = intent.getStringExtra("com.jf.pinecone.ui.activity.consume.StagePlanActivity.cardid");
        // This local shadows the field of the same name; both come from the same extra.
        String amount = intent.getStringExtra("com.jf.pinecone.ui.activity.consume.StagePlanActivity.amount");

        ApiProvider.getMainApi().prePayBills(uid, mid, cardid, amount)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<PrePayBillsResult>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressHud.dismiss();
                    }

                    @Override
                    public void onSuccess(ApiBaseResponse<PrePayBillsResult> response) {
                        progressHud.dismiss();
                        // Only the first result entry is used; its preview list fills the shared
                        // plan list.
                        PrePayBillsResult bills = response.getPageList().get(0);
                        List<PreviewBillDetail> temp = bills.getPreviewBillDetials();
                        // Plans are appended to what is already in the list, then the adapter is
                        // told to redraw.
                        previewBillDetails.addAll(temp);
                        stageAdapter.notifyDataSetChanged();
                        // Selects the first plan by default so a submit always has a plan to pay
                        // with once any are loaded.
                        if (previewBillDetails.size() > 0) {
                            stageAdapter.setSelectedPosition(0);
                            PreviewBillDetail bill = previewBillDetails.get(0);
                            stageAdapter.updateAmounts(bill.getAmount(), bill.getTotal(), bill.getSerTotal());
                        } else {
                            // With no plans, nothing is selected and only a toast is shown.
                            ToastUtils.showToast(StagePlanActivity.this, "暂无可用分期方案");
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<PrePayBillsResult> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // A successful code entry (101) leads to bank card and ID checks (102), which lead to
            // changing the pay password (103). A non-OK result at any step ends the chain.
            if (requestCode == 101) {
                VerifyBankcardAndIdcardActivity.start(this, 102);
            } else if (requestCode == 102) {
                ChangePayPsdActivity.startForResult(this, 103);
            }
        }
    }
}
