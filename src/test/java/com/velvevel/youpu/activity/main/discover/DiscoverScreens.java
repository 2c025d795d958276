package com.velvevel.youpu.activity.main.discover;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.login.LoginPageActivity;
import com.velvevel.youpu.activity.main.DiscoverActivity;
import com.velvevel.youpu.activity.main.ScannerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers for the 发现 screens: a logged-in student, and following the screens they start. */
final class DiscoverScreens {

    private DiscoverScreens() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens 发现 and taps one of its rows; returns the screen that the row starts. */
    static <T extends Activity> T fromDiscover(int row, Class<T> type) {
        DiscoverActivity discover = Robolectric.setupActivity(DiscoverActivity.class);
        shadowOf(discover).clearNextStartedActivities();    // the login's start of the home screen
        discover.findViewById(row).performClick();
        return AppTestSupport.next(discover, type);
    }

    /** The numbers on the cells of an answer-card grid, laid out as on a phone screen. */
    static String cells(Activity activity, int grid) {
        RecyclerView list = (RecyclerView) activity.findViewById(grid);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(text.length() == 0 ? "" : ",").append(label(activity, list, i).getText());
        }
        return text.toString();
    }

    static TextView label(Activity activity, RecyclerView list, int i) {
        return (TextView) ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(0);
    }

    /** Taps a view whose click ButterKnife wires: its listener takes one click per pass of the main loop. */
    static void tap(android.view.View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        view.performClick();
    }

    /** Logs in and lets the login page hand over to the home screen, so the next screen started is a test's own. */
    static void login() {
        LoginPageActivity login = AppTestSupport.login();
        waitFor("the home screen", login::isFinishing);
        shadowOf(login).clearNextStartedActivities();
    }

    /** Taps the screen's 扫描 and hands the scanner the code's text (its camera's stand-in), then 识别. */
    static ScannerActivity scan(Activity from, String code) {
        from.findViewById(R.id.tv_head_right).performClick();
        ScannerActivity scanner = AppTestSupport.next(from, ScannerActivity.class);
        ((EditText) scanner.findViewById(R.id.et_scanner_code)).setText(code);
        scanner.findViewById(R.id.tv_scanner_scan).performClick();
        return scanner;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
