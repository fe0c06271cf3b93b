/*
 * Creates a Retrofit service proxy for a base URL. Each call builds a new Retrofit and OkHttp
 * client over the shared cache; one variant uses the 20-second timeout and the other 60 seconds.
 */
package com.jf.lib.net;

import retrofit2.Retrofit;

/**
 * Retrofit Service构建者
 */
public class ServiceCreator {


    public static <T> T create(final Class<T> service,String baseUrl) {
        Retrofit retrofit = HttpClientFactory.createRetrofitBuilder(baseUrl, HttpClientFactory.HTTP_TIME_OUT).build();

        return retrofit.create(service);
    }

    public static <T> T createWithLongTimeout(final Class<T> service,String baseUrl) {
        Retrofit retrofit = HttpClientFactory.createRetrofitBuilder(baseUrl, HttpClientFactory.HTTP_LONG_TIME_OUT).build();

        return retrofit.create(service);
    }

}
