/*
 * Runs a card application's advanced authorization as a chain of child screens, each started for a
 * result under its own request code, and returns RESULT_OK to the caller once liveness (code 4)
 * succeeds. It first shows a loading dialog and runs the blacklist check. A pass leads to quota
 * confirmation (code 5) or straight to user authorization (code 1). After authorization it fetches
 * contact and phone authorization status and routes to contact editing (2), phone authorization
 * (3) or liveness (4). onActivityResult advances the chain, and any non-OK result, unknown code or
 * dismissal of the loading dialog finishes the activity; isReapply decides whether card or myCard
 * supplies the card fields.
 */
package com.jf.woyo.ui.activity.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jf.lib.dialog.LoadingDialog;
import com.jf.lib.log.Logger;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.model.entity.FraudCheckResult;
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.model.entity.PhoneAndContactAuthInfo;
import com.jf.woyo.model.request.Api_CUSER_A5_BlackListAuth_Request;
import com.jf.woyo.model.request.Api_CUSER_A5_PhoneOrLinkManAuth_Request;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.activity.card.ApplyCardActivity;
import com.jf.woyo.ui.activity.card.ContactEditActivity;
import com.jf.woyo.ui.activity.card.ReapplyCardActivity;
import com.jf.woyo.ui.activity.consume.NoticeActivity;

/**
 * 高级认证功能分布流程：
 * 1 黑名单检测
 * 2 额度确认（可自定义额度的卡片）
 * 3 用户授权
 * 4 联系人信息授权和手机信息授权
 * a 联系人信息无授权 -- 编辑联系信息
 * b 联系人有授权信息，手机无授权信息 -- 授权手机信息
 * c 联系人和手机信息均有数据 -- 人脸识别
 * 5 人脸识别
 *
 */
public class AdvancedAuthActivity extends BaseActivity {

    /**
     * Card for a normal application; set only when isReapply is false.
     */
    private Card card;
    /**
     * Card for a reapplication; its market-type object supplies the same fields that card provides
     * directly. Set only when isReapply is true.
     */
    private MyCard myCard;
    /**
     * Read from the "is_reapply" extra, which startWithCard never puts, so that path leaves it
     * false. Later branches dereference whichever of card or myCard this flag selects.
     */
    private boolean isReapply;//true 重新申请 false 正常申请

    /** 记录是否需要手机授权认证 */
    private boolean phoneAuthNeeded;
    /**
     * Its dismiss listener calls finish(), so every dismiss ends the flow: failed requests, a
     * blacklist hit, a back-press cancel and onDestroy. It stays visible while the success paths
     * launch the next step.
     */
    private LoadingDialog loadingDialog;

