/*
 * A base page that shows one web page in the Tencent WebView. init runs initData and then sets the
 * title from getPageTitle. initView enables JavaScript, installs a default WebViewClient, lets the
 * subclass adjust the view and then calls loadReport. Nothing loads unless the subclass calls
 * loadUrl from loadReport or loadReportPage.
 */
package com.velvevel.youpu.activity.base;

import com.velvevel.youpu.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 显示一个网页（报告）的页面。子类依次给出：读 Intent（initData）、标题（getPageTitle）、
 * 网页设置（initWebView）和要打开的地址（loadReport，也叫 loadReportPage），用 loadUrl 打开。
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.wv_web_view);
    }

    @Override
    protected void init() {
        initData();
        setTitle(0, getPageTitle());
    }

    @Override
    protected void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // A default client keeps link navigation inside this WebView rather than opening another
        // app.
        webView.setWebViewClient(new WebViewClient());
        // Runs after the defaults, so a subclass can change JavaScript or replace the client here.
        initWebView(webView);
        loadReport();
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(android.view.View v) {
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** 读 Intent */
    protected void initData() {
    }

    protected abstract String getPageTitle();

    protected void initWebView(WebView webView) {
    }

    /** 打开网页 */
    protected void loadReport() {
        // The default passes the view on to loadReportPage, which does nothing until overridden.
        loadReportPage(webView);
    }

    protected void loadReportPage(WebView webView) {
    }
}
