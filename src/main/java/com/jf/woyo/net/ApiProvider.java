package com.jf.woyo.net;

import com.jf.lib.net.ServiceCreator;

/**
 * 接口提供类
 */
public class ApiProvider {

    private static ApiService mainApi;
    private static SmsApiService secondaryApi;

    static {
        mainApi = ServiceCreator.create(ApiService.class, "http://203.0.113.10:9003");
        secondaryApi = ServiceCreator.createWithLongTimeout(SmsApiService.class, "http://203.0.113.10:9003");
    }

    public static ApiService getMainApi() {
        return mainApi;
    }

    public static SmsApiService getSecondaryApi() {
        return secondaryApi;
    }
}
