package com.jf.lib.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器，挂在OkHttp的network-interceptor位置。
 * What it originally did to requests is not known from the code, so it only passes the request on
 * and returns the response unchanged.
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
