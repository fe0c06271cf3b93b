package com.jf.lib.net.progress;

/**
 * 进度监听
 */

public interface ProgressListener {

    /**
     * @param bytesRead     当前读取字节大小
     * @param contentLength 总共字节大小
     * @param done          是否读取完毕
     */
    void onBytesRead(long bytesRead, long contentLength, boolean done);
}
