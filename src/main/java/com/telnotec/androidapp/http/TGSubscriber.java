/*
 * Adapts an RxJava Subscriber to TGOnHttpCallBack: each emitted item goes to onSuccessful, and an
 * error becomes a readable message for onFaild; completion does nothing.
 */
package com.telnotec.androidapp.http;

import com.telnotec.androidapp.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * 网络请求回调处理
 */
public class TGSubscriber<T> extends Subscriber<T> {
    private TGOnHttpCallBack<T> callBack;

    public TGSubscriber(TGOnHttpCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Status 500 and 404 share the server-error message; any other code is shown after the
        // failure prefix, so 401 gives the prefix followed by 401. Unrecognised exceptions add
        // their own message and are also logged.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 500 || code == 404) {
                callBack.onFaild("服务器出  错");
            } else {
                callBack.onFaild("请求失败:" + code);
            }
        } else if (e instanceof ConnectException) {
            callBack.onFaild("网络断开,请打开网络!");
        } else if (e instanceof SocketTimeoutException) {
            callBack.onFaild("网络连接超时!");
        } else if (e instanceof UnknownHostException) {
            callBack.onFaild("离线模式!");
        } else {
            callBack.onFaild("发生未知错误" + e.getMessage());
            DebugUtil.e("HttpException", e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        callBack.onSuccessful(t);
    }
}
