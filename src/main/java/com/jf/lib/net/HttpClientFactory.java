/*
 * Builds OkHttp clients and Retrofit builders that share one disk cache. createOkHttpBuilder sets
 * read and connect timeouts in milliseconds and adds a URL-decoding log interceptor,
 * NetworkInterceptor as a network interceptor, and the cache. createRetrofitBuilder wraps such a
 * client with a Gson converter and an RxJava 2 call adapter. Both return builders that are not yet
 * built, so callers such as DownloadTask can add interceptors or swap the client.
 */
package com.jf.lib.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jf.lib.net.interceptor.NetworkInterceptor;
import com.jf.lib.base.AppHolder;
import com.jf.lib.log.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit工厂类
 */
public class HttpClientFactory {

    /**
     * 20000 ms is 20 seconds and the long value is 60 seconds; each is used for both the read and
     * the connect timeout.
     */
    public static final int HTTP_TIME_OUT = 20000;
    public static final int HTTP_LONG_TIME_OUT = 60000;

    private static Cache sCache;

    /**
     * Synchronized so that concurrent first calls create only one Cache. Later calls return that
     * Cache even if they pass a different directory. The size cap is 100 * 1024 * 1024 = 104857600
     * bytes.
     */
    private static synchronized Cache getCache(File directory) {
        if (sCache == null) {
            sCache = new Cache(directory, 100 * 1024 * 1024);
        }
        return sCache;
    }

    public static OkHttpClient.Builder createOkHttpBuilder(int httpTimeOut) {
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try {
                    String text = message;
                    // Before decoding, each '%' not followed by two hex digits becomes "%25" and
                    // each '+' becomes "%2B". This keeps URLDecoder from throwing on a stray '%'
                    // and from turning '+' into a space. For example, "a+b%zz%20" becomes
                    // "a%2Bb%25zz%20" and decodes to "a+b%zz ".
                    Logger.logDebug("LoggingInterceptor-----", URLDecoder.decode(text.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Logger.logDebug("LoggingInterceptor-----not decoded: ", message);
                }
            }
        });


        //设置缓存目录
        File cacheDirectory = new File(AppHolder.getContext().getCacheDir(), "cache");
        Cache cache = getCache(cacheDirectory);

        return new OkHttpClient.Builder()
                .readTimeout(httpTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(httpTimeOut, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new NetworkInterceptor())
                .cache(cache);
    }

    public static Retrofit.Builder createRetrofitBuilder(String baseUrl, int httpTimeOut) {
        // Dates are read and written as "yyyy-MM-dd HH:mm:ss", and null fields are written out
        // rather than skipped.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();

        OkHttpClient client = createOkHttpBuilder(httpTimeOut).build();

        return new Retrofit.Builder().client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl);
    }

}
