/*
 * Covers a guardian's detail page: setting a new comment and ending the guardianship. Setup
 * fetches the guardian list over HTTP with the session and user ids, and opens the page with the
 * first guardian at index 0. The comment test follows the edit page out and back by handing its
 * result to the detail page. The quit test confirms the dialog and checks that the parents array
 * on the server is empty.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.setting.SettingsScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.GetParentListBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** A guardian of the list: the detail page, a new comment, and ending the guardianship. */
@RunWith(RobolectricTestRunner.class)
public class ParentInfoActivityTest {

    /**
     * Kept so each test can read the relations data stored on the server.
     */
    private StubServer server;
    private ParentInfoActivity page;

    @Before
    public void openTheGuardianOfTheList() throws Exception {
        server = AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        // the list the guardian tab reads, parsed as it parses it
        try (InputStream in = new URL(AppConfig.apiBaseUrl + "/detector/api/view/s/v3/getparentlist?sid="
                + AppGlobals.sessionId + "&uid=" + AppGlobals.userId).openStream()) {
            GetParentListBean list = JsonUtils.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), GetParentListBean.class);
            // get(0) throws if the list comes back empty, and index 0 records the guardian's
            // position in it.
            Intent intent = new Intent().putExtra("index", 0).putExtra("parent", list.getParents().get(0));
            intent.setClassName("com.velvevel.youpu", ParentInfoActivity.class.getName());
            page = Robolectric.buildActivity(ParentInfoActivity.class, intent).setup().get();
        }
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void newCommentIsSavedShownAndReturned() {
        assertEquals("家长", text(R.id.tv_search_nickname));
        assertEquals("学历  本科", text(R.id.tv_education_background));
        page.findViewById(R.id.btn_comment).performClick();

        // getNextStartedActivityForResult gives the intent with its request code, and only the
        // intent is used to build the edit page.
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        ModifyParentCommentActivity edit = Robolectric.buildActivity(ModifyParentCommentActivity.class, started).setup().get();
        type(edit, R.id.et_parent_comment, "妈妈");
        edit.tv_head_right.performClick();
        waitFor("the comment saved", edit::isFinishing);
        // Comments are keyed by two ids joined with a colon, here 1001:1003.
        assertEquals("妈妈", server.data("relations").getAsJsonObject().getAsJsonObject("comments").get("1001:1003").getAsString());

        // Hands the edit page's result code and intent to the detail page's onActivityResult, as
        // returning to it would.
        shadowOf(page).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("妈妈", text(R.id.tv_search_nickname));
        page.tv_head_left.performClick();
        // Going back after the comment change sets result code 103 and carries the new comment in
        // the "comment" extra.
        assertEquals(103, shadowOf(page).getResultCode());
        assertEquals("妈妈", shadowOf(page).getResultIntent().getStringExtra("comment"));
    }

    @Test
    public void endingTheGuardianshipRemovesIt() {
        page.findViewById(R.id.btn_quit).performClick();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_cancel).performClick(); // the left button, 确认
        // Confirming the end closes the page with result code 101.
        waitFor("the page closed", page::isFinishing);
        assertEquals(101, shadowOf(page).getResultCode());
        // The latest dialog is now the one shown during the request, not the confirm dialog, and
        // it must be dismissed.
        assertFalse("the loading circle is gone", ShadowDialog.getLatestDialog().isShowing());
        // The server's parents array is empty once the guardianship ends.
        assertTrue(server.data("relations").getAsJsonObject().getAsJsonArray("parents").isEmpty());
    }
}
