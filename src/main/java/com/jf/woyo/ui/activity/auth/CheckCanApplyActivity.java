/*
 * Runs one or two server calls for a card application behind a loading dialog, then finishes.
 * Callers pass either a card id with its state or a card type id, plus an action type. Type "2"
 * first asks whether an application already exists and may then continue to submission; any other
 * type submits directly. Every outcome ends by dismissing the dialog, and the dialog's dismiss
 * listener finishes the activity, so any result must be set before that dismissal.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.lib.dialog.LoadingDialog;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Empty;
import com.jf.woyo.model.entity.ExistsInfo;
import com.jf.woyo.model.request.Api_ACTIVECARDAPPLY_A5_EXISTS_Request;
import com.jf.woyo.model.request.Api_CARD_MARKET_TYPE_A5_cardsOrCardMTStatus_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;

public class CheckCanApplyActivity extends BaseActivity {

  private LoadingDialog progressDialog;
  private String cardTypeId;
  private String cardId;
  private String cardState;
  /**
   * Extras not supplied by the chosen start method stay null and are passed to the request setters
   * as null.
   */
  private String actionType;

  /**
   * Used when an existing card is the subject; no card type id is supplied.
   */
  public static void startForCardState(Activity activity, String cardId, String cardState, String actionType, int requestCode) {
    Intent intent = new Intent(activity, CheckCanApplyActivity.class);
    intent.putExtra("card_id", cardId);
    intent.putExtra("card_state", cardState);
    intent.putExtra("action_type", actionType);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Used when only a card type is known; card id and card state are left unset.
   */
  public static void startForCardType(Activity activity, String cardTypeId, String actionType, int requestCode) {
    Intent intent = new Intent(activity, CheckCanApplyActivity.class);
    intent.putExtra("card_type_id", cardTypeId);
    intent.putExtra("action_type", actionType);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void setup(Bundle savedInstanceState) {
    initLoadingDialog();
    if (getIntent() != null) {
      cardTypeId = getIntent().getStringExtra("card_type_id");
      cardId = getIntent().getStringExtra("card_id");
      cardState = getIntent().getStringExtra("card_state");
      actionType = getIntent().getStringExtra("action_type");
      // Only action type "2" checks for an existing application first; every other value,
      // including a missing one, goes straight to submission.
      if ("2".equals(actionType)) {
        checkExistingApply();
      } else {
        submitCardApply();
      }
    }
  }

  private void initLoadingDialog() {
    progressDialog = new LoadingDialog(this, R.style.CustomDialog);
    // Pressing back cancels the dialog, which dismisses it and so finishes the activity; the
    // in-flight request is then cut off by the lifecycle binding.
    progressDialog.setCancelable(true);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        CheckCanApplyActivity.this.finish();
      }
    });
  }

  private void checkExistingApply() {
    progressDialog.show();
    final Api_ACTIVECARDAPPLY_A5_EXISTS_Request requestData = new Api_ACTIVECARDAPPLY_A5_EXISTS_Request();
    requestData.setCardId(cardId);
    ApiProvider.getMainApi().activeCardApplyExists(requestData.toJson())
        .compose(bindToLifecycle())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseResponseObserver<ApiBaseResponse<ExistsInfo>>(this) {

          @Override
          public void onSuccess(ApiBaseResponse<ExistsInfo> apiBaseResponse) {
            // Only the first entry of the page list is read; an empty list finishes without
            // setting a result.
            if (apiBaseResponse.getPageList().size() > 0) {
              ExistsInfo resp = apiBaseResponse.getPageList().get(0);
              String retCode = resp.getRetCode();
              // Codes "0" and "1" continue to submitCardApply. The dialog stays up, so the
              // activity remains open until that second call ends.
              if ("0".equals(retCode) || "1".equals(retCode)) {
                CheckCanApplyActivity.this.submitCardApply();
              } else if ("3".equals(retCode)) {
                // Code "3" returns RESULT_OK with is_reviewing set to true and the response data
                // under key_sid. setResult comes before dismiss because dismissing finishes the
                // activity.
                Intent intent = new Intent();
                intent.putExtra("is_reviewing", true);
                intent.putExtra("key_sid", resp.getData());
                CheckCanApplyActivity.this.setResult(Activity.RESULT_OK, intent);
                progressDialog.dismiss();
              } else if ("2".equals(retCode)) {
                ToastUtils.showToast(CheckCanApplyActivity.this, "您的申请已通过！");
                progressDialog.dismiss();
              } else {
                ToastUtils.showToast(CheckCanApplyActivity.this, "未知响应码！");
                progressDialog.dismiss();
              }
            } else {
              progressDialog.dismiss();
            }
          }

          @Override
          public void onError(Throwable throwable) {
            // Both failure paths dismiss first, which closes the screen, and then let the base
            // observer report the error.
            progressDialog.dismiss();
            super.onError(throwable);
          }

          @Override
          public void handleFailure(ApiBaseResponse apiBaseResponse) {
            progressDialog.dismiss();
            super.handleFailure(apiBaseResponse);
          }
        });
  }

  private void submitCardApply() {
    progressDialog.show();
    Api_CARD_MARKET_TYPE_A5_cardsOrCardMTStatus_Request requestData = new Api_CARD_MARKET_TYPE_A5_cardsOrCardMTStatus_Request();
    requestData.setCardTypeId(cardTypeId);
    requestData.setCardId(cardId);
    requestData.setCardState(cardState);
    requestData.setType(actionType);
    ApiProvider.getMainApi().cardsOrCardMarketTypeStatus(requestData.toJson())
        .compose(bindToLifecycle())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseResponseObserver<ApiBaseResponse<Empty>>(this) {

          @Override
          public void onSuccess(ApiBaseResponse<Empty> apiBaseResponse) throws Exception {
            // Any success response returns RESULT_OK with no extras, whatever its body holds.
            CheckCanApplyActivity.this.setResult(Activity.RESULT_OK);
            progressDialog.dismiss();
          }

          @Override
          public void handleFailure(ApiBaseResponse<Empty> apiBaseResponse) {
            progressDialog.dismiss();
            super.handleFailure(apiBaseResponse);
          }

          @Override
          public void onError(Throwable throwable) {
            progressDialog.dismiss();
            super.onError(throwable);
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Releases the dialog so it cannot outlive the activity's window.
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    super.onDestroy();
    Logger.logError("onDestroy");
  }
}