    /** 额度确认页返回的自定义额度 */
    private String customLimit;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Puts the Card under "card_info" with no "is_reapply" extra, so setup reads it into card.
     */
    public static void startWithCard(Activity activity, Card card, int requestCode){
        Intent intent = new Intent(activity, AdvancedAuthActivity.class);
        intent.putExtra("card_info", card);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Uses the same "card_info" key; setup reads it as a MyCard only when isReapply is true.
     */
    public static void startWithMyCard(Activity activity, MyCard card, boolean isReapply, int requestCode){
        Intent intent = new Intent(activity, AdvancedAuthActivity.class);
        intent.putExtra("card_info", card);
        intent.putExtra("is_reapply", isReapply);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The dialog must exist before requestBlackListAuth shows it, so this call comes first.
        checkMissingPermissions();
        if (getIntent()!=null) {
            isReapply = getIntent().getBooleanExtra("is_reapply",false);
            if (isReapply) {
                myCard = getIntent().getParcelableExtra("card_info");
            } else {
                card = getIntent().getParcelableExtra("card_info");
            }
        }
        // The blacklist check is the first step; everything after it is driven by its callback and
        // by onActivityResult.
        requestBlackListAuth();
    }

    /**
     * Builds the loading dialog. Back press can cancel it but a touch outside cannot, and any
     * dismiss finishes the activity.
     */
    private void checkMissingPermissions(){
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 任一步骤未成功返回时直接关闭
        if (resultCode == RESULT_OK) {
            // Code 5 is the quota-confirmation page, reached only when custamount is "1". Its
            // result may carry "custom_limit", which is held until the final step.
            if (requestCode == 5) {
                // 额度确认返回
                if (data != null) {
                    // Returned to the caller only in the code-4 branch; it stays null if the page
                    // sent back no data.
                    customLimit = data.getStringExtra("custom_limit");
                }

                // 用户授权
                String clog;
                String aidname;
                String cardtypeid;
                String cdoc;
                String pdoc;
                // Uses the same fields as the direct-authorization branch in requestBlackListAuth,
                // so user authorization starts the same way whether or not the quota page ran
                // first.
                if (isReapply) {
                    clog = myCard.getCard_market_type().getClog();
                    aidname = myCard.getCard_market_type().getAidname();
                    cdoc = myCard.getCard_market_type().getCdoc();
                    pdoc = myCard.getCard_market_type().getPdoc();
                    cardtypeid = myCard.getCard_market_type().getCardTypeId();
                } else {
                    clog = card.getClog();
                    aidname = card.getAidname();
                    cdoc = card.getCdoc();
                    pdoc = card.getPdoc();
                    cardtypeid = card.getCardTypeId();
                }
                UserAuthorizeActivity.start(this, clog, aidname, cardtypeid, 1);
            } else if (requestCode == 1) {
                // 用户授权完成，判断联系人和手机信息是否需要授权
                requestPhoneAuth();
            } else if (requestCode == 2) {
                // 联系人编辑完成
                if (phoneAuthNeeded) {
                    // 手机验证码验证授权（运营商授权）
                    PhoneAuthActivity.startForResult(AdvancedAuthActivity.this, 3);
                } else {
                    // 人脸识别直接授权
                    LivenessEntryActivity.start(AdvancedAuthActivity.this, 4);
                }
            } else if (requestCode == 3) {
                // 手机授权完成，进入人脸识别
                LivenessEntryActivity.start(AdvancedAuthActivity.this, 4);
            } else if (requestCode == 4) {
                // 人脸识别通过，可自定义额度时一并返回额度
                boolean enterConfirmQuotaPage;
                // Repeats the custamount test from requestBlackListAuth: "1" means the quota page
                // ran. Example: custamount "1" with custom_limit "5000" gives RESULT_OK plus extra
                // custom_limit "5000"; custamount "0" gives a plain RESULT_OK.
                if (isReapply) {
                    enterConfirmQuotaPage = "1".equals(myCard.getCard_market_type().getCustamount());
                } else {
                    enterConfirmQuotaPage = "1".equals(card.getCustamount());
                }

                if (enterConfirmQuotaPage) {
                    Intent intent = new Intent();
                    intent.putExtra("custom_limit", customLimit);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK);
                }
                // 人脸识别是高级授权最后一步
                finish();
            } else {
                // RESULT_OK under a request code this flow never issues also ends it, without
                // setting a result.
                finish();
            }
        } else {
            // A step that returns without RESULT_OK, such as the user backing out, finishes
            // without setResult, so the caller receives RESULT_CANCELED.
            finish();
        }
    }

