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

    private int indexOfKey(String str) {
        return this.keys.contains(str) ? this.keys.indexOf(str) : -1;
    }

    private Object getValueAt(int index) {
        if (index >= 0 && index < this.keys.size()) {
            return this.values.get(index);
        }
        return null;
    }

    public void putInt(String str, int value) {
        this.keys.add(str);
        this.values.add(String.valueOf(value));
    }

    public void putLong(String str, long j) {
        this.keys.add(str);
        this.values.add(String.valueOf(j));
    }

    public void putString(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.keys.add(str);
        this.values.add(str2);
    }

    public void putJsonArray(String str, JSONArray jSONArray) {
        if (TextUtils.isEmpty(str) || jSONArray == null) {
            return;
        }
        this.keys.add(str);
        this.values.add(jSONArray);
    }

    public void clear() {
        this.keys.clear();
        this.values.clear();
    }

    public String toEncodedJson(RequestParams requestParams) {
        String encodeBase64 = "";
        try {
            JSONObject jSONObject = new JSONObject();
            byte[] bytes = new byte[0];
            try {
                for (int i = 0; i < requestParams.size(); i++) {
                    jSONObject.put(requestParams.getKey(i), requestParams.getValueAt(i));
                }
                LogUtils.logWarn("okHttp--req=", jSONObject.toString());
                bytes = jSONObject.toString().getBytes("GBK");
            } catch (JSONException unused) {
            }
            encodeBase64 = CryptoUtil.encodeBase64(bytes);
            LogUtils.logWarn("okHttp--req--base64=", encodeBase64);
        } catch (Exception unused) {
        }
        return encodeBase64;
    }

    public String toEncodedArray(RequestParams requestParams) {
        String str = "";
        try {
            JSONArray jSONArray = new JSONArray();
            byte[] bytes = new byte[0];
            try {
                for (int i = 0; i < requestParams.size(); i++) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(requestParams.getKey(i), requestParams.getValueAt(i));
                    jSONArray.put(jSONObject);
                }
                bytes = jSONArray.toString().getBytes("GBK");
            } catch (JSONException unused) {
            }
            str = CryptoUtil.encodeBase64Array(bytes);
        } catch (Exception unused) {
        }
        return str;
    }

    public JSONObject toJsonObject(RequestParams requestParams) {
        JSONObject jSONObject = new JSONObject();

        try {
            for (int i = 0; i < requestParams.size(); i++) {
                jSONObject.put(requestParams.getKey(i), requestParams.getValueAt(i));
            }
        } catch (Exception ignored) {

        }

        return jSONObject;

    }

    public String getString(String str) {
        int indexOfKey = indexOfKey(str);
        if (indexOfKey < 0 || indexOfKey >= this.keys.size()) {
            return null;
        }
        return (String) this.values.get(indexOfKey);
    }

    public void removeAt(int index) {
        if (index < this.keys.size()) {
            this.keys.remove(index);
            this.values.remove(index);
        }
    }

    /**
     * 根据key移除对应的信息
     */
    public void remove(String key) {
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
