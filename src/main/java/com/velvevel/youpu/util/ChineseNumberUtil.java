/*
 * Spells a whole number in Chinese numerals; text that does not parse as an integer comes back
 * unchanged.
 */
package com.velvevel.youpu.util;

/**
 * 阿拉伯数字转中文数字（年级用，0-99）
 */
public class ChineseNumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static String toChineseNumber(String number) {
        int n;
        try {
            n = Integer.parseInt(number.trim());
        } catch (Exception e) {
            // A null input also lands here, since trim throws, and is returned as null.
            return number;
        }
        if (n < 10) {
            return DIGITS[n];
        }
        // A tens digit of 1 is dropped and a zero units digit is omitted: 15 gives 十五, 30 gives 三十
        // and 21 gives 二十一.
        return (n / 10 == 1 ? "" : DIGITS[n / 10]) + "十" + (n % 10 == 0 ? "" : DIGITS[n % 10]);
    }

    public static String toChinese(int number) { return toChineseNumber("" + number); }
}
