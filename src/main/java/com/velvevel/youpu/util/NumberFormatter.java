/*
 * Formats scores with a single method; rounding is half-even, so 86.125 shows as 86.12, and the
 * decimal separator follows the default locale.
 */
package com.velvevel.youpu.util;

import java.text.DecimalFormat;

/**
 * 分数等数字的显示：去掉多余的小数位，最多两位（86.0 显示为 86，86.25 为 86.25）。
 */
public class NumberFormatter {

    public static String format(double number) {
        return new DecimalFormat("0.##").format(number);
    }
}
