/*
 * Drives a card reapplication through four steps, each shown as a fragment in apply_process_layout
 * with a matching title. setup reads the card and either an action or a custom limit from the
 * intent. One action opens the reviewing step, another opens the amount-entry step, and otherwise
 * the limit is submitted straight away. A successful submission stores the returned sid and moves
 * to reviewing; the reviewing fragment's retry asks the server for the status under that sid and
 * moves to success or fail. Leaving reads the title to choose the result returned, and the shown
 * step, card, message and sid are kept across recreation through the saved state.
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
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.model.request.Api_ACTIVECARDAPPLY_A2_Request;
import com.jf.woyo.model.request.Api_ACTIVECARDAPPLY_A5_APPLY_Request;
import com.jf.woyo.model.response.ApplyCardResponse;
import com.jf.woyo.model.response.RefreshReapplyCardResponse;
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
 * Acts as the listener for its own amount-entry fragment, reviewing fragment and title view, so
 * those call back into this activity, which owns the flow between steps.
 */
public class ReapplyCardActivity extends BaseActivity implements ReviewingFragment.RetryListener,
        SubmitCardReviewFragment.OnSubmitListener, DefaultTitleView.TitleClickListener {

    /**
     * The steps of the flow; onSaveInstanceState saves a step's name and setup reads it back with
     * valueOf, so renaming a constant stops a saved step from being restored.
     */
    enum ReviewState {
        ReviewStatePrepare, ReviewStateReviewing, ReviewStateSuccess, ReviewStateFail
    }

    @BindView(R.id.title_view) DefaultTitleView mTitleView;

    /**
     * Exit confirmation, built on first need, reused afterwards, and dismissed in onDestroy.
     */
    private PineConeDialog dialog;
    /**
     * Read from the intent, or from the saved state on recreation; the two network calls write the
     * new sid and approved amount into it, and it is passed to the success fragment.
     */
    private MyCard card;
    /**
     * Given by startWithCustomLimit; setup sends it when the action matches neither known value,
     * which includes having no action at all.
     */
    private String customLimit;
    private String action;

    /**
     * Success text chosen from apptype in refreshReapplyStatus; it stays unchanged for an apptype
     * other than 0, 1 or 2, and is handed to the success fragment.
     */
    private String resultMessage;

    /**
     * The sid of the last submitted application when the card has no existsInfo to hold it.
     */
    private String submittedSid;

    /**
     * The step last shown by showState; null until one is shown.
     */
    private ReviewState currentState;

    /**
     * Holds the fragment that showState removes on the next change; each call pops at most one and
     * pushes at most one, and only the prepare and reviewing fragments are pushed.
     */
    private Stack<Fragment> fragmentStack = new Stack<>();

    /**
     * Opens the flow for a given action with no custom limit; the caller receives the outcome in
     * onActivityResult under requestCode.
     */
    public static void startWithAction(Activity activity, MyCard card, int requestCode, String action) {
        Intent intent = new Intent(activity, ReapplyCardActivity.class);
        intent.putExtra("card_info", card);
        intent.putExtra("action", action);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the flow with no action, so setup submits customLimit at once.
     */
    public static void startWithCustomLimit(Activity activity, MyCard card, String customLimit, int requestCode) {
        Intent intent = new Intent(activity, ReapplyCardActivity.class);
        intent.putExtra("card_info", card);
        intent.putExtra("custom_limit", customLimit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_apply_card;
    }

    @Override protected void setup(Bundle savedInstanceState) {
        mTitleView.setTitleClickListener(this);

        // Intent extras are read first; on recreation the card is then replaced by the saved copy,
        // which may carry a sid or amount written during the flow.
        card = getIntent().getParcelableExtra("card_info");
        action = getIntent().getStringExtra("action");
        customLimit = getIntent().getStringExtra("custom_limit");

        // A recreated screen shows the step it had reached instead of sending the limit again.
        String savedState = savedInstanceState != null ? savedInstanceState.getString("review_state") : null;
        if (savedState != null) {
            card = savedInstanceState.getParcelable("card_info");
            resultMessage = savedInstanceState.getString("result_message");
            submittedSid = savedInstanceState.getString("submitted_sid");
            // The fragment manager brings back the old step's fragment by itself while
            // fragmentStack starts empty, so it is removed here; otherwise showState would add a
            // second fragment beside it.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.apply_process_layout);
            if (restored != null) {
                getSupportFragmentManager().beginTransaction().remove(restored).commit();
            }
            // A saved name that is not a ReviewState constant makes valueOf throw.
            showState(ReviewState.valueOf(savedState));
            return;
        }

        // Example: action_display_reviewing shows reviewing with no request,
        // action_edit_custom_limit shows amount entry, and null or any other action sends the
        // limit.
        if ("action_display_reviewing".equals(action)) {
            showState(ReviewState.ReviewStateReviewing);
        } else if ("action_edit_custom_limit".equals(action)) {
            showState(ReviewState.ReviewStatePrepare);
        } else {
            submitCustomLimit(customLimit);
        }
    }

    /**
     * Only a step already shown is saved; if the screen is recreated before any step, for instance
     * while the first submission is still pending, setup takes the intent path again.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("card_info", card);
        outState.putString("result_message", resultMessage);
        outState.putString("submitted_sid", submittedSid);
        if (currentState != null) {
            outState.putString("review_state", currentState.name());
        }
    }

    /**
     * Called by the amount-entry fragment; the limit goes back to the caller as the result instead
     * of being submitted here, and the screen closes.
     */
    @Override
    public void onSubmit(String customLimit) {
        Intent intent = new Intent();
        intent.putExtra("custom_limit", customLimit);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The sid comes from the card, or from submitCustomLimit if it stored one. Without either
     * there is nothing to query, so only a log line is written.
     */
    @Override public void onRetry() {
        // Example: existsInfo whose data is 42 queries sid "42"; with no existsInfo but an earlier
        // successful submission, submittedSid is used.
        if (card.getExistsInfo() != null) {
            refreshReapplyStatus(String.valueOf(card.getExistsInfo().getData()));
        } else if (submittedSid != null) {
            refreshReapplyStatus(submittedSid);
        } else {
            Logger.logError("existInfo 为空");
        }
    }

    @Override
    public void onRightClick() {

    }

    /**
     * Swaps the container to the given step in one transaction and records it in currentState so
     * it can be saved.
     */
    private void showState(ReviewState state) {
        currentState = state;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 每次更变状态，都将前一个 Fragment 移除
        if (!fragmentStack.empty()) {
            transaction.remove(fragmentStack.pop());
        }

        // The title set here is also what checkMissingPermissions and onBackPressed read to decide how to
        // leave, so these strings stand for the current state.
        switch (state) {
            case ReviewStatePrepare:
                mTitleView.setTitleText(getString(R.string.input_submit_amount));
                // The amount step starts from the prediction held in the card's market type.
                SubmitCardReviewFragment fragment = SubmitCardReviewFragment.newInstance(card.getCard_market_type().getPredict());
                fragment.setOnSubmitListener(this);
                transaction.add(R.id.apply_process_layout, fragment);
                fragmentStack.push(fragment);
                break;
            case ReviewStateReviewing:
                mTitleView.setTitleText(getString(R.string.waiting_review));
                ReviewingFragment fragment1 = ReviewingFragment.newInstance();
                transaction.add(R.id.apply_process_layout, fragment1);
                fragment1.setRetryListener(this);
                fragmentStack.push(fragment1);
                break;
            case ReviewStateSuccess:
                mTitleView.setTitleText(getString(R.string.review_success));
                // Success and fail fragments are added without being pushed, so fragmentStack is
                // empty after either of them.
                transaction.add(R.id.apply_process_layout, ReviewSuccessFragment.newReapplyInstance(card, resultMessage, true));
                break;
            case ReviewStateFail:
                mTitleView.setTitleText(getString(R.string.review_fail));
                transaction.add(R.id.apply_process_layout, ReviewFailFragment.newInstance());
                break;
        }

        transaction.commit();
    }

    /**
     * Sends the custom limit for this card; the request runs on an io thread, the result is
     * delivered on the main thread, and the subscription is bound to the activity lifecycle.
     */
    private void submitCustomLimit(String customLimit) {
        Api_ACTIVECARDAPPLY_A5_APPLY_Request request = new Api_ACTIVECARDAPPLY_A5_APPLY_Request();
        request.setCardId(card.getCardid());
        request.setAmount(customLimit);
        String json = request.toJson();

        ApiProvider.getMainApi()
                .applyCard(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<ApplyCardResponse>>(this, true) {
                    @Override public void onSuccess(ApiBaseResponse<ApplyCardResponse> response) {
                        // An empty page list is treated as a server error: a toast is shown and
                        // the current step stays.
                        if (response.getPageList().size() > 0) {
                            ApplyCardResponse data = response.getPageList().get(0);
                            // Keeps the new sid on the card so onRetry polls this application.
                            // With no existsInfo the sid is kept in submittedSid instead.
                            if (card.getExistsInfo() != null) {
                                card.getExistsInfo().setData(String.valueOf(data.getSid()));
                            } else {
                                submittedSid = String.valueOf(data.getSid());
                            }
                            // Moving to reviewing only after the sid is stored makes sure a retry
                            // from the reviewing fragment has a sid to query.
                            showState(ReviewState.ReviewStateReviewing);
                        } else {
                            ToastUtils.showToast(ReapplyCardActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    // After the base observer's handling, any failure response moves to the fail
                    // step.
                    @Override public void handleFailure(ApiBaseResponse<ApplyCardResponse> response) {
                        super.handleFailure(response);
                        showState(ReviewState.ReviewStateFail);
                    }
                });
    }

    /**
     * Queries the application with the given sid and maps approvetype to a step: "2" keeps
     * reviewing and only shows a toast, "1" goes to success, and any other value, null included,
     * goes to fail.
     */
    private void refreshReapplyStatus(String sid) {
        Api_ACTIVECARDAPPLY_A2_Request request = new Api_ACTIVECARDAPPLY_A2_Request();
        request.setSid(sid);
        String json = request.toJson();

        ApiProvider.getMainApi().refreshReapplyCard(json)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<RefreshReapplyCardResponse>>(this, true) {
                    @Override public void onSuccess(ApiBaseResponse<RefreshReapplyCardResponse> response) {
                        if (response.getPageList().size() > 0) {
                            RefreshReapplyCardResponse data = response.getPageList().get(0);
                            String approvetype = data.getApprovetype();
                            if ("2".equals(approvetype)) {   // 审核中
                                ToastUtils.showToast(ReapplyCardActivity.this, getString(R.string.reviewing));
                            } else if ("1".equals(approvetype))  {   // 审核通过
                                String apptype = data.getApptype();
                                if ("0".equals(apptype))    // 0，信用卡额度续期
                                    resultMessage = getString(R.string.reapply_extend_success);
                                else if ("1".equals(apptype))   // 1，信用卡额度激活
                                    resultMessage = getString(R.string.reapply_activate_success);
                                else if ("2".equals(apptype))   // 2，信用卡提升额度续期
                                    resultMessage = getString(R.string.reapply_update_success);

                                // 更新额度信息
                                String amount = data.getAmount();
                                // A null or empty amount leaves the card's amount as it was.
                                if (!TextUtils.isEmpty(amount))
                                    card.setAmount(amount);

                                // resultMessage and the amount are set first because showState
                                // builds the success fragment from the card and that message.
                                showState(ReviewState.ReviewStateSuccess);
                            } else {    // 审核失败
                                showState(ReviewState.ReviewStateFail);
                            }
                        } else {
                            ToastUtils.showToast(ReapplyCardActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override public void handleFailure(ApiBaseResponse<RefreshReapplyCardResponse> response) {
                        super.handleFailure(response);
                        showState(ReviewState.ReviewStateFail);
                    }
                });
    }

    /**
     * Chooses how to leave by the current title: success returns is_review_passed, reviewing asks
     * for confirmation, and any other step closes with no result set.
     */
    @Override
    public void checkMissingPermissions() {// 点击返回按钮
        if (getString(R.string.review_success).equals(mTitleView.getTitleText())) {
            Intent intent = new Intent();
            intent.putExtra("is_review_passed", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (getString(R.string.waiting_review).equals(mTitleView.getTitleText())) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Same rules as checkMissingPermissions, but it leaves through super.onBackPressed instead of finish.
     */
    @Override public void onBackPressed() {
        if (getString(R.string.review_success).equals(mTitleView.getTitleText())) {
            Intent intent = new Intent();
            intent.putExtra("is_review_passed", true);
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();
        } else if (getString(R.string.waiting_review).equals(mTitleView.getTitleText())) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirming returns is_in_review to the caller and closes; cancelling only dismisses, leaving
     * the reviewing step shown.
     */
    private void showExitDialog() {
        if (dialog == null) {
            dialog = new PineConeDialog.Builder(this)
                    .setTitle(getString(R.string.sure_to_exit_review))
                    .setPositiveTextRes(R.string.sure)
                    .setPositiveListener(new PineConeDialog.PositiveClickListener() {
                        @Override public void onClick(PineConeDialog dialog) {
                            dialog.dismiss();

                            Intent intent = new Intent();
                            intent.putExtra("is_in_review", true);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    })
                    .setNegativeTextRes(R.string.cancel)
                    .setNegativeListener(new PineConeDialog.NegativeClickListener() {
                        @Override public void onClick(PineConeDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }

        dialog.show();
    }
}
