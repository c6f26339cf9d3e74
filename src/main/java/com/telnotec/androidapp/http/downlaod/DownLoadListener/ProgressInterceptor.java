/*
 * OkHttp interceptor that lets the request proceed, then returns a copy of the response whose body
 * is wrapped in ProgressResponseBody. Progress reaches the listener only as the caller reads that
 * body.
 */
package com.telnotec.androidapp.http.downlaod.DownLoadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // 得到原始的响应
        Response response = chain.proceed(chain.request());

        // 返回自定义的 ResponseBody，响应数据由该类处理。
        return response
                .newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }
}
