/*
 * Reads and writes single values in the private preferences file named youpu, looking the file up
 * again from the given context on every call. Strings and ints are written with put, booleans with
 * save, and remove deletes a key.
 */
package com.velvevel.youpu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在 SharedPreferences（youpu）中的键值。
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("youpu", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading a key that was stored with a different type throws ClassCastException rather
        // than returning the default.
        return prefs(context).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
