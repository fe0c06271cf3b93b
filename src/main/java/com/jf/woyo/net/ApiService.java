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
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StageResponse>> fetchStage(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StageResponse>> fetchStageDetail(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StageResponse>> fetchStageStatus(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> submitBaseRetcode(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> submitBaseRetcodeAlt(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<MyBankcardsResponse>> fetchMyBankcards(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<CreditRecord>> fetchCreditRecord(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Card>> fetchCard(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Shop>> fetchShop(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RepaymentInfo>> fetchRepaymentInfo(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<CreditRecord>> fetchCreditRecordList(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<InstallmentDetail>> fetchInstallmentDetail(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<CreditToInstallmentDetail>> fetchCreditToInstallmentDetail(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BillDetail>> fetchBillDetail(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<AccountedRecord>> fetchAccountedRecords(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RepaymentRecord>> fetchRepaymentRecords(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<PrePayBillsResult>> prePayBills(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StageResponse>> fetchStageSummary(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StoreAvailableCard>> fetchStoreAvailableCards(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<MyCard>> fetchMyCard(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StoreAvailableCard>> fetchStoreAvailableCardList(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<StoreSubCardWrapper>> fetchStoreSubCards(@Field("requestjson") String param);

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Card>> fetchCardByForm(@Field("requestjson") String param);

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Shop>> fetchShopByForm(@Field("requestjson") String param);

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Shop>> fetchShopListByForm(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<AuthInfo>> fetchAuthInfo(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<VerifyRegPhoneResponse>> verifyRegPhone(@Field("requestjson") String param);

    @GET("http://203.0.113.10:9003/preprod")
    Observable<ApiBaseResponse<PrePayBillsResult>> queryPrePayBills(@Query("useraid") String useraid, @Query("mer_aid") String mer_aid, @Query("cardid") String cardid, @Query("amount") String amount);

    @POST("/ldo")
    Observable<ApiBaseResponse<RealNameAuthStep2Response>> realNameAuthStep2(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse> submitRequestAction(@Field("requestjson") String param);

    @GET
    Observable<ApiBaseResponse<StoreInfo>> fetchStoreInfoByUrl(@Url String url);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse> submitRawAction(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse> submitRawActionB(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<AppChannel>> fetchAppChannel(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<AgreementResponse>> fetchAgreement(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<FraudCheckResult>> checkFraud(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<PhoneAndContactAuthInfo>> fetchPhoneAndContactAuth(@Field("requestjson") String param);

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> submitFormBaseRetcode(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<VerifyMethodResult>> verifyMethod(@Field("requestjson") String param);

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> submitFormBaseRetcodeB(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> submitActionRetcode(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> submitActionRetcodeB(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeMsgResponse>> submitRetcodeMsg(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeResponse>> submitActionRetcodeC(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RequestHintResponse>> fetchRequestHint(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Bank>> fetchBank(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<ServiceNumber>> fetchServiceNumber(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<PersonalAssistantMessage>> fetchPersonalAssistantMessage(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse> submitRawActionC(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Order>> fetchOrder(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<GenerateOrderResponse>> generateOrder(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<UnloggedOrderDetailResponse>> fetchUnloggedOrderDetail(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RequestCodeResopnse>> fetchRequestCode(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<VerifyCodeResponse>> verifyCode(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<User>> fetchUser(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<User>> fetchUserInfo(@Field("requestjson") String param);

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<User>> fetchUserProfile(@Field("requestjson") String param);

    // 商铺类型-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<ShopType>> fetchShopType(@Field("requestjson") String param);
    // 商铺-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Shop>> fetchShopList(@Field("requestjson") String param);
    // 卡类型-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<CardType>> fetchCardType(@Field("requestjson") String param);
    // 卡片-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Card>> fetchCardDetail(@Field("requestjson") String param);
    // 我的卡包-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<MyCard>> fetchMyCards(@Field("requestjson") String param);

    // 账单-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Bill>> fetchBill(@Field("requestjson") String param);
    // 账单-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Bill>> fetchBillList(@Field("requestjson") String param);
    // 消息-----------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Message>> fetchMessage(@Field("requestjson") String param);
    // 首页--------------------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<HomePageInfo>> fetchHomePageInfo(@Field("requestjson") String param);
    // 小秘书------------------------------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<PersonalAssistantMessage>> fetchPersonalAssistantMessages(@Field("requestjson") String param);
    // 商户----------------------------------------------------------
    @GET
    Observable<ApiBaseResponse<StoreInfo>> fetchStoreInfoPage(@Url String url);
    // 绑定新卡
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BindCardResponse>> bindCard(@Field("requestjson") String param);
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeMsgResponse>> submitMessageAction(@Field("requestjson") String param);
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

    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<Empty>> submitEmptyAction(@Field("requestjson") String param);

    // 检查是否存在----------------------------------
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<ExistsInfo>> checkExists(@Field("requestjson") String param);

    // 申请卡
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<ApplyCardResponse>> applyCardAlt(@Field("requestjson") String param);
    // 申请刷新
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<RefreshReapplyCardResponse>> refreshReapplyCard(@Field("requestjson") String param);
}
