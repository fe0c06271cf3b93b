package com.jf.woyo.net;

/**
 * 服务器地址: the one setting every server address in the app reads. The system property woyo.api gives the
 * API server's base URL and woyo.h5 the host:port of the H5 pages; without them the app uses its own server.
 */
public final class ServerConfig {
    public static final String API = System.getProperty("woyo.api", "http://203.0.113.10:9003");
    public static final String H5_HOST = System.getProperty("woyo.h5", "203.0.113.10:3000");

    private ServerConfig() {
    }
}
