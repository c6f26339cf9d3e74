/*
 * Implements the HTTP service interface of the XUpdate library by delegating every call to
 * OkHttpUtils. GET parameters and form POST parameters pass through toSortedStringMap. POST
 * instead sends the map as a JSON string when the handler is built with useJsonBody. Downloads are
 * tagged with their URL, so cancelDownload can cancel them by that same URL. Each request reports
 * back only through the callback it was given.
 */
package com.telnotec.androidapp.service;

import androidx.annotation.NonNull;

import com.telnotec.androidapp.utils.JsonUtils;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class OkHttpRequestHandler implements IUpdateHttpService {

    /**
     * Affects only asyncPost(). It is false by default.
     */
    private boolean useJsonBody;

    public OkHttpRequestHandler() {
        // The no-argument form sends POST parameters as form fields.
        this(false);
    }

    public OkHttpRequestHandler(boolean useJsonBody) {
        this.useJsonBody = useJsonBody;
    }

    /**
     * Copies the parameters into a TreeMap, so keys come out in ascending string order and each
     * value becomes its toString(); for example {b=2, a=x} becomes {a=x, b=2}. A null value throws
     * NullPointerException, and a non-String key fails the cast.
     */
    private Map<String, String> toSortedStringMap(Map<String, Object> parameMap) {
        Map<String, String> map = new TreeMap<>();

        for (Map.Entry entry : parameMap.entrySet()) {
            map.put((String) entry.getKey(), entry.getValue().toString());
        }

        return map;
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> parameMap, @NonNull final Callback responseCallback) {

        OkHttpUtils.get()
                .url(url)
                .params(toSortedStringMap(parameMap))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        responseCallback.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        responseCallback.onSuccess(response);
                    }
                });
    }

    @Override
    public void download(@NonNull String url,
                  @NonNull String destFileDir,
                  @NonNull String destFileName,
                  @NonNull final DownloadCallback responseCallback) {
        // Tagging the request with its URL is what lets cancelDownload(url) find it through
        // cancelTag.
        OkHttpUtils.get()
                .url(url)
                .tag(url)
                .build()
                .execute(new FileCallBack(destFileDir, destFileName) {
                    @Override
                    public void onBefore(Request request, int id) {
                        // The base class hook runs before the caller is told the download has
                        // started.
                        super.onBefore(request, id);
                        responseCallback.onStart();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        responseCallback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        responseCallback.onError(e);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        responseCallback.onSuccess(response);
                    }
                });
    }

    /**
     * With useJsonBody, JsonUtils.toJson serializes the whole map unsorted and sends it as one
     * UTF-8 JSON body. Otherwise the map goes through toSortedStringMap as form fields. Either
     * built request uses the same string callback.
     */
    @Override
    public void asyncPost(@NonNull String url,
                  @NonNull Map<String, Object> parameMap,
                  @NonNull final Callback responseCallback) {

        (useJsonBody
                ? OkHttpUtils
                        .postString()
                        .url(url)
                        .content(JsonUtils.toJson(parameMap))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                : OkHttpUtils
                        .post()
                        .url(url)
                        .params(toSortedStringMap(parameMap))
                        .build())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        responseCallback.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        responseCallback.onSuccess(response);
                    }
                });
    }

    @Override
    public void cancelDownload(@NonNull String tag) {
        // Cancels every OkHttpUtils request whose tag equals the given tag; downloads use their
        // URL as the tag.
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
