/*
 * Retrofit service with one streaming GET whose URL is given on each call; @Streaming hands the
 * body back unread, so large files are not buffered in memory.
 */
package com.jf.lib.net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载文件
 */

public interface ApiService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);


}
