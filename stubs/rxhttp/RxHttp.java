/*
 * Stand-in for RxHttp (com.github.liujingxing.rxhttp:rxhttp + rxhttp-compiler, not served by any registry): the
 * rxhttp.RxHttp class its annotation processor would generate from http/ApiConstants (webBaseUrl, the default
 * domain, marked @Preserved, and baseUrlApi, marked @OptionalField(name = "BaseUrlAPI"): the first commit's renamed
 * copies of RxHttp's @DefaultDomain and @Domain in app/annotation). A GET request with query parameters, sent with OkHttp (the library's
 * default client: 10 s timeouts, every certificate trusted) on the io scheduler; the body is parsed by the
 * converter/ JsonConverterFactory (Gson) into a class, or given as a string, through an RxJava 3 Observable.
 */
package rxhttp;

import com.google.gson.Gson;
import com.telnotec.androidapp.http.ApiConstants;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import converter.JsonConverterFactory;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttp {
    private static final OkHttpClient CLIENT = defaultClient();

    /**
     * The library's default client: 10 s timeouts, every certificate and host name trusted.
     */
    private static OkHttpClient defaultClient() {
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{trustAll}, null);
            return new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .sslSocketFactory(ssl.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final JsonConverterFactory CONVERTER = new JsonConverterFactory() {
        private final Gson gson = new Gson();

        /**
         * isJson false (or a String type) gives the body text as it is; otherwise Gson parses it into type.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T> T fromResponse(ResponseBody response, Type type, boolean isJson) throws IOException {
            String text = response.string();
            if (!isJson || type == String.class) {
                return (T) text;
            }
            return gson.fromJson(text, type);
        }

        @Override
        public <T> RequestBody convert(T param) {
            return RequestBody.create(mediaType, gson.toJson(param));
        }
    };

    private String url;
    private final List<String[]> queryParams = new ArrayList<>();

    private RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp get(String url, Object... formatArgs) {
        return new RxHttp(formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs));
    }

    /**
     * Resolves a relative path against ApiConstants.baseUrlApi (the "BaseUrlAPI" domain).
     */
    public RxHttp setDomainToBaseUrlAPIIfAbsent() {
        url = addDomainIfAbsent(url, ApiConstants.baseUrlApi);
        return this;
    }

    public RxHttp add(String key, Object value) {
        queryParams.add(new String[]{key, value == null ? null : value.toString()});
        return this;
    }

    public <T> Observable<T> asClass(final Class<T> type) {
        return Observable.fromCallable(() -> this.<T>execute(type, true)).subscribeOn(Schedulers.io());
    }

    public Observable<String> asString() {
        return Observable.fromCallable(() -> this.<String>execute(String.class, false)).subscribeOn(Schedulers.io());
    }

    private <T> T execute(Type type, boolean isJson) throws IOException {
        HttpUrl.Builder httpUrl = HttpUrl.get(addDomainIfAbsent(url, ApiConstants.webBaseUrl)).newBuilder();
        for (String[] param : queryParams) {
            httpUrl.addQueryParameter(param[0], param[1]);
        }
        Request request = new Request.Builder().url(httpUrl.build()).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + request.url());
            }
            return CONVERTER.fromResponse(response.body(), type, isJson);
        }
    }

    private static String addDomainIfAbsent(String url, String domain) {
        if (url.startsWith("http")) {
            return url;
        }
        if (url.startsWith("/")) {
            return domain.endsWith("/") ? domain + url.substring(1) : domain + url;
        }
        return domain.endsWith("/") ? domain + url : domain + "/" + url;
    }
}
