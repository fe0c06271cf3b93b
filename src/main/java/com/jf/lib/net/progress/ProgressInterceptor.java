/*
 * Adds an application interceptor to an OkHttp builder that wraps each response body in
 * ProgressResponseBody. Byte counts from that body are logged as a percentage. When a dispatcher
 * has been set, each count is also packed into a new ProgressData and handed to dispatchData.
 */
package com.jf.lib.net.progress;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ProgressInterceptor {

    /**
     * The dispatcher is static: one is shared by every client built here and every download in
     * flight; each progress callback dispatches its own ProgressData.
     */
    private static ProgressDispatcher progressDispatcher;

    public static OkHttpClient.Builder addProgressInterceptor(OkHttpClient.Builder builder) {
        // A null builder is replaced by a new one, and the builder that received the interceptor
        // is returned.
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }

        final ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onBytesRead(long bytesRead, long contentLength, boolean done) {
                if (contentLength > 0) {
                    // For example, 512 of 2048 bytes logs "25% done". Logging is skipped when the
                    // length is unknown (-1) or 0.
                    Log.d("progress:", String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                }
                // The static field is read at each callback, not when the interceptor is added. A
                // dispatcher set after addProgressInterceptor, as DownloadTask does, therefore
                // still receives progress.
                if (progressDispatcher == null) {
                    return;
                }

                ProgressData progressData = new ProgressData();
                progressData.setBytesRead(bytesRead);
                progressData.setContentLength(contentLength);
                progressData.setDone(done);

                progressDispatcher.dispatchData(progressData); //下载进度回调
            }
        };

        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Bytes are counted only as the caller reads the wrapped body, not here.
                Response originalResponse = chain.proceed(chain.request());

                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        });

        return builder;
    }

    public static void setProgressDispatcher(ProgressDispatcher progressHandler) {
        progressDispatcher = progressHandler;
    }
}
