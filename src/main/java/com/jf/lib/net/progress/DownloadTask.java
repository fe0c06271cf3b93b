/*
 * Streams one file download through a Retrofit service whose client is extended with
 * ProgressInterceptor. download stores the callback and then subscribes. The response arrives on
 * an IO thread, where onSuccess receives the body to read; completion or the error message is then
 * delivered on the main thread. Progress goes through the static dispatcher that createApi
 * installs, and MainThreadDispatcher posts it to the main thread. cancel disposes every
 * subscription that onSubscribe has added.
 */
package com.jf.lib.net.progress;

import com.jf.lib.net.ApiService;
import com.jf.lib.net.HttpClientFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class DownloadTask {

    private CompositeDisposable disposables = new CompositeDisposable();

    private DownloadCallback listener;


    /**
     * The listener field is replaced on each call, so if one task runs two downloads at once, both
     * report to the latest callback.
     */
    public void download(String baseUrl, String url, DownloadCallback listener) {
        this.listener = listener;
        Observable<ResponseBody> observable = createApi(baseUrl).download(url);
        // onSuccess runs on the IO thread before the switch to the main thread. A callback that
        // writes the streamed body to disk therefore does so off the UI thread and finishes before
        // onComplete fires. An exception thrown there reaches onError.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(createSaveConsumer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver())
        ;
    }

    public void cancel() {
        // clear is used rather than dispose, so the same task can start another download
        // afterwards.
        disposables.clear();
    }


    private ApiService createApi(String baseUrl) {

        // This is the same base client that other services get, plus the progress interceptor. The
        // client built inside createRetrofitBuilder is replaced by .client(builder.build()).
        OkHttpClient.Builder builder = HttpClientFactory.createOkHttpBuilder(HttpClientFactory.HTTP_TIME_OUT);

        ProgressInterceptor.addProgressInterceptor(builder);

        ApiService service = HttpClientFactory.createRetrofitBuilder(baseUrl, HttpClientFactory.HTTP_TIME_OUT)
                .client(builder.build())
                .build()
                .create(ApiService.class)
                ;

        //MainThreadDispatcher为ProgressDispatcher的实现类
        ProgressInterceptor.setProgressDispatcher(new MainThreadDispatcher() {
            @Override
            protected void dispatchProgress(long progress, long max, boolean done) {
                // The dispatcher is static in ProgressInterceptor, so this replaces the one set by
                // any earlier task. 512 of 2048 bytes gives 25. Reported only when max is known.
                if (max > 0) {
                    listener.onProgress((int) (100 * progress / max), progress, max);
                }
            }
        });

        return service;
    }


    private Consumer<ResponseBody> createSaveConsumer() {
        return new Consumer<ResponseBody>() {
            public void accept(ResponseBody responseBody) throws Exception {
                save(responseBody);
            }


            public void save(ResponseBody body) throws Exception {
                listener.onSuccess(body);
            }


        };
    }


    private Observer<ResponseBody> createObserver() {
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(ResponseBody body) {
                complete(body);
            }

            void complete(ResponseBody body) {
                listener.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Runs on the main thread and passes only the throwable's message, which can be
                // null.
                listener.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // Completion is reported by complete(body) in onNext.
            }
        };
    }

}
