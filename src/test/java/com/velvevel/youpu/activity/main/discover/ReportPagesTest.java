/*
 * Starts each report web page from its intent extras and reads back the header title and the URL
 * its WebView last loaded. The situation report page chooses both its page and its title from the
 * extras it gets. The test-book report opens its page with the given id.
 */
package com.velvevel.youpu.activity.main.discover;

import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.start;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report web pages: which page each kind of report opens. */
@RunWith(RobolectricTestRunner.class)
public class ReportPagesTest {

    /**
     * Robolectric's WebView shadow records each load instead of fetching it, so the URL reads back
     * exactly as the screen built it.
     */
    private static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.wv_web_view)).getLastLoadedUrl();
    }

    @Test
    public void situationReportPageFollowsTheReportAndPageTypes() {
        // id goes in as a long, and the URL carries it as id=42. With reportType 9 and type 4, the
        // page is personalReport and the header is 学情报告, though no name is given.
        Activity personal = start(SituationReportViewAcitivity.class,
                new Intent().putExtra("id", 42L).putExtra("reportType", 9).putExtra("type", 4));
        assertEquals("http://portal.tutor.example/report/personalReport.html?id=42", url(personal));
        assertEquals("学情报告", text(personal, R.id.tv_head_context));

        // With no reportType and type 2, the page is studentReport_new and the header takes the
        // name extra.
        Activity task = start(SituationReportViewAcitivity.class,
                new Intent().putExtra("id", 43L).putExtra("name", "提分报告").putExtra("type", 2));
        assertEquals("http://portal.tutor.example/report/studentReport_new.html?id=43", url(task));
        assertEquals("提分报告", text(task, R.id.tv_head_context));
    }

    @Test
    public void testBookReportOpensTheUnitTestReport() {
        Activity page = start(TestBookReportActivity.class, new Intent().putExtra("id", 8101L));
        // This page's URL is on a different host from the situation reports.
        assertEquals("http://reports.example/report/TestLibrary_report.html?id=8101", url(page));
        assertEquals("考点图书", text(page, R.id.tv_head_context));
    }
}
