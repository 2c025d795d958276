package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.setting.studentinfo.ChoiceMaterialSujectAcitvity;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * 学生信息 as this build has it (AppConfig.analyticsEnabled): the rows show the user, only the
 * avatar and textbook rows respond, leaving saves the user info and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoActivityTest {

    @Test
    public void showsTheStudentAndReturnsFromTheTextbookChoice() {
        AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", StudentInfoActivity.class.getName());
        StudentInfoActivity page = Robolectric.buildActivity(StudentInfoActivity.class, intent).setup().get();
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the screens the login started
        }
        assertEquals("小明", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("初中", ((TextView) page.findViewById(R.id.tv_phase_studying)).getText().toString());
        assertEquals("初一", ((TextView) page.findViewById(R.id.tv_my_grade_number)).getText().toString());
        assertEquals("男", ((TextView) page.findViewById(R.id.tv_gender)).getText().toString());

        page.findViewById(R.id.rl_area).performClick();
        assertNull("locked row", shadowOf(page).getNextStartedActivityForResult());

        page.findViewById(R.id.rl_teaching_material_version).performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        ChoiceMaterialSujectAcitvity choice = Robolectric.buildActivity(ChoiceMaterialSujectAcitvity.class, started.intent).setup().get();
        choice.tv_head_left.performClick();
        shadowOf(page).receiveResult(started.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());

        page.tv_head_left.performClick();
        waitFor("the user info saved and the page closed", page::isFinishing);
        assertEquals(102, shadowOf(page).getResultCode());
    }
}
