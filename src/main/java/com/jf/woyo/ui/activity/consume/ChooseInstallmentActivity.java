/*
 * Lets the user pick an installment plan for a bill and submit it with a pay password. On start it
 * reads the bill id, amount and card text, shows a two-column grid and requests preview plans,
 * which fill previewBillDetails and preselect the first plan. Submitting opens a password popup,
 * whose input is sent with the selected plan's period id. Request code 104 relays the result
 * activity's outcome to the caller. Codes 101 to 103 chain the forgotten-password screens one
 * after another.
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
import com.jf.woyo.model.request.Api_BILLDETAILS_A5_BillPeriod_Request;
import com.jf.woyo.model.request.Api_REPAYMENTBILLS_A5_PreviewBillDetail_Request;
import com.jf.woyo.model.response.PrePayBillsResult;
import com.jf.woyo.model.response.StageResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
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
 * The adapter calls back here for plan clicks, submit and permissions, and the password popup
 * reports its input here.
 */
public class ChooseInstallmentActivity extends BaseActivity implements StageAdapter.StageActionListener,
        DefaultTitleView.TitleClickListener, PasswordPopup.PasswordListener, OnRecyclerItemClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;
    @BindView(R.id.stage_rv)
    RecyclerView mRecyclerView;

    private StageAdapter stageAdapter;
    /**
     * Handed to StageAdapter's constructor and later filled in place before notifyDataSetChanged.
     * Selected adapter indices are looked up in this list.
     */
    private List<PreviewBillDetail> previewBillDetails = new ArrayList<>();
    private PasswordPopup payPasswordPopup;
    /**
     * Created in loadPreviewBillDetails and reused by requestInstallment, so a plan submit depends
     * on the preview load having run first.
     */
    private KProgressHUD progressHud;

    private String amount, billId;
    private String cardInfo;

    @Override
    public void onRightClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_plan;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);
        // Extras come from start(), and onSaveInstanceState writes the same keys, so either source
        // fills the same three fields.
        if (getIntent() != null){
            billId = getIntent().getStringExtra("bill_id");
            amount = getIntent().getStringExtra("amount");
            cardInfo = getIntent().getStringExtra("card_info");
        }else {
            billId = savedInstanceState.getString("bill_id");
            amount = savedInstanceState.getString("amount");
            cardInfo = savedInstanceState.getString("card_info");
        }
        // The adapter must exist before updateAmounts is called. The preview request is
        // asynchronous, so until it answers the summary shows the full amount as both principal
        // and total, with a service fee of "0".
        setupRecyclerView();
        loadPreviewBillDetails(billId, amount);
        stageAdapter.updateAmounts(amount, amount, "0");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bill_id", billId);
        outState.putString("amount", amount);
        outState.putString("card_info", cardInfo);
    }

    /**
     * Started for a result so that a successful or failed installment, relayed under code 104,
     * reaches the caller's onActivityResult.
     */
    public static void start(Activity activity, String pbillid, String amount, String cardInfo, int requestCode) {
        Intent intent = new Intent(activity, ChooseInstallmentActivity.class);
        intent.putExtra("bill_id", pbillid);
        intent.putExtra("amount", amount);
        intent.putExtra("card_info", cardInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setupRecyclerView() {
        stageAdapter = new StageAdapter(previewBillDetails);
        stageAdapter.setOnItemClickListener(this);
        stageAdapter.setStageListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        //跨度的设置 - 网格布局摆放
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and footer rows take both of the two spans, so only plan cells share a
                // row.
                if (stageAdapter.isHeaderPosition(position) || stageAdapter.isFooterPosition(position)){
                    return 2;
                }
                return 1;
            }
        });
        //设置网格间距
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Plan cells start at adapter position 1, so position-1 is the plan index. Even
                // indices are in the left column and get left and top spacing. Odd indices are in
                // the right column and also get right spacing. For example, position 1 gives index
                // 0 (left) and position 2 gives index 1 (right).
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                if (stageAdapter.isFooterPosition(position) || stageAdapter.isHeaderPosition(position)){
                    outRect.set(0,0,0,0);
                }else {
                    // 15dp converted to pixels, for example 30px on a density-2 screen.
                    int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                            getResources().getDisplayMetrics());
                    //网格型 - 两列
                    //判断是奇数还是偶数 - 设置左右间距
                    if ((position-1) % 2 == 0) {
                        outRect.set(space, space, 0, 0);
                    } else {
                        outRect.set(space, space, space, 0);
                    }
                    //最后一行 - 设置底部间距
                    int count = parent.getAdapter().getItemCount();
                    // This marks the last row of plan cells, with one header and one footer
                    // included in the count. With a count of 6 (4 plans), positions 3 and 4 pass
                    // the check against 3. With a count of 5 (3 plans), only position 3 passes the
                    // check against 3, so the lone last cell gets bottom spacing.
                    if (position >= (parent.getAdapter().getItemCount() % 2 ==0 ? count - 3 : count - 2)) {
                        outRect.bottom = space;
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(stageAdapter);
    }

    private void loadPreviewBillDetails(String pbillid, String amount) {

        // Cancellable, so the user can dismiss the spinner while the request keeps running.
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Api_REPAYMENTBILLS_A5_PreviewBillDetail_Request request = new Api_REPAYMENTBILLS_A5_PreviewBillDetail_Request();
        request.setPbillid(pbillid);
        request.setAmount(amount);
        ApiProvider.getMainApi().previewBillDetail(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<PrePayBillsResult>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<PrePayBillsResult> response) {
                        Logger.logDebug("requestInstallmentPreview", "onSuccess");
                        progressHud.dismiss();
                        // Only the first page entry is read. With an empty page list, nothing but
                        // the spinner dismissal happens.
                        if (response.getPageList() != null && response.getPageList().size() > 0){
                            List<PreviewBillDetail> list = response.getPageList().get(0).getPreviewBillDetials();
                            // Appends rather than replaces, so a second load would add its plans
                            // after the existing ones.
                            previewBillDetails.addAll(list);
                            stageAdapter.notifyDataSetChanged();
                            if (previewBillDetails.size() > 0){
                                // Preselects the first plan and shows its principal, total and
                                // service fee in place of the placeholder amounts set in setup.
                                stageAdapter.setSelectedPosition(0);
                                PreviewBillDetail previewBillDetail = previewBillDetails.get(0);
                                stageAdapter.updateAmounts(
                                        previewBillDetail.getAmount(),
                                        previewBillDetail.getTotal(),
                                        previewBillDetail.getSerTotal());
                            }else {
                                ToastUtils.showToast(ChooseInstallmentActivity.this, "暂无可用分期方案");
                            }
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
    public void onSubmit() {
        payPasswordPopup = new PasswordPopup(this);
        payPasswordPopup.setListener(this);
        payPasswordPopup.showAtBottom(mRecyclerView);
    }

    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    public void onItemClick2(RecyclerView parent, int position) {
        // Adapter positions are one higher than list indices here, so the same offset is used both
        // for the selection and for the list lookup.
        stageAdapter.setSelectedPosition(position - 1);
        PreviewBillDetail previewBillDetail = previewBillDetails.get(position - 1);
        stageAdapter.updateAmounts(previewBillDetail.getAmount(), previewBillDetail.getTotal(), previewBillDetail.getSerTotal());
    }

    @Override
    public void onPasswordComplete(String password) {
        requestInstallment(password);
    }

    @Override
    public void onForgotPassword() {
        // Starts the reset flow by phone-code verification. Each step returning RESULT_OK moves
        // onActivityResult to the next step.
        CodeActivity.start(this, UserPreferences.getInstance(this).loadUser().getRegphonenumber(), 101);
    }

    private void requestInstallment(String pd) {
        int selectedPosition = stageAdapter.getSelectedPosition();
        // Guards against submitting when no plan was loaded or selected, for example when the
        // preview returned no plans.
        if (selectedPosition < 0 || selectedPosition >= previewBillDetails.size()) {
            ToastUtils.showToast(this, "暂无可用分期方案");
            return;
        }
        progressHud.show();
        PreviewBillDetail previewBillDetail = previewBillDetails.get(selectedPosition);
        Api_BILLDETAILS_A5_BillPeriod_Request request = new Api_BILLDETAILS_A5_BillPeriod_Request();
        request.setPayPwd(pd);
        request.setPbillId(billId);
        // Sends the amount this screen was started with, not the selected plan's amount. The plan
        // is identified by its period id.
        request.setAmount(amount);
        request.setSid(previewBillDetail.getPeriodId());
        ApiProvider.getMainApi().billPeriod(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<StageResponse>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<StageResponse> response) {
                        progressHud.dismiss();
                        Logger.logDebug("requestInstallment", "onSuccess");
                        // An empty reply only dismisses the spinner and leaves the screen as it
                        // is.
                        if (response.getPageList() == null || response.getPageList().isEmpty()) {
                            return;
                        }
                        StageResponse stageResponse = response.getPageList().get(0);
                        // Code "0" leads to the success screen, "6021" to a wrong-password dialog
                        // with remaining tries, and "6050" to a locked-password dialog. Any other
                        // code opens the failure screen. The success and failure screens both use
                        // request code 104.
                        if ("0".equals(stageResponse.getRetcode())){
                            InstallmentSuccessActivity.start(ChooseInstallmentActivity.this, amount, String.valueOf(previewBillDetail.getPeriodsNo()),
                                    cardInfo, stageResponse.getSid(), 104);
                        }else if ("6021".equals(stageResponse.getRetcode())){
                            String remainingTimes = stageResponse.getRemainPwdTry();
                            new PineConeDialog.Builder(ChooseInstallmentActivity.this)
                                    .setTitle(getString(R.string.wrong_pay_password))
                                    .setSubTitle(getString(R.string.input_pay_password_times, remainingTimes))
                                    .setPositiveText(getString(R.string.i_know))
                                    .show2();
                        }else if ("6050".equals(stageResponse.getRetcode())){
                            new PineConeDialog.Builder(ChooseInstallmentActivity.this)
                                    .setTitle(getString(R.string.password_locked))
                                    .setSubTitle(getString(R.string.please_change_pay_password))
                                    .setPositiveText(getString(R.string.i_know))
                                    .show2();
                        }else {
                            InstallmentFailActivity.start(ChooseInstallmentActivity.this, 104);
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<StageResponse> response) {
                        super.handleFailure(response);
                        progressHud.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load may still be in progress when the screen closes, so the spinner is dismissed and
        // released.
        if (progressHud != null){
            progressHud.dismiss();
            progressHud = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled step ends the forgotten-password chain without moving on.
        if (Activity.RESULT_OK != resultCode) return;
        if (requestCode == 101) {
            VerifyBankcardAndIdcardActivity.start(this, 102);
        }else if (requestCode == 102){
            ChangePayPsdActivity.startForResult(this, 103);
        }else if (requestCode == 103){

        }else if (requestCode == 104){
            // Passes the installment result screen's data straight back to whoever called start().
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
