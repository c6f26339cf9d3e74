package com.telnotec.androidapp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Static helpers only; throwing also blocks creation through reflection.
     */
    private JsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 解析对象成字符串（Object -> String）
     *
     * @param object 对象
     * @return 返回解析好的字符串
     */
    public static String toJson(Object object) {
        // With default Gson settings, null fields are left out of the output.
        return new Gson().toJson(object);
    }

    /**
     * 解析字符串成JsonObject（String -> JsonObject）
     *
     * @param json 要被解析的json字符串
     * @return json解析好后存放到JsonObject中，解析失败返回null
     */
    public static JSONObject parseJSONObject(String json) {
        JSONObject jsonObject = null;
        try {
            // Invalid JSON only prints a stack trace, and the method returns null.
            jsonObject = new JSONObject(json);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject toJSONObject(Object object){
        // Round-trips through Gson into org.json. Objects that serialize to an array, a string or
        // "null" give null.
        String json = toJson(object);
        return parseJSONObject(json);
    }
    /**
     * 解析字符串成对象（String -> Object）
     *
     * @param json 要被解析的json字符串
     * @param clz  被解析对象的Class值
     * @param <T>  被解析对象的类型
     * @return 解析好的对象
     */
    public static <T> T fromJson(String json, Class<T> clz) {
        try {
            // Only JsonParseException and its subclasses are caught; on those the method returns
            // null.
            return new Gson().fromJson(json, clz);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按指定类型解析字符串成对象（String -> Object）
     *
     * @param json 要被解析的json字符串
     * @param type 目标类型
     * @param <T>  被解析对象的类型
     * @return 解析好的对象
     */
    public static <T> T fromJsonType(String json, Type type) {
        try {
            // Use this with a TypeToken type when the target is generic, such as a List of a bean.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
