/*
 * Loads a page of note documents using RxHttp and RxJava 3, not the Retrofit and RxJava 1 stack
 * the other models use. loadNotesNew encodes its six string parameters to JSON and sends the
 * result as the req query value, alongside the method name, version and a timestamp. The reply is
 * parsed into NotesNewBean. Success goes straight to callback.onSuccess, and any error goes
 * through handleError.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.NotesNewBean;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.NotesNewContract;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import logger.AppLogger;

public class NotesDocModel implements NotesNewContract.Model {

    /**
     * The callback gets e.getMessage() as it is, and that may be null. The log text and the toast
     * text then show "null".
     */
    private static void handleError(ResponseCallback callback, Throwable e) throws Throwable {
        // The caller is notified first, then the error is logged and shown as a toast.
        callback.onError(e.getMessage());
        AppLogger.error("请求发生错误：" + e.getMessage());
        com.hjq.toast.ToastUtils.show("请求发生错误：" + e.getMessage());
    }

    @Override
    public void loadNotesNew(String userTableId,
                             String userAuthKey,
                             String typeId,
                             String classId,
                             String pageIndex,
                             String pageSize,
                             final ResponseCallback<NotesNewBean> callback) {
        RequestParams requestParams =
                new RequestParams();
        requestParams.putString("UserTableId", userTableId);
        requestParams.putString("UserAuthKey", userAuthKey);
        requestParams.putString("TypeId", typeId);
        requestParams.putString("ClassId", classId);
        requestParams.putString("PageIndex", pageIndex);
        requestParams.putString("PageSize", pageSize);
        String sign = requestParams.toEncodedJson(requestParams);

        rxhttp.RxHttp.get("APIService.aspx/")
                .add("method", "NewApp.GetDocList")
                .add("v", "3")
                .add("req", sign)
                .add("timestamp", System.currentTimeMillis())
                .asClass(NotesNewBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> handleError(callback, throwable));
    }
}
