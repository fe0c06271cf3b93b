/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of
 * ApiBaseResponse typed to the expected payload. Nearly every method posts one form field,
 * requestjson, to /ldo, so nothing here tells these operations apart except the requestjson text
 * the caller builds and the class the reply is parsed into. The exceptions are the two /preprod
 * GETs with query parameters, realNameAuth with a prebuilt RequestBody, and the two calls that
 * take a full URL. Retrofit must be built with an RxJava2 call adapter and a converter that reads
 * ApiBaseResponse, and each subscription sends its own request.
 */
package com.jf.woyo.net;

import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.AccountedRecord;
import com.jf.woyo.model.entity.AppChannel;
import com.jf.woyo.model.entity.AuthInfo;
import com.jf.woyo.model.entity.Bank;
import com.jf.woyo.model.entity.Bill;
import com.jf.woyo.model.entity.BillDetail;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.model.entity.CardType;
import com.jf.woyo.model.entity.CreditRecord;
import com.jf.woyo.model.entity.CreditToInstallmentDetail;
import com.jf.woyo.model.entity.Empty;
import com.jf.woyo.model.entity.ExistsInfo;
import com.jf.woyo.model.entity.FraudCheckResult;
import com.jf.woyo.model.entity.HomePageInfo;
import com.jf.woyo.model.entity.InstallmentDetail;
import com.jf.woyo.model.entity.Message;
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.model.entity.Order;
import com.jf.woyo.model.entity.PersonalAssistantMessage;
import com.jf.woyo.model.entity.PhoneAndContactAuthInfo;
import com.jf.woyo.model.entity.RepaymentInfo;
import com.jf.woyo.model.entity.RepaymentRecord;
import com.jf.woyo.model.entity.ServiceNumber;
import com.jf.woyo.model.entity.Shop;
import com.jf.woyo.model.entity.ShopType;
import com.jf.woyo.model.entity.StoreAvailableCard;
import com.jf.woyo.model.entity.StoreInfo;
import com.jf.woyo.model.entity.User;
import com.jf.woyo.model.entity.VerifyMethodResult;
import com.jf.woyo.model.response.AgreementResponse;
import com.jf.woyo.model.response.ApplyCardResponse;
import com.jf.woyo.model.response.BaseRetcodeMsgResponse;
import com.jf.woyo.model.response.BaseRetcodeResponse;
import com.jf.woyo.model.response.BindCardResponse;
import com.jf.woyo.model.response.GenerateOrderResponse;
import com.jf.woyo.model.response.MyBankcardsResponse;
import com.jf.woyo.model.response.PrePayBillsResult;
import com.jf.woyo.model.response.RealNameAuthStep2Response;
import com.jf.woyo.model.response.RefreshApplyCardResponse;
import com.jf.woyo.model.response.RefreshReapplyCardResponse;
import com.jf.woyo.model.response.RequestCodeResopnse;
import com.jf.woyo.model.response.RequestHintResponse;
import com.jf.woyo.model.response.SetPayPasswordResponse;
import com.jf.woyo.model.response.StageResponse;
import com.jf.woyo.model.response.StoreSubCardWrapper;
import com.jf.woyo.model.response.UnloggedOrderDetailResponse;
import com.jf.woyo.model.response.VerifyCodeResponse;
import com.jf.woyo.model.response.VerifyRegPhoneResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * retrofit 网络请求
 */

