/*
 * Covers the logins other than name and password: 优教 with an area picked from a server list, 安全树
 * with its own input checks, and QQ, WeChat and Weibo through ShareSDK accounts set by the test.
 * Each test gets a fresh server from the field below, and the three platform accounts are cleared
 * afterwards. A login is judged by reaching MainActivity, the user id in AppGlobals, the saved
 * login type and, in some tests, the user record the server now holds.
 */
package com.velvevel.youpu.activity.login;

import static com.velvevel.youpu.AppTestSupport.settle;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.login.Screens.open;
import static com.velvevel.youpu.activity.login.Screens.started;
import static com.velvevel.youpu.activity.login.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 优教, 安全树 and the third-party logins. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginsTest {

    /**
     * JUnit builds a new instance for each test, so this initializer resets the server's data
     * before every test; loginPage relies on it and does not start the server itself.
     */
    private final StubServer server = AppTestSupport.server();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each platform's account is set back to null, so no later test starts with an account made
     * here.
     */
    @After
    public void dropAccounts() {
        for (String platform : new String[] {QZone.NAME, Wechat.NAME, SinaWeibo.NAME}) {
            ShareSDK.setAccount(platform, null, null);
        }
    }

    private static LoginPageActivity loginPage() {
        Robolectric.setupActivity(StartPageActivity.class).findViewById(R.id.tv_login_start).performClick();
        return open(LoginPageActivity.class);
    }

    @Test
    public void youjiaoLoginPicksAnAreaAndLogsIn() {
        loginPage().findViewById(R.id.tv_login_youjiao_login).performClick();
        VcomLoginAcitivity page = open(VcomLoginAcitivity.class);
        // A dialog is showing when the page opens; the wait ends when it closes, once the area
        // list has loaded.
        waitFor("the area list", () -> !ShadowDialog.getLatestDialog().isShowing());
        page.findViewById(R.id.tv_vcom_login).performClick();
        // A login with no area chosen is refused at once with 请选择登陆地区 (choose an area).
        assertEquals("请选择登陆地区", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_vcom_input_username_photo, "yj1004");
        page.findViewById(R.id.rl_vcom_area).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The two areas come from the server's list in its order; index 0 is 华东区, whose SSO
        // address is checked as saved below.
        assertArrayEquals(new CharSequence[] {"华东区", "华北区"}, shadowOf(picker).getItems());
        shadowOf(picker).clickOnItem(0);
        assertEquals("华东区", ((TextView) page.findViewById(R.id.tv_vcom_input_area)).getText().toString());
        type(page, R.id.et_vcom_input_password, "yj1234");
        page.findViewById(R.id.tv_vcom_login).performClick();
        started(MainActivity.class);

        assertEquals("1004", AppGlobals.userId);
        assertEquals(6, PreferenceUtil.getInt(app, "logintype", 0));
        assertEquals("http://sso.yj-east.example", PreferenceUtil.getString(app, "sso_url", null));
        // the user had no type yet: setusertype made it a student in its new session
        waitFor("the user type", () -> server.data("users").getAsJsonArray().get(3).getAsJsonObject()
                .getAsJsonObject("userinfo").get("type").getAsInt() == 1);
    }

    @Test
    public void youjiaoAreaRowIsTheFirstTap() {
        loginPage().findViewById(R.id.tv_login_youjiao_login).performClick();
        VcomLoginAcitivity page = open(VcomLoginAcitivity.class);
        waitFor("the area list", () -> !ShadowDialog.getLatestDialog().isShowing());
        // No field is typed first: the area row has to open its picker on the very first tap.
        page.findViewById(R.id.rl_vcom_area).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void safetreeLoginFromTheOtherWaysChecksInputAndLogsIn() {
        loginPage().findViewById(R.id.tv_other_login).performClick();
        open(LoginMoreActivity.class).findViewById(R.id.rl_safetreelogin).performClick();
        SafetreeActivity page = open(SafetreeActivity.class);
        // Each row holds a name, a password and the expected toast. All are checked without
        // waiting, so these refusals happen before any request is sent.
        String[][] refused = {{"", "safe123", "用户名不能为空!"}, {"a-b", "safe123", "帐号格式不正确!"},
                {"aqs1001", "", "密码不能为空!"}, {"aqs1001", "abc", "密码输入错误!"}};
        for (String[] input : refused) {
            type(page, R.id.et_safetree_username, input[0]);
            type(page, R.id.et_safetree_password, input[1]);
            page.findViewById(R.id.btn_safetree_login).performClick();
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        // The name field still holds aqs1001 from the last refused row, so only the password needs
        // typing.
        type(page, R.id.et_safetree_password, "safe123");
        page.findViewById(R.id.btn_safetree_login).performClick();
        started(MainActivity.class);

        assertEquals("1001", AppGlobals.userId);
        assertEquals(5, PreferenceUtil.getInt(app, "logintype", 0));
    }

    @Test
    public void thirdPartyLoginsNeedAnAccountAndLogInItsUser() {
        LoginPageActivity loginPage = loginPage();
        loginPage.findViewById(R.id.tv_other_login).performClick();
        LoginMoreActivity more = open(LoginMoreActivity.class);
        more.findViewById(R.id.rl_qqlogin).performClick();
        // With no QZone account set, the tap ends in the toast below, and even after settling no
        // screen is started.
        settle();
        assertEquals("QZone caught error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(more).getNextStartedActivity());

        // Each row holds the platform name, row id, openid and expected login type: QQ 2, Weibo 3,
        // WeChat 4. All three openids log in as user 1001.
        Object[][] platforms = {{QZone.NAME, R.id.rl_qqlogin, "qq-openid-1001", 2},
                {Wechat.NAME, R.id.rl_wechatlogin, "wx-openid-1001", 4}, {SinaWeibo.NAME, R.id.rl_weibologin, "wb-openid-1001", 3}};
        for (Object[] platform : platforms) {
            ShareSDK.setAccount((String) platform[0], (String) platform[2], "token-" + platform[0]);
            // Clearing the user id makes the check below prove that this round logged in again,
            // rather than passing on the previous round's value.
            AppGlobals.userId = "";
            loginPage.findViewById(R.id.tv_other_login).performClick();
            open(LoginMoreActivity.class).findViewById((Integer) platform[1]).performClick();
            started(MainActivity.class);
            assertEquals("1001", AppGlobals.userId);
            assertEquals(platform[2], PreferenceUtil.getString(app, "youpuusername", null));
            assertEquals(platform[3], PreferenceUtil.getInt(app, "logintype", 0));
        }

        // the login page logs in again with the saved Weibo openid and token
        AppGlobals.userId = "";
        // Weibo is the last round, so type 3 and its openid are saved. The login page started here
        // logs in with them, and the token sent is 'token-' plus SinaWeibo.NAME.
        loginPage();
        started(MainActivity.class);
        assertEquals("1001", AppGlobals.userId);
        assertEquals("token-SinaWeibo", server.data("users").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("thirdparty").getAsJsonObject("weibo").get("token").getAsString());
    }
}
