/*
 * Covers registration, the identity screen and the forgotten-password path, each through the
 * screens a user taps, with the server reset for every test by the field initializer. Where the
 * app writes to the server, the tests read the changed user record from the server's users array
 * by index. Refusals are checked by their toast.
 */
package com.velvevel.youpu.activity.login;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.login.Screens.dialogWith;
import static com.velvevel.youpu.activity.login.Screens.open;
import static com.velvevel.youpu.activity.login.Screens.started;
import static com.velvevel.youpu.activity.login.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndPasswordTest {

    private final StubServer server = AppTestSupport.server();

    /**
     * Indexes the server's users array as it stands now, so a record the app added or changed is
     * seen.
     */
    private JsonObject user(int index) {
        return server.data("users").getAsJsonArray().get(index).getAsJsonObject();
    }

    /**
     * Fills the three fields and taps next without waiting, so only checks the page makes before
     * any request can be asserted straight after.
     */
    private static void register(Activity page, String name, String password, String again) {
        type(page, R.id.et_input_username_register, name);
        type(page, R.id.et_input_password_register, password);
        type(page, R.id.et_input_password_again_register, again);
        page.findViewById(R.id.tv_next_register).performClick();
    }

    @Test
    public void newStudentRegistersBindsAPhoneAndLogsIn() {
        Robolectric.setupActivity(StartPageActivity.class).findViewById(R.id.tv_register_start).performClick();
        open(SelectIdentityActivity.class);
        RegisterPageActivity page = open(RegisterPageActivity.class);
        // The first four refusals are made by the page itself and checked at once: an empty name,
        // '1abc' against the name rule, 'abc' against the password rule, and two passwords that
        // differ.
        register(page, "", "abc123", "abc123");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        register(page, "1abc", "abc123", "abc123");
        assertEquals(page.getString(R.string.username_rule), ShadowToast.getTextOfLatestToast());
        register(page, "newbie01", "abc", "abc");
        assertEquals(page.getString(R.string.pwd_rule), ShadowToast.getTextOfLatestToast());
        register(page, "newbie01", "abc123", "abc124");
        assertEquals("密码不一样哦,请正确输入！", ShadowToast.getTextOfLatestToast());
        register(page, "student01", "abc123", "abc123");
        // An existing name is only refused by the server, so the test waits for its message.
        waitFor("the refusal", () -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));

        register(page, "newbie01", "abc123", "abc123");
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        // The new account is the fifth user record, stored with type 1 before any phone is bound.
        assertEquals("newbie01", user(4).get("username").getAsString());
        assertEquals(1, user(4).getAsJsonObject("userinfo").get("type").getAsInt());
        type(bind, R.id.et_bind_phone, "13912345678");
        bind.findViewById(R.id.tv_bind_phone_next).performClick();
        // Binding leads to the phase dialog; choosing 初中 and then 'later' stores math book 11, as
        // checked below.
        dialogWith(R.id.bt_phase_chuzhong).findViewById(R.id.bt_phase_chuzhong).performClick();
        dialogWith(R.id.btn_dialog_common_cancel).findViewById(R.id.btn_dialog_common_cancel).performClick();
        started(MainActivity.class);

        assertEquals(user(4).get("uid").getAsString(), AppGlobals.userId);
        assertEquals("13912345678", user(4).getAsJsonObject("userinfo").get("mobile").getAsString());
        assertEquals(11, user(4).getAsJsonObject("userinfo").getAsJsonObject("math").get("id").getAsInt());
    }

    @Test
    public void nextOnTheUntouchedFormAsksForAUserName() {
        // The page is built directly, with no start page or identity screen before it.
        Robolectric.setupActivity(RegisterPageActivity.class).findViewById(R.id.tv_next_register).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentWithAPhoneWhoChoosesTheIdentityGoesOnToTheMainScreen() {
        AppTestSupport.signIn();
        started(MainActivity.class);
        // With needinfo 0 and a student logged in, the identity screen goes on to the main screen
        // as soon as it is set up, which the next started call drains. The tap then starts the
        // main screen again.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), SelectIdentityActivity.class).putExtra("needinfo", 0);
        SelectIdentityActivity page = Robolectric.buildActivity(SelectIdentityActivity.class, choose).setup().get();
        started(MainActivity.class);
        page.findViewById(R.id.iv_identity_student).performClick();
        started(MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsSetAgainByPhoneAndLogsIn() {
        Robolectric.setupActivity(StartPageActivity.class).findViewById(R.id.tv_login_start).performClick();
        open(LoginPageActivity.class).findViewById(R.id.tv_forget_password_login).performClick();
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        // Seven digits are refused as a phone number; the eleven-digit number is accepted and
        // leads to the new-password screen.
        type(bind, R.id.et_bind_phone, "1380000");
        bind.findViewById(R.id.tv_bind_phone_next).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_bind_phone, "13800000001");
        bind.findViewById(R.id.tv_bind_phone_next).performClick();

        PwdSubmitActivity submit = open(PwdSubmitActivity.class);
        type(submit, R.id.et_input_password, "newpass1");
        type(submit, R.id.et_input_password_agin, "newpass2");
        // The header's right button submits; two different passwords are refused before any
        // request is sent.
        submit.findViewById(R.id.tv_head_right).performClick();
        assertEquals("密码不一样哦,请正确输入！", ShadowToast.getTextOfLatestToast());
        type(submit, R.id.et_input_password_agin, "newpass1");
        submit.findViewById(R.id.tv_head_right).performClick();
        started(MainActivity.class);

        assertEquals("newpass1", user(0).get("password").getAsString());
        assertEquals("1001", AppGlobals.userId);
        // After the reset the app logs in with the phone number as user name, so username holds
        // that number while the id is user 1001's.
        assertEquals("13800000001", AppGlobals.username);
    }
}
