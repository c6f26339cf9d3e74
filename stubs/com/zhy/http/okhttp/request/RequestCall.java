/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served by any registry): one built request, run with
 * execute(Callback).
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        // This is always 0, because this stub's builders have no id(int) setter, unlike
        // okhttputils.
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Call getCall() {
        return call;
    }

    @SuppressWarnings("rawtypes")
    public void execute(Callback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        if (callback != null) {
            callback.onBefore(request, id);
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
