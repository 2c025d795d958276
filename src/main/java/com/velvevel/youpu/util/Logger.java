/*
 * Wraps Android logging at debug, info, warn and error levels. Most overloads forward to d, info
 * or logError. Messages pass through String.valueOf, so a null prints as "null".
 */
package com.velvevel.youpu.util;

import android.util.Log;

/**
 * 日志输出，统一使用 youpu 标签。
 */
public class Logger {

    private static final String TAG = "youpu";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Uses the caller's tag instead of youpu.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Throwable e) {
        // Logs the exception's stack trace along with its message.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logException(Throwable e) {
        logError(e);
    }

    public static void info(String tag, String msg) {
        // Unlike debug with a tag, this keeps the youpu tag and puts the given tag in front of the
        // message, e.g. "Net ok".
        info(tag + " " + msg);
    }

    public static void log(String msg, String detail) {
        // Logs at info level as msg, a space, then detail.
        info(msg, detail);
    }
}
