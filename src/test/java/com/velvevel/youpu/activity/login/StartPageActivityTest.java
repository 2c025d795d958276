/*
 * Checks the start page: its texts and layout, where its two buttons lead, the update check
 * against the server's version entry, and the direct jump to the login page when a login is saved.
 * The server is reset before each test, so version data edited in one test is back to its shipped
 * state in the next.
 */
package com.velvevel.youpu.activity.login;

import static com.velvevel.youpu.AppTestSupport.settle;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void startsWithNameVersionAndButtonsThatOpenLoginAndRegister() {
        // The application context is already set before any activity exists, so the application's
        // own start must set it.
        assertEquals(RuntimeEnvironment.getApplication(), AppGlobals.appContext);
        StartPageActivity activity = Robolectric.setupActivity(StartPageActivity.class);

        assertEquals("有谱", text(activity, R.id.tv_youpu_start));
        assertEquals("4.5.1", text(activity, R.id.tv_version_number_start));
        assertEquals("注册", text(activity, R.id.tv_register_start));
        assertEquals("登录", text(activity, R.id.tv_login_start));
        // The margin is compared with the page's own setdp(30) result rather than a fixed number.
        assertEquals(activity.setdp(30), ((RelativeLayout.LayoutParams)
                activity.findViewById(R.id.ll_bottom_buttons_start).getLayoutParams()).bottomMargin);

        activity.findViewById(R.id.tv_login_start).performClick();
        assertEquals(LoginPageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The register button also sets in_from_right as the enter animation, which the shadow
        // records.
        activity.findViewById(R.id.tv_register_start).performClick();
        assertEquals(R.anim.in_from_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectIdentityActivity.class.getName(), select.getComponent().getClassName());
        SelectIdentityActivity identity = Robolectric.buildActivity(SelectIdentityActivity.class, select)
                .setup().get();
        assertEquals(RegisterPageActivity.class.getName(),
                shadowOf(identity).getNextStartedActivity().getComponent().getClassName());
        // The identity screen opens the register page during setup and finishes itself.
        assertTrue(identity.isFinishing());
    }

    @Test
    public void updateCheckShowsTheDialogOnlyForAHigherVersion() {
        StartPageActivity same = Robolectric.setupActivity(StartPageActivity.class);
        // With the server's version as shipped, no dialog appears even after the looper has run
        // for a second.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        same.finish();

        JsonObject version = server.data("versions").getAsJsonObject().getAsJsonObject("3");
        // The edit goes into the server's live data, so the next start page's check sees version
        // 452 and treats it as higher than the app's own.
        version.addProperty("version", 452);
        Robolectric.setupActivity(StartPageActivity.class);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("更新提示", ((TextView) dialog.findViewById(R.id.tv_dialog_common_title)).getText().toString());
        // Title and content come from the common dialog layout; the content is the server's notes
        // for that version.
        assertEquals("1.新增学习任务\n2.修复已知问题",
                ((TextView) dialog.findViewById(R.id.tv_dialog_common_content)).getText().toString());
    }

    @Test
    public void returningUserIsTakenToTheLoginPage() {
        PreferenceUtil.put(RuntimeEnvironment.getApplication(), "logintype", 1);
        StartPageActivity activity = Robolectric.setupActivity(StartPageActivity.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPageActivity.class.getName(), next.getComponent().getClassName());
        // The start page opens the login page at once but stays open itself.
        assertFalse(activity.isFinishing());
    }

    private static String text(StartPageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
