package com.velvevel.youpu.mvp.main.leraningtasks;

import static com.velvevel.youpu.AppTestSupport.waitFor;

import android.widget.EditText;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.login.LoginPageActivity;

import org.robolectric.Robolectric;

/** Logging in as student01 on the login page, as the learning-task screens expect. */
public final class TasksTestSupport {

    private TasksTestSupport() {
    }

    public static void login() {
        AppTestSupport.server();
        AppGlobals.sessionId = "";
        LoginPageActivity login = Robolectric.setupActivity(LoginPageActivity.class);
        ((EditText) login.findViewById(R.id.et_input_username_photo_login)).setText("student01");
        ((EditText) login.findViewById(R.id.et_input_password_login)).setText("abc123");
        login.findViewById(R.id.tv_login_login).performClick();
        waitFor("the login", () -> !AppGlobals.sessionId.isEmpty());
    }
}
