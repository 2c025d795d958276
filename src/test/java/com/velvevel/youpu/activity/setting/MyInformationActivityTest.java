/*
 * Opens the 我 page as a logged-in student. It checks the name and account shown, that each row
 * opens its screen, and that logging out leads to the login page. Started intents queue up on the
 * activity's shadow. The queue is drained after setup, and each click's intent is taken right
 * after it, so rows and screens stay paired by index.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MyInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** "我": the student's name and account, the rows' screens, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {

    @Test
    public void rowsOpenTheirScreensAndLogOutGoesToTheLoginPage() {
        AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", MyInformationActivity.class.getName());
        MyInformationActivity page = Robolectric.buildActivity(MyInformationActivity.class, intent).setup().get();
        // Empties the started-activity queue so the first intent taken below belongs to the first
        // row.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the screens the login started
        }
        assertEquals("小明", ((TextView) page.findViewById(R.id.tv_nickname_me)).getText().toString());
        assertEquals("100001", ((TextView) page.findViewById(R.id.tv_username_me)).getText().toString());
        // Only checks that some drawable is set.
        assertNotNull(((ImageView) page.findViewById(R.id.iv_leftmenu_head)).getDrawable());        // no picture yet: the default icon

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so a new
        // row needs its screen at the same index.
        int[] rows = {R.id.ll_student_information_bg_me, R.id.ll_treasure_center_me, R.id.ll_setting_center_me,
                R.id.ll_about_us_me, R.id.tv_head_right};
        String[] screens = {"StudentInfoActivity", "MoneyCenterActivity", "SettingCenterActivity",
                "VersionInformationNewActivity", "GiftActivity"};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            // The regex removes everything up to the last dot, so only the simple class name is
            // compared, whichever form getShortClassName returns.
            assertEquals(screens[i], shadowOf(page).getNextStartedActivity().getComponent().getShortClassName()
                    .replaceAll(".*\\.", ""));
        }

        page.findViewById(R.id.tv_log_out_me).performClick();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirm button of the log-out dialog starts the log-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitFor("the login page", page::isFinishing); // also runs ButterKnife's click re-enabling
        // The next started intent after the log-out is the login page.
        assertEquals("LoginPageActivity", shadowOf(page).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
    }
}
