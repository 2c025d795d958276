/*
 * Drives the login page against a server reset for each test and checks what a login leaves
 * behind: the session values in AppGlobals, and the saved credentials and login type in
 * preferences. A refused login is checked by its toast or dialog, and by no activity being started
 * afterwards.
 */
package com.velvevel.youpu.activity.login;

import static com.velvevel.youpu.AppTestSupport.settle;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.login.Screens.dialogWith;
import static com.velvevel.youpu.activity.login.Screens.open;
import static com.velvevel.youpu.activity.login.Screens.started;
import static com.velvevel.youpu.activity.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPageActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reaches the login page the way a user does, through the start page's login button, instead
     * of building the page directly.
     */
    private LoginPageActivity loginPage() {
        AppTestSupport.server();
        Robolectric.setupActivity(StartPageActivity.class).findViewById(R.id.tv_login_start).performClick();
        return open(LoginPageActivity.class);
    }

    private static void login(LoginPageActivity page, String name, String password) {
        type(page, R.id.et_input_username_photo_login, name);
        type(page, R.id.et_input_password_login, password);
        page.findViewById(R.id.tv_login_login).performClick();
    }

    @Test
    public void studentLogsInWithNameAndPasswordAndReachesTheMainScreen() {
        login(loginPage(), "student01", "abc123");
        started(MainActivity.class);

        assertEquals("1001", AppGlobals.userId);
        assertEquals("student01", AppGlobals.username);
        assertEquals("abc123", AppGlobals.password);
        // These values come from the server's reply for student01, not from anything typed.
        assertEquals("1", AppGlobals.phase);
        assertEquals("1", AppGlobals.subjectId);
        assertEquals("174", AppGlobals.area);
        assertEquals("11", AppGlobals.materialId);
        assertEquals("7", AppGlobals.grade);
        assertEquals("小明", AppGlobals.nickname);
        assertEquals("student01", PreferenceUtil.getString(app, "youpuusername", null));
        assertEquals("abc123", PreferenceUtil.getString(app, "youpupwd", null));
        // Login type 1 marks a name-and-password login; with that type saved, the start page leads
        // to a login with no typing, as the saved-login test shows.
        assertEquals(1, PreferenceUtil.getInt(app, "logintype", 0));
    }

    @Test
    public void emptyNameAndWrongPasswordAreRefused() {
        LoginPageActivity page = loginPage();
        // A name that is a single space is refused before any request is sent, so its toast can be
        // checked at once.
        login(page, " ", "abc123");
        assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());

        login(page, "student01", "abc124");
        // A wrong password is refused by the server, so its message only arrives once the looper
        // runs; settle then gives any late start a chance to happen before the test checks that
        // nothing was started.
        waitFor("the server's message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void savedLoginLogsInFromTheStartPage() {
        // The preferences are written before the start page is built, as an earlier name login
        // would leave them; the start page then opens the login page, which logs in without any
        // typing.
        PreferenceUtil.put(app, "logintype", 1);
        PreferenceUtil.put(app, "youpuusername", "student01");
        PreferenceUtil.put(app, "youpupwd", "abc123");
        AppTestSupport.server();
        Robolectric.setupActivity(StartPageActivity.class);
        open(LoginPageActivity.class);
        started(MainActivity.class);
        assertEquals("1001", AppGlobals.userId);
    }

    @Test
    public void parentAccountIsSentToTheParentApp() {
        LoginPageActivity page = loginPage();
        login(page, "parent01", "abc123");
        TextView content = (TextView) dialogWith(R.id.tv_dialog_common_content).findViewById(R.id.tv_dialog_common_content);
        assertEquals("有谱-家长端已经上线，家长账号请下载使用家长端登陆", content.getText().toString());
        settle();
        assertNull(shadowOf(page).getNextStartedActivity());
        // The parent account saves no login type, so the default 0 comes back.
        assertEquals(0, PreferenceUtil.getInt(app, "logintype", 0));
    }
}
