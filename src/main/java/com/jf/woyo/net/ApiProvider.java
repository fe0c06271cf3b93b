/*
 * Holds two API service proxies built once in the static initializer against ServerConfig.API, the
 * second through createWithLongTimeout. The getters return these shared instances.
 */
package com.jf.woyo.net;

import com.jf.lib.net.ServiceCreator;

/**
 * 接口提供类
 */
public class ApiProvider {

    private static ApiService mainApi;
    private static SmsApiService secondaryApi;

    static {
        mainApi = ServiceCreator.create(ApiService.class, ServerConfig.API);
        secondaryApi = ServiceCreator.createWithLongTimeout(SmsApiService.class, ServerConfig.API);
    }

    public static ApiService getMainApi() {
        return mainApi;
    }

    public static SmsApiService getSecondaryApi() {
        return secondaryApi;
    }
}
