/*
 * Thin wrappers that create a fresh Gson instance on each call to turn JSON text into objects or
 * lists, and objects back into JSON.
 */
package com.telnotec.androidapp.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {

    /**
     * json字符串转成对象
     */
    public static <T> T fromJson(String str, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(str, type);
    }

    /**
     * json字符串转成list
     */
    public static <T> List<T> fromJsonList(String str, Class<T> cls) {
        Gson gson = new Gson();
        // getParameterized builds the List-of-cls type so the elements come back as cls instances.
        return gson.fromJson(str, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * 对象转成json字符串
     */
    public static <T> String toJson(T data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }
}
