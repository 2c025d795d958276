package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.setting.SettingsScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** 学生信息: the rows show the user, the pickers change them, leaving saves them. */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoActivityTest {

    private StubServer server;
    private StudentInfoActivity page;

    @Before
    public void open() {
        server = AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", StudentInfoActivity.class.getName());
        page = Robolectric.buildActivity(StudentInfoActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the row, runs the picker it starts and hands its result back to the page. */
    private <T extends Activity> T pick(int row, Class<T> type, int... items) {
        page.findViewById(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        T picker = Robolectric.buildActivity(type, started.intent).setup().get();
        for (int item : items) {
            ListView list = (ListView) picker.findViewById(R.id.lv_common_info);
            waitFor("the choices", () -> list.getAdapter().getCount() > item);
            shadowOf(list).performItemClick(item);
        }
        waitFor("the choice", picker::isFinishing);
        shadowOf(page).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    private JsonObject stored() {
        return server.data("users").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("userinfo");
    }

    @Test
    public void areaSchoolGradeAndGenderAreSavedOnLeaving() {
        assertEquals("小明", text(R.id.tv_nickname));
        assertEquals("初中", text(R.id.tv_phase_studying));
        assertEquals("初一", text(R.id.tv_my_grade_number));
        assertEquals("未设置", text(R.id.tv_counties_name));

        pick(R.id.rl_area, com.velvevel.youpu.activity.setting.studentinfo.ChoiceAreaActivity.class, 0, 0, 2);
        assertEquals("北京市 北京市 海淀区", text(R.id.tv_counties_name));
        pick(R.id.rl_school, com.velvevel.youpu.activity.setting.studentinfo.ChoiceSchoolActivity.class, 1);
        assertEquals("海淀第二中学", text(R.id.tv_school_name));
        pick(R.id.rl_my_grade, com.velvevel.youpu.activity.setting.studentinfo.MyGradeActivity.class, 2);
        assertEquals("初三", text(R.id.tv_my_grade_number));
        pick(R.id.rl_gender, com.velvevel.youpu.activity.setting.studentinfo.ChoiceGenderActivity.class, 1);
        assertEquals("女", text(R.id.tv_gender));

        page.tv_head_left.performClick();
        waitFor("the page closed", page::isFinishing);
        assertEquals(110108, stored().get("county").getAsInt());
        assertEquals(502, stored().get("school").getAsInt());
        assertEquals(9, stored().get("grade").getAsInt());
        assertEquals(1, stored().get("gender").getAsInt());
    }

    @Test
    public void nicknameIsSaved() {
        page.findViewById(R.id.rl_nickname).performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        Activity edit = Robolectric.buildActivity(com.velvevel.youpu.activity.setting.studentinfo.SetNickNameActivity.class, started.intent).setup().get();
        type(edit, R.id.et_nickname, "小明同学");
        edit.findViewById(R.id.tv_head_right).performClick();
        waitFor("the nickname saved", edit::isFinishing);
        shadowOf(page).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("小明同学", text(R.id.tv_nickname));
        assertEquals("小明同学", stored().get("nickname").getAsString());
    }
}
