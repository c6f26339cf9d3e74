/*
 * Builds a TLS SSLSocketFactory whose only trust manager is the nested SslTrustManager, which also
 * implements HostnameVerifier so one instance can be handed to an HTTP client for both roles. Any
 * failure creating or initialising the context is rethrown unchecked.
 */
package com.telnotec.androidapp.utils;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS：信任服务器的证书和主机名（ApiClient、RetrofitFactory 使用）。
 */
public class SslHelper {

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered; a new SecureRandom
            // seeds the context.
            sslContext.init(null, new TrustManager[]{new SslTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Wraps the checked NoSuchAlgorithmException or KeyManagementException so callers need
            // no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * 接受服务器的证书和主机名。
     */
    public static class SslTrustManager implements X509TrustManager, HostnameVerifier {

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

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
