/*
 * Abstract RxJava Observer that leaves all callbacks to subclasses and declares ExceptionReason, a
 * set of categories for parse, network, connect, timeout and unknown failures.
 */
package com.jf.lib.net;

import io.reactivex.Observer;

public abstract class DefaultObserver<T> implements Observer<T> {


    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

}
