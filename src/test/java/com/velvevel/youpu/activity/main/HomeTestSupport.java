package com.velvevel.youpu.activity.main;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.login.LoginPageActivity;

import org.robolectric.Robolectric;

/** Reaching the home screen as a user does, and following the screens it starts. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Logs in as student01 on the login page and builds the MainActivity it starts. */
    static MainActivity loginToMain() {
        LoginPageActivity login = Robolectric.setupActivity(LoginPageActivity.class);
        ((EditText) login.findViewById(R.id.et_input_username_photo_login)).setText("student01");
        ((EditText) login.findViewById(R.id.et_input_password_login)).setText("abc123");
        login.findViewById(R.id.tv_login_login).performClick();
        return next(login, MainActivity.class);
    }

    /** Waits for the activity that from starts next, checks its class and builds it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(type.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