    /**
     * 黑名单检测
     */
    private void requestBlackListAuth(){
        loadingDialog.show();
        // No fields are set on this request before it is sent.
        Api_CUSER_A5_BlackListAuth_Request request = new Api_CUSER_A5_BlackListAuth_Request();
        // The call runs on the IO scheduler and its result is delivered on the main thread.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        ApiProvider.getMainApi().blackListAuth(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<FraudCheckResult>>(AdvancedAuthActivity.this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<FraudCheckResult> fraudCheckResultApiBaseResponse) {
                        // Only the first pageList entry is used; an empty list is reported as a
                        // server error and ends the flow.
                        if (fraudCheckResultApiBaseResponse.getPageList().size()>0){
                            FraudCheckResult result = fraudCheckResultApiBaseResponse.getPageList().get(0);
                            //是否黑名单，"0" 表示不是
                            boolean isBlackList = !"0".equals(result.getBlackFlag());
                            // Any blackFlag other than "0", null included, counts as blacklisted.
                            // Example: blackFlag "1" makes isBlackList true, so the notice page
                            // opens and this activity closes.
                            if (!isBlackList) {
                                Logger.logError("反欺诈检测通过");
                                // card is tested before myCard; setup sets at most one of them.
                                if (card != null) {
                                    // With custamount "1" the quota page runs first under code 5
                                    // and authorization follows from onActivityResult. Otherwise
                                    // user authorization starts directly under code 1.
                                    if ("1".equals(card.getCustamount())) {
                                        // 进入额度确认页面
                                        ApplyCardActivity.startWithAction(AdvancedAuthActivity.this, card, "", 5, "action_edit_custom_limit");
                                    } else {
                                        UserAuthorizeActivity.start(AdvancedAuthActivity.this, card.getClog(), card.getAidname(), card.getCardTypeId(), 1);
                                    }
                                } else if (myCard != null) {

                                    if ("1".equals(myCard.getCard_market_type().getCustamount())) {
                                        // 进入额度确认页面
                                        ReapplyCardActivity.startWithAction(AdvancedAuthActivity.this, myCard, 5, "action_edit_custom_limit");
                                    } else {
                                        UserAuthorizeActivity.start(AdvancedAuthActivity.this, myCard.getCard_market_type().getClog(), myCard.getCard_market_type().getAidname(), myCard.getCard_market_type().getCardTypeId(), 1);
                                    }

                                } else {
                                    // Neither card is set, so the dismiss closes the activity
                                    // through its listener and the toast reports the missing card.
                                    loadingDialog.dismiss();
                                    ToastUtils.showToast(AdvancedAuthActivity.this, "卡片信息为空");
                                }
                            } else {
                                // The dismiss also finishes this activity, leaving the notice page
                                // above a caller that receives RESULT_CANCELED.
                                loadingDialog.dismiss();
                                NoticeActivity.startWithNotice(AdvancedAuthActivity.this
                                        , "抱歉，您暂时不符合本虚拟卡的申请要求","申卡提示");
                            }
                        } else {
                            loadingDialog.dismiss();
                            ToastUtils.showToast(AdvancedAuthActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before the superclass handling runs, so network
                        // errors and API failures both end the flow through the dismiss listener.
                        loadingDialog.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse apiBaseResponse) {
                        loadingDialog.dismiss();
                        super.handleFailure(apiBaseResponse);
                    }
                });
    }


    /**
     * 联系人信息授权和手机信息授权
     * a 联系人信息无授权 -- 编辑联系信息
     * b 联系人有授权信息，手机无授权信息 -- 授权手机信息
     * c 联系人和手机信息均有数据 -- 人脸识别
     */
    private void requestPhoneAuth(){
        // On the way here from user authorization the dialog may still be visible from the
        // blacklist step.
        loadingDialog.show();
        Api_CUSER_A5_PhoneOrLinkManAuth_Request request = new Api_CUSER_A5_PhoneOrLinkManAuth_Request();
        // Identifies the card being applied for by card type id and aid, taken from the market
        // type when reapplying.
        if (isReapply){
            request.setCardtypeid(myCard.getCard_market_type().getCardTypeId());
            request.setCmaid(myCard.getCard_market_type().getAid());
        } else {
            request.setCardtypeid(card.getCardTypeId());
            request.setCmaid(card.getAid());
        }
        ApiProvider.getMainApi().phoneOrLinkManAuth(request.toJson())
                .compose(bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<PhoneAndContactAuthInfo>>(this) {
                    @Override
                    public void onSuccess(ApiBaseResponse<PhoneAndContactAuthInfo> response) {
                        // As with the blacklist check, only the first entry is read, and an empty
                        // list dismisses the dialog and so ends the flow.
                        if (response.getPageList().size()>0){
                            PhoneAndContactAuthInfo result = response.getPageList().get(0);
                            //0：未授权 1：已授权（正常） 2：已授权（过期）
                            boolean contactAuthNeeded = "0".equals(result.getLinkManAuth())||"2".equals(result.getLinkManAuth());
                            // Kept in a field because the contact branch defers this choice to
                            // onActivityResult code 2. "0" or "2" means authorization is needed;
                            // "1", other values and null do not. Example: linkManAuth "1" and
                            // phoneAuth "2" skip contact editing and start phone authorization
                            // under code 3.
                            phoneAuthNeeded = "0".equals(result.getPhoneAuth())||"2".equals(result.getPhoneAuth());
                            //判断状态进入相应页面
                            if (contactAuthNeeded) {
                                // 进入联系人页面填写联系人
                                ContactEditActivity.launchForResult(AdvancedAuthActivity.this, 2);
                            } else {
                                if (phoneAuthNeeded) {
                                    // 手机验证码验证授权（运营商授权）
                                    PhoneAuthActivity.startForResult(AdvancedAuthActivity.this, 3);
                                } else {
                                    // 人脸识别直接授权
                                    LivenessEntryActivity.start(AdvancedAuthActivity.this, 4);
                                }
                            }

                        } else {
                            loadingDialog.dismiss();
                            ToastUtils.showToast(AdvancedAuthActivity.this, getString(R.string.server_error_page_list_size_zero));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse apiBaseResponse) {
                        loadingDialog.dismiss();
                        super.handleFailure(apiBaseResponse);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity. The
        // field is then cleared.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
        Logger.logError("onDestroy");
    }
}
