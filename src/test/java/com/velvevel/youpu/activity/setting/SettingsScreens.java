/*
 * Shared steps for the settings tests. logInAsStudent goes from the start page through the login
 * page with fixed credentials and waits until the app asks for the main screen, without building
 * it. meTab and studentInfo instead go through AppTestSupport.signIn and a real home screen, so
 * each test uses one of the two routes. next, type and waitForToast are small helpers over
 * Robolectric's recorded intents, focus and toasts.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.login.LoginPageActivity;
import com.velvevel.youpu.activity.login.StartPageActivity;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers for the settings tests: student01 logged in through the login page, screens started as their callers do. */
final class SettingsScreens {

    private SettingsScreens() {
    }

    static void logInAsStudent() {
        // The start button only records an intent; next() takes it from the application's shadow
        // to build the login page.
        Robolectric.setupActivity(StartPageActivity.class).findViewById(R.id.tv_login_start).performClick();
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class, next()).setup().get();
        type(page, R.id.et_input_username_photo_login, "student01");
        type(page, R.id.et_input_password_login, "abc123");
        page.findViewById(R.id.tv_login_login).performClick();
        // Each check takes one recorded intent off the queue, so intents that do not end with
        // MainActivity are dropped until the main-screen request shows up.
        waitFor("the main screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("MainActivity");
        });
    }

    /** Logs in on the login page and shows the home screen's 我 tab. */
    static MainActivity meTab() {
        MainActivity main = AppTestSupport.next(AppTestSupport.signIn(), MainActivity.class);
        main.findViewById(R.id.rl_me_bottom_buttons).performClick();
        waitFor("the 我 tab", () -> main.findViewById(R.id.iv_userinfo_fragment_head_icon) != null);
        return main;
    }

    /** Opens 学生信息 from the 我 tab's row. */
    static StudentInfoActivity studentInfo(MainActivity main) {
        // Each call removes one recorded request. Emptying the queue makes the request read after
        // the click the one for the student-info row.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the screens the login started
        }
        main.findViewById(R.id.ll_userinfo_fragment_studentinfo).performClick();
        return Robolectric.buildActivity(StudentInfoActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        // The field gets focus before its text is set, as it would when a user taps it.
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast followed by a newer one does not
        // count.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
