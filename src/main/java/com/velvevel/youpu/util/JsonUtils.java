/*
 * Parses JSON text into an instance of the given class with one shared Gson; parseObject, parse
 * and parseJson are other names for fromJson.
 */
package com.velvevel.youpu.util;

import com.google.gson.Gson;

/**
 * JSON 转对象（Gson）。
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Malformed JSON throws Gson's unchecked exception, which HttpHelper catches; null or
        // empty text yields null.
        return gson.fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