public interface ApiService {
    /**
     * The leading slash makes /ldo resolve from the host root, dropping any path in the base URL;
     * the requestjson value is form-encoded into the request body.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StageResponse>> consumeOrder(@Field("requestjson") String param);

    /**
     * Same path, field and reply type as consumeOrder; only the method name differs, so which
     * order flow runs rests entirely on the requestjson content.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StageResponse>> cardConsumeOrder(@Field("requestjson") String param);

    /**
     * Third method parsed as StageResponse with the same request shape as the two order calls
     * above.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StageResponse>> billPeriod(@Field("requestjson") String param);

    /**
     * Replies are read as BaseRetcodeResponse, the same type used by changeRegPhoneNumber,
     * addContact, sendSms, createMember and unbindBankCard.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> resetPassword(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> changeRegPhoneNumber(@Field("requestjson") String param);

    /**
     * listBankcardAccounts and getBankcardAccountList are identical at the HTTP level and both
     * parse into MyBankcardsResponse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<MyBankcardsResponse>> listBankcardAccounts(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<MyBankcardsResponse>> getBankcardAccountList(@Field("requestjson") String param);

    /**
     * getPayLogDetail and getPayLogList below both parse into CreditRecord; whether one record or
     * a list is wanted can only be carried in requestjson.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<CreditRecord>> getPayLogDetail(@Field("requestjson") String param);

    /**
     * Search terms travel inside requestjson, not as query parameters, even though these are
     * lookups.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Card>> searchCards(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Shop>> searchShops(@Field("requestjson") String param);

    /**
     * Repayment data is fetched by POST like every other /ldo call; the reply is parsed as
     * RepaymentInfo.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RepaymentInfo>> fetchRepaymentInfo(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<CreditRecord>> getPayLogList(@Field("requestjson") String param);

    /**
     * getInstallmentDetail and getCreditToInstallmentDetail post the same shape but parse into
     * different detail types.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<InstallmentDetail>> getInstallmentDetail(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<CreditToInstallmentDetail>> getCreditToInstallmentDetail(@Field("requestjson") String param);

    /**
     * Bill details parse into BillDetail, while the bill lists further down use Bill.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BillDetail>> getRepaymentBillDetails(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<AccountedRecord>> fetchAccountedRecords(@Field("requestjson") String param);

    /**
     * queryRepayDetails yields RepaymentRecord, a different type from fetchAccountedRecords above.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RepaymentRecord>> queryRepayDetails(@Field("requestjson") String param);

    /**
     * previewBillDetail posts to /ldo, while prePayBills and previewBills below GET /preprod, yet
     * all three parse into PrePayBillsResult.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<PrePayBillsResult>> previewBillDetail(@Field("requestjson") String param);

    /**
     * repayBills shares StageResponse with the order and bill-period calls at the top.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StageResponse>> repayBills(@Field("requestjson") String param);

    /**
     * queryShopBindCards and qryShopBindCardsAndNotBindCards both parse into StoreAvailableCard.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StoreAvailableCard>> queryShopBindCards(@Field("requestjson") String param);

    /**
     * queryCards and getMyCards further down both yield MyCard.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<MyCard>> queryCards(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StoreAvailableCard>> qryShopBindCardsAndNotBindCards(@Field("requestjson") String param);

    /**
     * The card types for a store come back wrapped in StoreSubCardWrapper rather than as CardType.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StoreSubCardWrapper>> getStoreCardTypes(@Field("requestjson") String param);

    /**
     * The explicit header adds charset=utf-8 to the form content type; methods without it send
     * Retrofit's default form content type.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Card>> queryCardMarket(@Field("requestjson") String param);

    /**
     * Same explicit UTF-8 content type as queryCardMarket; the result parses into Shop like
     * searchShops and requestNearbyShops.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Shop>> queryEShopList(@Field("requestjson") String param);

    /**
     * Also sends the explicit UTF-8 form content type and parses into Shop.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Shop>> qryCardsMatchedAllShops(@Field("requestjson") String param);

    /**
     * Authentication status comes back as AuthInfo.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<AuthInfo>> queryAuthInfo(@Field("requestjson") String param);

    /**
     * The phone check parses into VerifyRegPhoneResponse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<VerifyRegPhoneResponse>> checkPhoneNumber(@Field("requestjson") String param);

    @GET("/preprod")
    Observable<ApiBaseResponse<PrePayBillsResult>> prePayBills(@Query("useraid") String useraid, @Query("mer_aid") String mer_aid, @Query("cardid") String cardid, @Query("amount") String amount);

    /**
     * Same path, parameters and reply type as prePayBills.
     */
    @GET("/preprod")
    Observable<ApiBaseResponse<PrePayBillsResult>> previewBills(@Query("useraid") String useraid, @Query("mer_aid") String mer_aid, @Query("cardid") String cardid, @Query("amount") String amount);

    /**
     * The RequestBody is sent unchanged, so the caller sets its media type and content; no
     * requestjson field or form encoding is added.
     */
    @POST("/ldo")
    Observable<ApiBaseResponse<RealNameAuthStep2Response>> realNameAuth(@Body RequestBody body);

