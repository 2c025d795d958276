package com.velvevel.youpu.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字局部着色
 */
public class SpanHelper {

    /** text 中 [start, end) 一段改用 color 颜色 */
    public static SpannableString highlight(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
