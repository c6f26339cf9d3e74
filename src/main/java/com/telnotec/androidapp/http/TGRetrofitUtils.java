/*
 * Builds a Retrofit instance for whatever base URL the caller passes, with a new OkHttpClient on
 * every call rather than a cached one. newInstence sets 30-second timeouts, debug-only logging and
 * Stetho, and a User-Agent header, then keeps the client and Retrofit in static fields before
 * returning the Retrofit. newOkHttpInstence returns whichever client the latest newInstence call
 * built, or null if none has run.
 */
package com.telnotec.androidapp.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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

public class TGRetrofitUtils {

    /**
     * 设置超时
     */
    private static final int READ_TIMEOUT = 30;  // 读数据超时时间，单位秒
    private static final int CONN_TIMEOUT = 30; // 连接超时时间，单位秒
    private static OkHttpClient client;
    private static Retrofit mRetrofit;

    private TGRetrofitUtils() {

    }


    /**
     * 使用Retrofit网络请求框架创建实例进行网络的请求
     */
    public static Retrofit newInstence(String url) {

        // Each call overwrites the shared statics; Retrofit objects returned earlier keep working
        // with their own client.
        mRetrofit = null;
        //HttpLoggingInterceptor这个拦截器我们可以拿他打印一些log，方便我们调试
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(TGConsts.IsDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        HttpParamInterceptor mInterceptor = new HttpParamInterceptor();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONN_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(mInterceptor)
                .retryOnConnectionFailure(true);
        if (TGConsts.IsDebug) {
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
        client = builder.build();

        // Unlike TGRequest's Gson, nulls are not serialized, so null fields are left out of
        // request bodies.
        Gson gson = new GsonBuilder().setLenient().create();

        // Retrofit's baseUrl throws IllegalArgumentException unless the URL ends in '/';
        // TGConsts.API_URL, for example, qualifies.
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return mRetrofit;
    }

    /**
     * Adds only User-Agent; unlike TGRequest's interceptor it sends no UserAuthKey.
     */
    public static class HttpParamInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();  //获取到原始请求
            Request.Builder builder = originalRequest.newBuilder() //添加自定义请求头
                    .header("User-Agent", "android");

            Request request = builder
                    .method(originalRequest.method(), originalRequest.body())
                    .build();//构建好新的请求

            return chain.proceed(request);
        }
    }

    /**
     * 获取最近一次newInstence创建的OkHttpClient实例
     */
    public static OkHttpClient newOkHttpInstence() {
        return client;
    }

}
