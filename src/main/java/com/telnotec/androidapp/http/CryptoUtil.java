package com.telnotec.androidapp.http;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 请求参数编码与返回数据解码。
 * The request side: req is Base64 of the bytes RequestParams hands in (GBK JSON). The reply side
 * follows the app's plain protocol with its server: a reply that already is JSON (starts with
 * '{' or '[') is returned as it is, any other reply is Base64 text of UTF-8 JSON.
 */
public class CryptoUtil {

    private CryptoUtil() {
    }

    /**
     * Base64 without line breaks, so the text fits in one query or form value.
     */
    public static String encodeBase64(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Same Base64 text, then URL-encoded, for a value that is put into a URL by hand.
     */
    public static String encodeBase64Array(byte[] bytes) {
        String text = encodeBase64(bytes);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Returns "" for an empty reply or text that is neither JSON nor Base64; callers skip their
     * callback on "".
     */
    public static String decrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String text = data.trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            return text;
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
