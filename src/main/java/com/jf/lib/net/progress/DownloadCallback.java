/*
 * Callbacks for one download: percentage progress, a failure message, the response body to
 * consume, and a final completion signal.
 */
package com.jf.lib.net.progress;

import okhttp3.ResponseBody;

/**
 * 文件下载回调
 */

public interface DownloadCallback {


    void onProgress(int progress, long currentLength, long totalLength);

    void onError(String message);

    void onSuccess(ResponseBody body);

    void onComplete();

}
