// Stand-in for Tencent X5's WebView (not served on Maven Central): Android's own WebView, with no X5 core behind it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    /** What the X5 core adds to a view; never present here. */
    public interface X5WebViewExtension {
        void setScrollBarFadingEnabled(boolean enabled);
    }

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Always null, since the system WebView backs this view. */
    public X5WebViewExtension getX5WebViewExtension() {
        return null;
    }
}
