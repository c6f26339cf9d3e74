/*
 * Builds and caches one ApiService2 for the app. getInstance returns a single ApiClient, and the
 * first getService call assembles the OkHttp client, the lenient null-writing Gson converter and
 * the RxJava call adapter under a shared lock; later calls return that same service.
 * HeaderInterceptor adds a User-Agent and the current auth key to every request before it leaves.
 */
package com.telnotec.androidapp.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnotec.androidapp.utils.SslHelper;
import com.telnotec.androidapp.utils.UserSettings;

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

public class ApiClient {

    /**
     * Guards the lazy creation in getService; being static, it serialises callers across all
     * ApiClient objects.
     */
    protected static final Object LOCK = new Object();
    private static ApiService2 instance;
    private Gson gson;

    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this class, and the JVM runs
     * class initialisation once, so concurrent first calls still get one object.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    /**
     * 获取单例
     */
    public static ApiClient getInstance() {
        return ApiClient.SingletonHolder.INSTANCE;
    }

    /**
     * Built lazily without its own locking; getService only calls it while holding LOCK.
     */
    private Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setLenient();
            builder.serializeNulls();
            gson = builder.create();
        }
        return gson;
    }


    public ApiService2 getService() {
        synchronized (LOCK) {
            if (instance == null) {
                HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                // Level NONE makes this interceptor pass requests through without logging
                // anything.
                logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

                HeaderInterceptor interceptor = new HeaderInterceptor();

                // Application interceptors run in the order added, so the logger sees each request
                // before HeaderInterceptor adds its headers.
                OkHttpClient.Builder okb = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                        .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
                        .addInterceptor(logInterceptor)
                        .addInterceptor(interceptor)
                        .sslSocketFactory(SslHelper.getSslSocketFactory())
                        .hostnameVerifier(new SslHelper.SslTrustManager());
                okb.addNetworkInterceptor(new StethoInterceptor());

                Retrofit retrofit =
                        new Retrofit.Builder()
                                .baseUrl(AppConfig.API_DOMAIN_URL)
                                .client(okb.build())
                                .addConverterFactory(GsonConverterFactory.create(getGson()))
                                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                .build();
                instance = retrofit.create(ApiService2.class);
            }
        }

        return instance;
    }

    public class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request originalRequest = chain.request();

            Request.Builder builder = originalRequest.newBuilder();
            builder.header("User-Agent", "android");
            // Read on every request, so a changed auth key applies to the next call; OkHttp
            // rejects a null header value, so getAuthKey must not return null here.
            builder.header("UserAuthKey", UserSettings.getAuthKey());
            final Request newRequest = builder.method(originalRequest.method(), originalRequest.body()).build();

            return chain.proceed(newRequest);
        }
    }
}
