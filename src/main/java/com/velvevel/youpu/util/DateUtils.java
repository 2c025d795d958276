package com.velvevel.youpu.util;

/**
 * 时间格式
 */
public class DateUtils {

    /** 毫秒数显示为 分:秒，如 65000 为 01:05 */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
