// Stand-in for Tencent X5's WebViewClient (not served on Maven Central): Android's WebViewClient, passing the X5 WebView type to overrides.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {

    /** Override this one; it is called for main-frame load errors. */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
            String failingUrl) {
        if (view instanceof WebView) {
            onReceivedError((WebView) view, errorCode, description, failingUrl);
        }
    }
}
