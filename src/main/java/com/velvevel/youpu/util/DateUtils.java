/*
 * Formats millisecond values for display, either as an elapsed minutes-and-seconds clock or as a
 * local date and time.
 */
package com.velvevel.youpu.util;

/**
 * 时间格式
 */
public class DateUtils {

    /** 毫秒数显示为 分:秒，如 65000 为 01:05 */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Minutes do not wrap into hours: 3725000 ms is 3725 s, shown as 62:05.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 毫秒时间戳显示为日期和时刻，如 2016-12-16 09:40 */
    public static String formatDate(long millis) {
        // A new formatter is created on each call and uses the device's default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }
}
