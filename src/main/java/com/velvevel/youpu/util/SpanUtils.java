/*
 * Renders an HTML string to styled text and colors one character range of the rendered result.
 */
package com.velvevel.youpu.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * HTML 文字的局部着色：start、end 为显示出的文字中的位置，end 超出时到文字末尾为止。
 */
public class SpanUtils {

    public static CharSequence htmlColorSpan(String html, int start, int end, int color) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        // Positions count displayed characters after tags are removed: "<b>86</b>分" renders as
        // "86分", so start 0 and end 10 color all three characters.
        int to = Math.min(end, text.length());
        // An empty or inverted range leaves the text uncolored instead of raising an error.
        if (start < to) {
            text.setSpan(new ForegroundColorSpan(color), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
