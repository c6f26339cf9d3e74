/*
 * Adapts an RxJava subscriber to a ResponseCallback. Each emitted item goes to onSuccess. Any
 * failure becomes a readable message for onError, and the exception type decides which message.
 * Completion does nothing, so the callback hears only about items and errors.
 */
package com.telnotec.androidapp.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Subscriber;

import com.telnotec.androidapp.utils.LogUtils;

/**
 * 网络请求结果回调
 */

public class CallbackSubscriber<T> extends Subscriber<T> {
    private ResponseCallback<T> callback;

    public CallbackSubscriber(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    // Throwable 的种类可以是  HttpException,SocketTimeoutException,ConnectException,UnknownHostException ...
    @Override
    public void onError(Throwable e) {
        // HTTP status failures are checked first. The network exception types below are tested
        // only when the error is not an HttpException.
        if (e instanceof HttpException) {
            //  进行检错提醒
            int code = ((HttpException) e).code();
            // Status 500 and 404 both map to the same server-error message. Any other status, for
            // example 403, falls to the unknown-error text with the exception message appended.
            if (code == 500 || code == 404) {
                callback.onError("服务器出  错");
            } else {
                callback.onError("发生未知错误" + e.getMessage());
            }
        } else if (e instanceof ConnectException) {
            //  网络没连接

            callback.onError("网络断开,请打开网络!");
        } else if (e instanceof SocketTimeoutException) {
            //  网络请求超时
            callback.onError("网络连接超时!");
        } else if (e instanceof UnknownHostException) {
            // A host that cannot be resolved, as happens with no network, is reported as offline
            // mode instead of a generic error.
            callback.onError("离线模式!");
        } else {
            callback.onError("发生未知错误" + e.getMessage());
            // Only this catch-all branch logs, so the expected network failures above produce no
            // log entry.
            LogUtils.logError("HttpException", e.getMessage());
        }

    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onCompleted() {

    }
}