    /**
     * Uses the raw ApiBaseResponse type, so no payload class is bound and callers work with the
     * wrapper alone.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse> submitRequestAction(@Field("requestjson") String param);

    @GET
    Observable<ApiBaseResponse<StoreInfo>> getScannedStoreInfo(@Url String url);

    /**
     * Raw ApiBaseResponse like submitRequestAction; authorized below has the same shape.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse> authorizedAvailable(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse> authorized(@Field("requestjson") String param);

    /**
     * The app channel reply parses into AppChannel.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<AppChannel>> fetchAppChannel(@Field("requestjson") String param);

    /**
     * Agreement content parses into AgreementResponse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<AgreementResponse>> fetchAgreement(@Field("requestjson") String param);

    /**
     * The fraud check result parses into FraudCheckResult.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<FraudCheckResult>> blackListAuth(@Field("requestjson") String param);

    /**
     * Phone and contact authentication share one call and one reply type, PhoneAndContactAuthInfo.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<PhoneAndContactAuthInfo>> phoneOrLinkManAuth(@Field("requestjson") String param);

    /**
     * Sends the explicit UTF-8 form content type, like the card market and shop list calls.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> addContact(@Field("requestjson") String param);

    /**
     * The phone login mode parses into VerifyMethodResult.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<VerifyMethodResult>> queryPhoneLoginMode(@Field("requestjson") String param);

    /**
     * sendSms adds the UTF-8 header, while sendVerificationCode below posts the same shape without
     * it.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> sendSms(@Field("requestjson") String param);

    /**
     * Member creation replies with BaseRetcodeResponse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> createMember(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> sendVerificationCode(@Field("requestjson") String param);

    /**
     * bindMobilePhone and bindCard return BaseRetcodeMsgResponse, unlike the plain
     * BaseRetcodeResponse calls.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeMsgResponse>> bindMobilePhone(@Field("requestjson") String param);

    /**
     * Unbinding a bank card replies with BaseRetcodeResponse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> unbindBankCard(@Field("requestjson") String param);

    /**
     * Search hints parse into RequestHintResponse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RequestHintResponse>> getSearchHint(@Field("requestjson") String param);

    /**
     * The supported bank list parses into Bank.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Bank>> getSupportedBankList(@Field("requestjson") String param);

    /**
     * The service number parses into ServiceNumber.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<ServiceNumber>> getServiceNumber(@Field("requestjson") String param);

    /**
     * requestPersonHelper and getPersonHelperList both parse into PersonalAssistantMessage.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<PersonalAssistantMessage>> requestPersonHelper(@Field("requestjson") String param);

    /**
     * Raw ApiBaseResponse again, so only the wrapper is available to callers.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse> verifyClient(@Field("requestjson") String param);

    /**
     * The consume order list parses into Order.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Order>> getConsumeOrderList(@Field("requestjson") String param);

    /**
     * Creating an order returns GenerateOrderResponse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<GenerateOrderResponse>> createConsumeOrder(@Field("requestjson") String param);

    /**
     * Order detail parses into UnloggedOrderDetailResponse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<UnloggedOrderDetailResponse>> getCardConsumeOrderDetail(@Field("requestjson") String param);

    /**
     * qryVerCode and queryVerCode are identical at the HTTP level and share RequestCodeResopnse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RequestCodeResopnse>> qryVerCode(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RequestCodeResopnse>> queryVerCode(@Field("requestjson") String param);

    /**
     * Code checking replies with VerifyCodeResponse, separate from the two code queries above.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<VerifyCodeResponse>> checkVerCode(@Field("requestjson") String param);

    /**
     * login, getUserInfo and register all parse into User.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<User>> login(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<User>> getUserInfo(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<User>> register(@Field("requestjson") String param);

    // 商铺类型-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<ShopType>> getShopStyles(@Field("requestjson") String param);
    // 商铺-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Shop>> requestNearbyShops(@Field("requestjson") String param);
    // 卡类型-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<CardType>> queryCardTags(@Field("requestjson") String param);
    // 卡片-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Card>> queryCardMarketType(@Field("requestjson") String param);
    // 我的卡包-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<MyCard>> getMyCards(@Field("requestjson") String param);

    // 账单-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Bill>> getRepaymentBills(@Field("requestjson") String param);
    // 账单-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Bill>> requestRepaymentBills(@Field("requestjson") String param);
    // 消息-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Message>> getMessageInbox(@Field("requestjson") String param);
    // 首页--------------------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<HomePageInfo>> requestHomePage(@Field("requestjson") String param);
    // 小秘书------------------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<PersonalAssistantMessage>> getPersonHelperList(@Field("requestjson") String param);
    // 商户----------------------------------------------------------
    @GET
    Observable<ApiBaseResponse<StoreInfo>> getStoreInfo(@Url String url);
    // 绑定新卡
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BindCardResponse>> applyBindCard(@Field("requestjson") String param);
    /**
     * Unlike applyBindCard above, sends no explicit charset header and parses into
     * BaseRetcodeMsgResponse instead of BindCardResponse.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeMsgResponse>> bindCard(@Field("requestjson") String param);
    // 设置支付密码 ----------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<SetPayPasswordResponse>> setPayPassword(@Field("requestjson") String param);
    // 申请卡
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<ApplyCardResponse>> applyCard(@Field("requestjson") String param);
    // 申请刷新
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RefreshApplyCardResponse>> refreshApplyCard(@Field("requestjson") String param);

    /**
     * The reply payload is parsed as Empty.
     */
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Empty>> cardsOrCardMarketTypeStatus(@Field("requestjson") String param);

    // 检查是否存在----------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<ExistsInfo>> activeCardApplyExists(@Field("requestjson") String param);

    // 申请卡
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<ApplyCardResponse>> applyCards(@Field("requestjson") String param);
    // 申请刷新
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RefreshReapplyCardResponse>> refreshReapplyCard(@Field("requestjson") String param);
}
