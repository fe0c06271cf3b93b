/*
 * Drives one card-application screen. It reads the card and options from its launch intent, then
 * submits an application, shows the limit-entry form or shows the waiting screen. Requests run on
 * an IO thread and deliver results on the main thread, and each result moves the screen to a
 * review state through showReviewState, which swaps the fragment and sets the title. The title
 * text doubles as the record of the current state: back navigation and checkMissingPermissions
 * compare it with string resources to decide what result to return. The card's sid, stored after a
 * successful application, is what the retry path sends when checking status.
 */
package com.jf.woyo.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.BindView;

import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.model.request.Api_CUSER_CARD_APPLY_A2_Request;
import com.jf.woyo.model.request.Api_CUSER_CARD_APPLY_A5_ApplyCards_Request;
import com.jf.woyo.model.response.ApplyCardResponse;
import com.jf.woyo.model.response.RefreshApplyCardResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.fragment.ReviewFailFragment;
import com.jf.woyo.ui.fragment.ReviewSuccessFragment;
import com.jf.woyo.ui.fragment.ReviewingFragment;
import com.jf.woyo.ui.fragment.SubmitCardReviewFragment;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.dialog.PineConeDialog;

import java.util.Stack;

/**
 * Function : 申请卡
 */

public class ApplyCardActivity extends BaseActivity implements ReviewingFragment.RetryListener,
        SubmitCardReviewFragment.OnSubmitListener, DefaultTitleView.TitleClickListener {

    @BindView(R.id.title_view)
    DefaultTitleView mTitleView;

    /**
     * Holds the fragment shown for the prepare or reviewing state so the next transition can
     * remove it; success and fail fragments are not pushed.
     */
    private Stack<Fragment> fragmentStack = new Stack<>();
    /**
     * Amount from the launch intent; null when the screen was started through startWithAction.
     */
    private String customLimit;
    private Card card;
    private String applyFor;
    /**
     * Chooses the starting state in setup; null when started through startWithCustomLimit, which
     * sends the screen straight into applyCard.
     */
    private String action;
    /**
     * Exit confirmation built on first use and reused afterwards; dismissed and cleared in
     * onDestroy.
     */
    private PineConeDialog dialog;

    /**
     * Starts the screen for a result with an action extra that setup uses to open the reviewing or
     * limit-editing state instead of submitting right away.
     */
    public static void startWithAction(Activity mContext, Card card, String applyFor, int code, String action) {
        Intent intent = new Intent(mContext, ApplyCardActivity.class);
        intent.putExtra("com.jf.pinecone.ui.activity.card.ApplyCardActivity.Card", card);
        intent.putExtra("apply_for", applyFor);
        intent.putExtra("action", action);
        mContext.startActivityForResult(intent, code);
    }

    /**
     * Starts the screen for a result without an action, so setup submits an application for the
     * given limit at once.
     */
    public static void startWithCustomLimit(Activity mContext, Card card, String applyFor, String customLimit, int code) {

        Intent intent = new Intent(mContext, ApplyCardActivity.class);
        intent.putExtra("com.jf.pinecone.ui.activity.card.ApplyCardActivity.Card", card);
        intent.putExtra("apply_for", applyFor);
        intent.putExtra("custom_limit", customLimit);
        mContext.startActivityForResult(intent, code);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_card;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {


        mTitleView.setTitleClickListener(this);

        // These extra keys must match the ones written by the two start methods.
        card = getIntent().getParcelableExtra("com.jf.pinecone.ui.activity.card.ApplyCardActivity.Card");
        applyFor = getIntent().getStringExtra("apply_for");
        customLimit = getIntent().getStringExtra("custom_limit");
        action = getIntent().getStringExtra("action");

        // Any other action, including none, submits the application with customLimit, which may
        // itself be null.
        if ("action_display_reviewing".equals(action)) {

            showReviewState(ReviewState.ReviewStateReviewing);
        } else if ("action_edit_custom_limit".equals(action)) {

            showReviewState(ReviewState.ReviewStatePrepare);
        } else {

            applyCard(customLimit);
        }
    }

    @Override
    public void onSubmit(String limit) {

        // Hands the entered limit back to the caller and closes, rather than submitting it from
        // this screen.
        Intent intent = new Intent();
        intent.putExtra("custom_limit", limit);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRetry() {

        // Relies on the sid stored by applyCard's success handler or carried in by the launching
        // card.
        String sid = String.valueOf(card.getSid());
        refreshApplyingCard(sid);
    }

    private void showReviewState(ReviewState state) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removing the tracked fragment in the same transaction keeps one state in the layout; on
        // the first call the stack is empty and nothing is removed.
        if (!fragmentStack.empty()) {

            transaction.remove(fragmentStack.pop());
        }
        switch (state) {

            case ReviewStatePrepare:

                // The title strings set here are compared later by onBackPressed and
                // checkMissingPermissions, so changing them changes how the screen exits.
                mTitleView.setTitleText(getString(R.string.input_submit_amount));
                SubmitCardReviewFragment fragment = SubmitCardReviewFragment.newInstance(card.getPredict());
                fragment.setOnSubmitListener(this);
                transaction.add(R.id.apply_process_layout, fragment);
                fragmentStack.push(fragment);
                break;

            case ReviewStateReviewing:

                mTitleView.setTitleText(getString(R.string.waiting_review));
                ReviewingFragment reviewingFragment = ReviewingFragment.newInstance();
                transaction.add(R.id.apply_process_layout, reviewingFragment);
                reviewingFragment.setRetryListener(this);
                fragmentStack.push(reviewingFragment);
                break;

            case ReviewStateSuccess:

                mTitleView.setTitleText(getString(R.string.review_success));
                // The success fragment receives the card, whose cardId and predicted amount
                // refreshApplyingCard has just updated.
                transaction.add(R.id.apply_process_layout, ReviewSuccessFragment.newInstance(card, applyFor));
                break;

            case ReviewStateFail:

                mTitleView.setTitleText(getString(R.string.review_fail));
                transaction.add(R.id.apply_process_layout, ReviewFailFragment.newInstance());
                break;

            default:
                break;
        }
        transaction.commit();
    }

    enum ReviewState {

        /**
         * 初始界面; 编辑自定义额度状态
         */
        ReviewStatePrepare,

        /**
         * 正在申请状态或审核中状态
         */
        ReviewStateReviewing,

        /**
         * 审核通过状态
         */
        ReviewStateSuccess,

        /**
         * 审核失败状态
         */
        ReviewStateFail
    }

    /**
     * 申请卡
     *
     * @param amount 申请额度
     */
    private void applyCard(String amount) {

        // Sends the card type and amount; the amount may be null when no custom limit was passed.
        Api_CUSER_CARD_APPLY_A5_ApplyCards_Request request = new Api_CUSER_CARD_APPLY_A5_ApplyCards_Request();
        request.setCardTypeId(card.getCardTypeId());
        request.setAmount(amount);
        ApiProvider.getMainApi().applyCards(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<ApplyCardResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<ApplyCardResponse> response) {

                        // Only the first page entry is read; an empty list shows a server-error
                        // toast and leaves the screen unchanged.
                        if (response.getPageList().size() > 0) {
                            ApplyCardResponse response1 = response.getPageList().get(0);
                            card.setSid(response1.getSid());
                            showReviewState(ReviewState.ReviewStateReviewing);
                        } else {
                            ToastUtils.showToast(ApplyCardActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<ApplyCardResponse> response) {
                        super.handleFailure(response);

                        // After the base observer's own failure handling, the fail state replaces
                        // whatever is shown.
                        showReviewState(ReviewState.ReviewStateFail);
                    }
                });
    }

    private void refreshApplyingCard(String sid) {

        Logger.logError("refreshApplyingCard sid is " + sid);

        Api_CUSER_CARD_APPLY_A2_Request request = new Api_CUSER_CARD_APPLY_A2_Request();
        request.setSid(sid);
        ApiProvider.getMainApi().refreshApplyCard(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<RefreshApplyCardResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<RefreshApplyCardResponse> response) {

                        if (response.getPageList().size() > 0) {

                            RefreshApplyCardResponse response1 = response.getPageList().get(0);
                            String approvestate = response1.getApprovestate();
                            // Example: approvestate "2" stores the card id and granted amount and
                            // shows success; "1" keeps the reviewing fragment and only shows a
                            // toast; any other value, null included, shows the fail state.
                            if ("2".equals(approvestate)) {

                                card.setCardId(response1.getCardId());
                                String amount = response1.getAmount();
                                // An empty amount keeps the card's earlier predicted value and is
                                // only logged.
                                if (!TextUtils.isEmpty(amount)) {
                                    card.setPredict(amount);
                                } else {
                                    Logger.logError("数据异常?卡商授予最终额度为空!");
                                }
                                showReviewState(ReviewState.ReviewStateSuccess);
                            } else if ("1".equals(approvestate)) {

                                Logger.logError("refreshApplyingCard 审核中");
                                ToastUtils.showToast(ApplyCardActivity.this, getString(R.string.reviewing));
                            } else {

                                showReviewState(ReviewState.ReviewStateFail);
                            }
                        } else {
                            ToastUtils.showToast(ApplyCardActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<RefreshApplyCardResponse> response) {
                        // Unlike applyCard, a failed status check leaves the state unchanged, so
                        // the user can retry from the reviewing fragment.
                        super.handleFailure(response);
                    }
                });
    }


    @Override
    public void onRightClick() {

    }

    @Override
    public void checkMissingPermissions() {

        // The current state is read from the title: success returns is_review_passed, reviewing
        // asks for confirmation, and anything else closes without setting a result here.
        if (getString(R.string.review_success).equals(mTitleView.getTitleText())) {

            Intent intent = new Intent();
            intent.putExtra("is_review_passed", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if (getString(R.string.waiting_review).equals(mTitleView.getTitleText())) {

            showExitDialog();
        } else {

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the cached dialog from outliving the window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Same title-based branching as checkMissingPermissions, but leaving through the default
        // back handling, which delivers the result set just before.
        if (getString(R.string.review_success).equals(mTitleView.getTitleText())) {

            Intent intent = new Intent();
            intent.putExtra("is_review_passed", true);
            setResult(RESULT_OK, intent);

            super.onBackPressed();
        } else if (getString(R.string.waiting_review).equals(mTitleView.getTitleText())) {

            showExitDialog();
        } else {

            super.onBackPressed();
        }
    }

    private void showExitDialog() {

        // The dialog is built once and its listeners refer back to this activity, so repeated back
        // presses only show it again.
        if (dialog == null) {

            dialog = new PineConeDialog.Builder(this)
                    .setTitle(getString(R.string.sure_to_exit_review))
                    .setPositiveTextRes(R.string.sure)
                    .setPositiveListener(new PineConeDialog.PositiveClickListener() {
                        @Override
                        public void onClick(PineConeDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            // Tells the caller the user left while the application was still in
                            // review.
                            intent.putExtra("is_in_review", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    })
                    .setNegativeTextRes(R.string.cancel)
                    .setNegativeListener(new PineConeDialog.NegativeClickListener() {
                        @Override
                        public void onClick(PineConeDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }

        dialog.show();
    }
}
