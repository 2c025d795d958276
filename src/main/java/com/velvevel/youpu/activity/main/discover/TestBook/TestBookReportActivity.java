/*
 * Displays a report page in a web view for the id passed in the launching intent, choosing one of
 * two base addresses by AppConfig.debugLogging.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.activity.base.BaseWebViewActivity;
import com.tencent.smtt.sdk.WebView;

public class TestBookReportActivity extends BaseWebViewActivity {
    private long reportId;

    @Override
    protected void initData() {
        // A missing id defaults to 0, which is still appended to the query string.
        reportId = getIntent().getLongExtra("id",0);
    }

    @Override
    protected String getPageTitle(){
        return "考点图书";
    }

    @Override
    protected void loadReportPage(WebView webView) {
        String url = AppConfig.debugLogging? "http://192.168.1.89/report/TestLibrary_report.html?id=" :
        "http://reports.example/report/TestLibrary_report.html?id=";
        loadUrl(url + reportId);
    }

}
