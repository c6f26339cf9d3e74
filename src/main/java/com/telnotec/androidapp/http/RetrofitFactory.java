/*
 * Builds a Retrofit instance for any base URL, on an OkHttp client with 30-second timeouts, header
 * stamping and a Stetho network interceptor. Each createRetrofit call makes a new client and
 * Retrofit and stores both in static fields, so getOkHttpClient returns the client from the most
 * recent call, or null before the first. HeaderInterceptor adds the same User-Agent and auth key
 * headers as the one in ApiClient.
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

public class RetrofitFactory {
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    private static final int CONNECT_TIMEOUT_SECONDS = 30;
    private static final int READ_TIMEOUT_SECONDS = 30;

    private RetrofitFactory() {
    }

    /**
     * Nothing is cached between calls, so callers that want reuse must keep the returned instance.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        retrofit = null;

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();

        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        HeaderInterceptor interceptor = new HeaderInterceptor();

        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .addInterceptor(interceptor)
                .sslSocketFactory(SslHelper.getSslSocketFactory())
                .hostnameVerifier(new SslHelper.SslTrustManager())
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        // Lenient parsing only; null fields are left out of JSON request bodies, unlike with the
        // Gson in ApiClient.
        Gson gson = new GsonBuilder().setLenient().create();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Static nested, so it can be created without a RetrofitFactory object, which the private
     * constructor never allows.
     */
    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request originalRequest = chain.request();

            Request.Builder builder = originalRequest.newBuilder();
            builder.header("User-Agent", "android");
            // Fetched per request, so the header always carries the key current at send time.
            builder.header("UserAuthKey", UserSettings.getAuthKey());
            final Request newRequest = builder.method(originalRequest.method(), originalRequest.body()).build();

            return chain.proceed(newRequest);
        }
    }
}
