/*
 * Handles ApiService replies as an RxJava Observer: a reply whose status result code is 0 goes to
 * the subclass's onSuccess, any other code goes to handleFailure, and onError maps transport and
 * parsing exceptions to a short toast. An optional loading dialog, created in the constructor, is
 * closed on the first reply or error. Codes 405001 and 405005 also clear stored user data and
 * broadcast a logged-out state. Every toast uses an application Context kept for the observer's
 * life.
 */
package com.jf.woyo.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.jf.lib.dialog.LoadingDialog;
import com.jf.lib.log.Logger;
import com.jf.lib.net.DefaultObserver;
import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.application.MyApplication;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.util.UserPreferences;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseResponseObserver<T extends ApiBaseResponse> implements Observer<T> {

    /**
     * Holds the application context rather than the Activity, so a pending request keeps no
     * finished Activity alive.
     */
    private Context appContext;
    private LoadingDialog progressDialog;
    private boolean dialogShowing=false;

    public BaseResponseObserver() {
        // The no-argument form takes the application singleton and shows no dialog.
        this.appContext = MyApplication.getInstance();
    }

    public BaseResponseObserver(Activity activity) {
        this.appContext = activity.getApplicationContext();
    }

    public BaseResponseObserver(Activity activity, boolean displayProgress) {
        this.appContext = activity.getApplicationContext();
        if(displayProgress) {
            // The dialog needs the Activity because Android dialogs attach to an Activity window;
            // it is shown at once, before the caller subscribes.
            progressDialog = new LoadingDialog(activity, R.style.CustomDialog);
            // The back key may close the dialog, but that does not cancel the request;
            // dismissProgress still runs later.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T response) {
        handleResponse(response);
    }


    public void handleResponse(T response) {
        // Dismissing first closes the dialog on both success and failure codes; getStatus() must
        // be non-null here.
        dismissProgress();
        // Writing "0".equals(...) keeps a null result code from throwing; such a code goes to
        // handleFailure.
        if ("0".equals(response.getStatus().getResultcode())) {
            try {
                onSuccess(response);
            } catch (Exception e) {
                Logger.logError("onNext--exception occurs:"+e.getMessage());
                showNetworkError(DefaultObserver.ExceptionReason.UNKNOWN_ERROR);
            }
        } else {
            handleFailure(response); //处理响应失败代码,供子Observer重写
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes later calls no-ops, for example a reply followed by an
            // error.
            progressDialog=null;
        }
    }

    public abstract void onSuccess(T response) throws Exception;

    @Override
    public void onError(Throwable e) {
        Logger.logError("onError："+e.getMessage());
        dismissProgress();
        // Checks run in order: Retrofit raises HttpException for non-2xx statuses, and
        // SocketTimeoutException is an InterruptedIOException, so socket timeouts land in
        // CONNECT_TIMEOUT.
        if (e instanceof HttpException) {
            // HttpException
            showNetworkError(DefaultObserver.ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //   连接错误
            showNetworkError(DefaultObserver.ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            //  连接超时
            showNetworkError(DefaultObserver.ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //数据解析错误
            showNetworkError(DefaultObserver.ExceptionReason.PARSE_ERROR);
        } else {
            // Any other throwable gets the generic message.
            showNetworkError(DefaultObserver.ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 处理响应失败
     *
     * @param response 响应
     */
    public void handleFailure(T response) {
        Logger.logError("onFail--"+response.getStatus().getResultcode());
        // Both codes force a local logout; every other code shows the server's message.
        if("405001".equals(response.getStatus().getResultcode())) {
            // 账户被禁用
            ToastUtils.showToast(appContext,R.string.account_forbidded);
            logoutAndRedirect();
        }else if("405005".equals(response.getStatus().getResultcode())) {
            // 账户已在另一台设备上登录
            ToastUtils.showToast(appContext,appContext.getString(R.string.logged_in_another_device));
            logoutAndRedirect();
        }else {
            String errorMsg = response.getStatus().getResultmssage();
            // TextUtils.isEmpty treats null as empty too, so a missing message falls back to the
            // fixed string.
            if(TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showToast(appContext, R.string.response_return_error);
            }else {
                ToastUtils.showToast(appContext, errorMsg);
            }
        }
    }

    /**
     * Preferences are cleared before the broadcast, so anything reacting to it already sees the
     * cleared state.
     */
    private void logoutAndRedirect() {
        //1. 清除用户相关信息
        UserPreferences.getInstance(this.appContext).clear2();
        //2. 发送登录状态广播
        MainActivity.sendLoggingStateBroadcast(appContext,false,true);
    }

    /**
     * 网络错误信息提示
     *
     * @param reason the reason of network error
     */
    public void showNetworkError(DefaultObserver.ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtils.showToast(appContext, R.string.connect_error, Toast.LENGTH_SHORT);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.showToast(appContext, R.string.connect_timeout, Toast.LENGTH_SHORT);
                break;
            case BAD_NETWORK:
                ToastUtils.showToast(appContext, R.string.bad_network, Toast.LENGTH_SHORT);
                break;
            case PARSE_ERROR:
                ToastUtils.showToast(appContext, R.string.parse_error, Toast.LENGTH_SHORT);
                break;
            // UNKNOWN_ERROR shares the default branch, so any reason with no case of its own also
            // gets the unknown-error toast.
            case UNKNOWN_ERROR:
            default:
                ToastUtils.showToast(appContext, R.string.unknown_error, Toast.LENGTH_SHORT);
                break;
        }
    }

}
