/*
 * Collects ordered key-value pairs for a request and turns them into a JSONObject or an encoded
 * payload. Keys and values live in two parallel lists that every add and remove updates together,
 * so index i of one always matches index i of the other. The conversion methods read the pairs of
 * the RequestParams passed in, not of this object, and they swallow errors instead of throwing.
 */
package com.telnotec.androidapp.http;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnotec.androidapp.utils.LogUtils;

public class RequestParams {
    private ArrayList<String> keys;
    private ArrayList<Object> values;

    public RequestParams() {
        this.keys = new ArrayList<>();
        this.values = new ArrayList<>();
    }

    private String getKey(int index) {
        if (index >= 0 && index < this.keys.size()) {
            return this.keys.get(index);
        }
        return "";
    }

    /**
     * Returns the first match, so with duplicate keys getString sees the earliest value.
     */
    private int indexOfKey(String key) {
        return this.keys.contains(key) ? this.keys.indexOf(key) : -1;
    }

    private Object getValueAt(int index) {
        if (index >= 0 && index < this.keys.size()) {
            return this.values.get(index);
        }
        return null;
    }

    public void putInt(String key, int value) {
        this.keys.add(key);
        // Stored as text: putInt(k, 5) keeps "5", so getString can cast it and the JSON output
        // holds a string, not a number.
        this.values.add(String.valueOf(value));
    }

    public void putLong(String key, long value) {
        this.keys.add(key);
        this.values.add(String.valueOf(value));
    }

    /**
     * Duplicate keys are allowed, and a second call appends rather than replaces. A null value is
     * kept in the lists, but org.json drops that key when the pair is put into a JSONObject.
     */
    public void putString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.keys.add(key);
        this.values.add(value);
    }

    public void putJsonArray(String key, JSONArray array) {
        if (TextUtils.isEmpty(key) || array == null) {
            return;
        }
        this.keys.add(key);
        this.values.add(array);
    }

    public void clear() {
        this.keys.clear();
        this.values.clear();
    }

    /**
     * Puts each pair into one JSONObject, so a later duplicate key overwrites an earlier one, then
     * converts the text to GBK bytes for CryptoUtil.encodeBase64. A JSONException leaves the byte
     * array empty; any other exception returns the empty initial value.
     */
    public String toEncodedJson(RequestParams requestParams) {
        String encodeBase64 = "";
        try {
            JSONObject json = new JSONObject();
            byte[] bytes = new byte[0];
            try {
                for (int i = 0; i < requestParams.size(); i++) {
                    json.put(requestParams.getKey(i), requestParams.getValueAt(i));
                }
                LogUtils.logWarn("okHttp--req=", json.toString());
                bytes = json.toString().getBytes("GBK");
            } catch (JSONException unused) {
            }
            encodeBase64 = CryptoUtil.encodeBase64(bytes);
            LogUtils.logWarn("okHttp--req--base64=", encodeBase64);
        } catch (Exception unused) {
        }
        return encodeBase64;
    }

    /**
     * Unlike toEncodedJson, each pair becomes its own one-key object in an array, so every
     * duplicate key survives; the bytes go to CryptoUtil.encodeBase64Array.
     */
    public String toEncodedArray(RequestParams requestParams) {
        String encoded = "";
        try {
            JSONArray array = new JSONArray();
            byte[] bytes = new byte[0];
            try {
                for (int i = 0; i < requestParams.size(); i++) {
                    JSONObject json = new JSONObject();
                    json.put(requestParams.getKey(i), requestParams.getValueAt(i));
                    array.put(json);
                }
                bytes = array.toString().getBytes("GBK");
            } catch (JSONException unused) {
            }
            encoded = CryptoUtil.encodeBase64Array(bytes);
        } catch (Exception unused) {
        }
        return encoded;
    }

    public JSONObject toJsonObject(RequestParams requestParams) {
        JSONObject json = new JSONObject();

        try {
            for (int i = 0; i < requestParams.size(); i++) {
                json.put(requestParams.getKey(i), requestParams.getValueAt(i));
            }
        } catch (Exception ignored) {

        }

        return json;

    }

    public String getString(String key) {
        int index = indexOfKey(key);
        if (index < 0 || index >= this.keys.size()) {
            return null;
        }
        // The cast works for values from putInt, putLong and putString but throws
        // ClassCastException for a key added with putJsonArray.
        return (String) this.values.get(index);
    }

    public void removeAt(int index) {
        // Only the upper bound is checked, so callers must pass a non-negative index.
        if (index < this.keys.size()) {
            this.keys.remove(index);
            this.values.remove(index);
        }
    }

    /**
     * 根据key移除对应的信息
     */
    public void remove(String key) {
        // Removes only the first pair with this key; later duplicates stay.
        int index = this.keys.indexOf(key);
        if (index >= 0) {
            this.keys.remove(index);
            this.values.remove(index);
        }
    }

    public int size() {
        return this.keys.size();
    }
}
