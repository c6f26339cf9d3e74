/*
 * Lazily builds one Retrofit-backed TGApi client and shares it across the process. getInstance
 * returns the holder-created singleton, and getTgApi, on its first call and under the monitor
 * lock, builds an OkHttpClient with logging and header interceptors, then the Retrofit proxy bound
 * to TGConsts.BASE_URL with Gson and RxJava adapters. tgApi is static, so later calls return the
 * same proxy without rebuilding.
 */
package com.telnotec.androidapp.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnotec.androidapp.utils.TGConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit请求封装
 */

public class TGRequest {
    private static TGApi tgApi;

    protected static final Object monitor = new Object();

    /**
     * Every request gets User-Agent and UserAuthKey headers; header() replaces any value of the
     * same name, and the auth key is read from TGConfig per request, so a new key applies without
     * rebuilding the client.
     */
    public class HttpParamInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();    //获取到原始请求
            Request.Builder builder = originalRequest.newBuilder() //添加自定义请求头
                    .header("User-Agent", "android")
                    .header("UserAuthKey", TGConfig.getUserAuthKey());
            Request request = builder
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            return chain.proceed(request);

        }
    }

    /**
     * 单例持有类
     */
    private static class SingletonHolder {
        /**
         * Created by the JVM when getInstance first touches this holder class, giving lazy,
         * once-only construction.
         */
        private static final TGRequest INSTANCE = new TGRequest();
    }

    /**
     * 单例方式的Request类
     */
    public static TGRequest getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public TGApi getTgApi() {

        synchronized (monitor) {
            if (tgApi == null) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(TGConsts.IsDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                HttpParamInterceptor mInterceptor = new HttpParamInterceptor();
                // Application interceptors run in the order added, so the logging interceptor sees
                // the request before the two headers are set.
                final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        //错误重连
                        .retryOnConnectionFailure(true)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .addInterceptor(interceptor)
                        .addInterceptor(mInterceptor);

                // Stetho网络调试
                if (TGConsts.IsDebug) {
                    builder.addNetworkInterceptor(new StethoInterceptor());
                }

                final OkHttpClient okHttpClient = builder.build();

                tgApi = new Retrofit.Builder()
                        .baseUrl(TGConsts.BASE_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(getGson()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(TGApi.class);
            }
        }
        return tgApi;

    }

    private Gson gson;

    /**
     * Called only inside the monitor block above; setLenient accepts loosely formed JSON and
     * serializeNulls writes null fields instead of skipping them.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().setLenient().serializeNulls().create();
        }
        return gson;
    }
}
