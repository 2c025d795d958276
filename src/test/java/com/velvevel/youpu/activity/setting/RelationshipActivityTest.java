/*
 * Drives the relationship screen end to end under Robolectric, logged in as the student. It waits
 * for the guardian list, switches to the class tab and agrees to the one pending invitation. It
 * then checks the new class row and the server's relations data. Finally it opens the joined
 * class's detail, quits it through the dialog, and checks that the class's student list on the
 * server is empty.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 我的关系: the guardian and class lists, and agreeing to a class invitation. */
@RunWith(RobolectricTestRunner.class)
public class RelationshipActivityTest {

    /**
     * Returns the account text of the row at that position, or null when the list has no child
     * there yet. This lets it sit inside a waitFor condition before the adapter has filled the
     * list.
     */
    private static String rowText(View page, int list, int row) {
        View item = ((ListView) page.findViewById(list)).getChildAt(row);
        return item == null ? null : ((TextView) item.findViewById(R.id.tv_relationship_account)).getText().toString();
    }

    @Test
    public void listsAndAnInvitationAgreedTo() {
        StubServer server = AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", RelationshipActivity.class.getName());
        // visible() attaches the window so the lists get laid out; getChildAt only returns rows
        // that have been laid out.
        RelationshipActivity page = Robolectric.buildActivity(RelationshipActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        waitFor("the guardian", () -> "家长".equals(rowText(root, R.id.lv_parent_list, 0)));

        // The class lists sit behind this tab. The invitation list must show exactly one row
        // before its agree button is pressed.
        page.findViewById(R.id.tv_my_class).performClick();
        waitFor("the class and the invitation", () -> "初一(3)班".equals(rowText(root, R.id.lv_class_list, 0))
                && ((ListView) page.findViewById(R.id.lv_class_apply)).getChildCount() == 1);
        ((ListView) page.findViewById(R.id.lv_class_apply)).getChildAt(0).findViewById(R.id.btn_agree).performClick();
        // The joined class is expected as the second row, after 初一(3)班.
        waitFor("the class joined", () -> "初一(5)班".equals(rowText(root, R.id.lv_class_list, 1)));
        // Index 1 of the server's classes array is the class just joined. The test expects student
        // id 1001 among its students and the messages array to be empty, so agreeing used up the
        // invitation.
        JsonObject joined = server.data("relations").getAsJsonObject().getAsJsonArray("classes").get(1).getAsJsonObject();
        assertTrue(joined.getAsJsonArray("students").toString().contains("1001"));
        assertEquals(0, server.data("relations").getAsJsonObject().getAsJsonArray("messages").size());

        // a class row opens its detail; 退出班级 leaves the class
        ((ListView) page.findViewById(R.id.lv_class_list)).getChildAt(1).performClick();
        // The row click only records an intent; the detail activity is built from Robolectric's
        // next started activity.
        BanJiInfoActivity detail = Robolectric.buildActivity(BanJiInfoActivity.class,
                org.robolectric.Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("初一(5)班", ((TextView) detail.findViewById(R.id.tv_class_name)).getText().toString());
        detail.findViewById(R.id.btn_quit).performClick();
        waitFor("the dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Pressing the button with the cancel id is what leads to leaving the class; the detail
        // page is then expected to finish.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_cancel).performClick();
        waitFor("the class left", detail::isFinishing);
        // joined was read before quitting, and its students array is now expected to print as
        // empty.
        assertEquals("[]", joined.getAsJsonArray("students").toString());
    }
}
