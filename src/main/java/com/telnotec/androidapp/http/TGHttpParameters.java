/*
 * Collects request parameters as ordered key/value pairs and serializes them into JSON. getJson
 * renders the pairs as one object, getJsonArray as an array of one-pair objects; both encode the
 * text as GBK bytes and hand them to TGHttpBase64, while getKaoShiJson returns the plain
 * JSONObject. The three serializers read the parameters object passed in, not this one, so
 * params.getJson(other) serializes other.
 */
package com.telnotec.androidapp.http;

import android.text.TextUtils;

import com.telnotec.androidapp.utils.DebugUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TGHttpParameters {


    /**
     * Parallel lists: the key at index i belongs to the value at index i, so every add and remove
     * changes both; keys may repeat.
     */
    private ArrayList<String> mKeys;
    private ArrayList<Object> mValues;

    public TGHttpParameters() {
        mKeys = new ArrayList<>();
        mValues = new ArrayList<>();
    }

    /**
     * TextUtils.isEmpty is true for null and "", so such keys are dropped silently; a null value
     * is kept.
     */
    public void add(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            mKeys.add(key);
            mValues.add(value);
        }
    }

    public void add(String key, JSONArray value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            mKeys.add(key);
            mValues.add(value);
        }
    }

    public String getJson(TGHttpParameters params) {

        String param = "";

        try {
            JSONObject jsonObject = new JSONObject();
            byte[] bytes = new byte[]{};
            try {
                for (int i = 0; i < params.size(); i++) {
                    // JSONObject.put replaces an existing name, so ("a","1") then ("a","2") gives
                    // {"a":"2"}; on Android a null value removes the name instead.
                    jsonObject.put(params.getKey(i), params.getValue(i));
                }
                DebugUtil.i("okHttp--req=", jsonObject.toString());
                // If GBK is unsupported the outer catch leaves param as ""; a JSONException
                // instead leaves bytes empty, and that empty array is still encoded.
                bytes = jsonObject.toString().getBytes("GBK");
            } catch (JSONException e) {

            }
            param = TGHttpBase64.encodeToString(bytes);
            DebugUtil.i("okHttp--req--base64=", param);
        } catch (Exception e) {

        }

        return param;
    }

    public JSONObject getKaoShiJson(TGHttpParameters params) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < params.size(); i++) {
                jsonObject.put(params.getKey(i), params.getValue(i));
            }
        } catch (Exception e) {

        }
        return jsonObject;
    }

    public String getJsonArray(TGHttpParameters params) {
        String param = "";
        try {
            JSONArray jsonArray = new JSONArray();
            byte[] bytes = new byte[]{};
            try {
                for (int i = 0; i < params.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    // Each pair becomes its own one-key object: ("a","1"),("b","2") gives
                    // [{"a":"1"},{"b":"2"}].
                    jsonObject.put(params.getKey(i), params.getValue(i));
                    jsonArray.put(jsonObject);
                }
                bytes = jsonArray.toString().getBytes("GBK");
            } catch (JSONException e) {

            }
            param = TGHttpBase64.encodeToUrlEncodeString(bytes);
        } catch (Exception e) {

        }
        return param;
    }

    /**
     * Numbers are stored as text (add("page", 2) stores "2") and, unlike the String and JSONArray
     * overloads, the key is not checked.
     */
    public void add(String key, int value) {
        mKeys.add(key);
        mValues.add(String.valueOf(value));
    }

    public void add(String key, long value) {
        mKeys.add(key);
        mValues.add(String.valueOf(value));
    }

    /**
     * With repeated keys only the first match is removed.
     */
    public void remove(String key) {
        int index = mKeys.indexOf(key);
        if (index >= 0) {
            mKeys.remove(index);
            mValues.remove(index);
        }
    }

    public void remove(int index) {
        if (index < mKeys.size()) {
            mKeys.remove(index);
            mValues.remove(index);
        }
    }

    private int getLocation(String key) {
        if (mKeys.contains(key)) {
            return mKeys.indexOf(key);
        }
        return -1;
    }

    private String getKey(int index) {
        if (index >= 0 && index < mKeys.size()) {
            return mKeys.get(index);
        }
        return "";
    }

    /**
     * Finds the first entry with this key; a JSONArray comes back as its JSON text, and null means
     * either no such key or a stored null value.
     */
    public String getValue(String key) {
        int location = getLocation(key);
        if (location >= 0 && location < mKeys.size()) {
            Object value = mValues.get(location);
            return value != null ? value.toString() : null;
        }
        return null;
    }

    private Object getValue(int index) {
        if (index >= 0 && index < mKeys.size()) {
            return mValues.get(index);
        }
        return null;
    }

    public int size() {
        return mKeys.size();
    }

    public void clear() {
        mKeys.clear();
        mValues.clear();
    }

}
