// Stand-in for Tencent X5's WebChromeClient (not served on Maven Central): Android's WebChromeClient, passing the X5 WebView type to overrides.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /** Override this one; it is called as a page loads, with newProgress from 0 to 100. */
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        if (view instanceof WebView) {
            onProgressChanged((WebView) view, newProgress);
        }
    }
}
