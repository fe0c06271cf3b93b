/*
 * Declares two SMS login calls that, like ApiService, post a requestjson form field to /ldo and
 * parse the reply as an ApiBaseResponse.
 */
package com.jf.woyo.net;

import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.response.BaseRetcodeMsgResponse;
import com.jf.woyo.model.response.SmsResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 短信验证
 */

public interface SmsApiService {
    //短信验证
    @FormUrlEncoded
    @POST("/ldo")
    Observable<ApiBaseResponse<SmsResponse>> phoneLogin(@Field("requestjson") String param);

    /**
     * Adds an explicit UTF-8 charset to the form content type; the reply is
     * BaseRetcodeMsgResponse, not SmsResponse.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("/ldo")
    Observable<ApiBaseResponse<BaseRetcodeMsgResponse>> againPhoneLogin(@Field("requestjson") String param);
}
