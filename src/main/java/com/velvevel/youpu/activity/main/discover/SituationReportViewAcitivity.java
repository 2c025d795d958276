/*
 * Opens a study report page in a web view. getPageTitle reads the id, name, reportType and type
 * extras into fields, and a missing id (0) calls leftRespond. loadReport uses those fields to pick
 * an HTML page under jcBaseUrl and appends the id as a query parameter. The title falls back to a
 * default when the name is null or empty.
 */
package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.activity.base.BaseWebViewActivity;
import com.velvevel.youpu.config.AppConfig;
import com.tencent.smtt.sdk.WebView;

public class SituationReportViewAcitivity extends BaseWebViewActivity {
    private long reportId;
    private int reportType;
    private int pageType;

    @Override
    protected String getPageTitle() {
        reportId = getIntent().getLongExtra("id", 0);
        String name = getIntent().getStringExtra("name");
        reportType = getIntent().getIntExtra("reportType", 1);
        pageType = getIntent().getIntExtra("type", -1);
        if (reportId == 0) {
            leftRespond();
        }
        return name==null||name.equals("")?"学情报告":name;
    }

    @Override
    protected void initWebView(WebView sysVersionWebView) {

    }

    @Override
    protected void loadReport() {
        String html;
        // reportType 6 or 9 decides the page before type is checked; for example, reportType 6
        // with type 4 loads student_Report.html, and any unmatched combination loads the tpl page.
        if(reportType==6){
            if(pageType==4){
                html = "/report/student_Report.html";
            }else{
                html = "/report/studentReport_M.html";
            }
        }else if(reportType==9){
            html = "/report/personalReport.html";
        }else if(pageType==1 || pageType==2 || pageType==3){
            html = "/report/studentReport_new.html";
        } else if(pageType==4){
            html = "/report/student_Report.html";
        }else{
            html = "/report/studentReport.tpl.html";
        }
        loadUrl(AppConfig.jcBaseUrl + html + "?id=" + reportId);
    }
}
