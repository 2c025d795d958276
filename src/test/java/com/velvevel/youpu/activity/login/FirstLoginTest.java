/*
 * Covers the first login of an account that has no phase yet, with the server's data reset before
 * each test. The setup logs in without waiting. Each test then waits for the phase dialog, answers
 * it, and checks two things: the user record as the server now holds it, and the session values in
 * AppGlobals.
 */
package com.velvevel.youpu.activity.login;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.login.Screens.dialogWith;
import static com.velvevel.youpu.activity.login.Screens.open;
import static com.velvevel.youpu.activity.login.Screens.started;
import static com.velvevel.youpu.activity.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.activity.setting.studentinfo.ChoiceMaterialSujectAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** First login of a user with no phase: phase dialog, textbook step, main screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

    private StubServer server;

    /**
     * Ends right after the login tap; the reply is handled on the main looper, which dialogWith
     * runs while it waits for the phase dialog.
     */
    @Before
    public void logInAsNewStudent() {
        server = AppTestSupport.server();
        Robolectric.setupActivity(StartPageActivity.class).findViewById(R.id.tv_login_start).performClick();
        LoginPageActivity page = open(LoginPageActivity.class);
        type(page, R.id.et_input_username_photo_login, "newstudent");
        type(page, R.id.et_input_password_login, "abc123");
        page.findViewById(R.id.tv_login_login).performClick();
    }

    /**
     * Reads the second entry of the server's users array as it stands now, which is the record the
     * assertions expect this login to change.
     */
    private JsonObject stored() {
        return server.data("users").getAsJsonArray().get(1).getAsJsonObject().getAsJsonObject("userinfo");
    }

    @Test
    public void laterStoresTheFirstTextbooksOfTheChosenPhase() {
        // The 高中 button gives phase 3 and grade 10 below. Choosing 'later' still stores textbooks
        // for the phase, mas2 91 and math 41, and subjectId 9 and materialId 91 match the mas2
        // book.
        dialogWith(R.id.bt_phase_gaozhong).findViewById(R.id.bt_phase_gaozhong).performClick();
        dialogWith(R.id.btn_dialog_common_cancel).findViewById(R.id.btn_dialog_common_cancel).performClick(); // 稍后设置
        started(MainActivity.class);

        assertEquals("3", stored().get("phase").getAsString());
        assertEquals(10, stored().get("grade").getAsInt());
        assertEquals(91, stored().getAsJsonObject("mas2").get("id").getAsInt());
        assertEquals(41, stored().getAsJsonObject("math").get("id").getAsInt());
        assertEquals("9", AppGlobals.subjectId);
        assertEquals("91", AppGlobals.materialId);
    }

    @Test
    public void nowOpensTheTextbookChoiceWhichStoresTheChosenBook() {
        dialogWith(R.id.bt_phase_chuzhong).findViewById(R.id.bt_phase_chuzhong).performClick();
        dialogWith(R.id.btn_dialog_common_confirm).findViewById(R.id.btn_dialog_common_confirm).performClick(); // 现在设置
        // started drops every intent it passes before the one it asks for, so the choice screen
        // must be looked for before MainActivity; the other order would discard the choice intent.
        Intent choice = started(ChoiceMaterialSujectAcitvity.class); // on top of the main screen
        started(MainActivity.class);
        assertEquals(1, choice.getIntExtra("from", 0));
        ChoiceMaterialSujectAcitvity activity = Robolectric.buildActivity(ChoiceMaterialSujectAcitvity.class, choice)
                .setup().get();
        ListView subjects = (ListView) activity.findViewById(R.id.lv_choice_material);
        // Before a book is chosen, the math row reads 未设置 (not set).
        assertEquals("数学：未设置", subjects.getItemAtPosition(0));

        subjects.performItemClick(null, 0, 0);
        // The textbook list comes from the server, so the picker only appears after the looper has
        // run.
        waitFor("the textbook list", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("北师大版七年级数学", shadowOf(picker).getItems()[1].toString());
        shadowOf(picker).clickOnItem(1);
        // The row is refreshed asynchronously; waiting for its new text gives the stored values
        // below time to arrive.
        waitFor("the stored choice", () -> "数学：北师大版七年级数学".equals(subjects.getItemAtPosition(0)));

        assertEquals(12, stored().getAsJsonObject("math").get("id").getAsInt());
        // Choosing 初中 gives phase 1, where the 高中 test above gives 3.
        assertEquals("1", stored().get("phase").getAsString());
        assertEquals("12", AppGlobals.materialId);
    }
}
