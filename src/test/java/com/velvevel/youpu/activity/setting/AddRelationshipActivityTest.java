/*
 * Exercises the relationship search page on two tabs, each opened with its own tab extra. On the
 * class tab, a badly formed code is rejected, a valid code shows the class, and a second
 * application is refused while only one is stored. On the guardian tab, an empty or unknown
 * account gives a toast, and an existing guardian is refused. Each test logs in as a student
 * against the stub server first.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.setting.SettingsScreens.type;
import static com.velvevel.youpu.activity.setting.SettingsScreens.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 我的关系 → 查找: a guardian by 有谱账号, a class by its code, and the applications. */
@RunWith(RobolectricTestRunner.class)
public class AddRelationshipActivityTest {

    /**
     * Kept so the class test can count the applications stored after applying.
     */
    private StubServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        SettingsScreens.logInAsStudent();
    }

    /**
     * The tab index travels in the "tab" extra. The class name is set explicitly so the intent
     * names the activity under the app package.
     */
    private AddRelationshipActivity open(int tab) {
        Intent intent = new Intent().putExtra("tab", tab);
        intent.setClassName("com.velvevel.youpu", AddRelationshipActivity.class.getName());
        return Robolectric.buildActivity(AddRelationshipActivity.class, intent).setup().get();
    }

    @Test
    public void classFoundByCodeAndApplicationRecordedOnce() {
        AddRelationshipActivity page = open(2);
        // A two-digit code gets the format toast.
        type(page, R.id.et_class_search, "12");
        page.tv_head_right.performClick();
        waitForToast("输入的班级编号格式不正确！");

        // A six-digit code is accepted and the test waits for the class 初一(5)班 to show, with the
        // title switched to the result.
        type(page, R.id.et_class_search, "200002");
        page.tv_head_right.performClick();
        waitFor("the class", () -> "初一(5)班".equals(((TextView) page.findViewById(R.id.tv_class_name)).getText().toString()));
        assertEquals("搜索结果", page.tv_head_context.getText().toString());

        page.findViewById(R.id.btn_class_apply).performClick();
        waitForToast("申请已发送");
        // Exactly one application is stored after the first apply.
        assertEquals(1, server.data("relations").getAsJsonObject().getAsJsonArray("applications").size());
        // A second apply for the same class gets the already-applied toast instead of a new
        // application.
        page.findViewById(R.id.btn_class_apply).performClick();
        waitForToast("已经申请过，请等待对方同意");

        page.tv_head_left.performClick(); // 返回 closes the result first
        // After going back, the title reads 我的关系 again, so the page is still open.
        assertEquals("我的关系", page.tv_head_context.getText().toString());
    }

    @Test
    public void guardianSearch() {
        AddRelationshipActivity page = open(1);
        // Searching with an empty account is rejected with a toast.
        page.tv_head_right.performClick();
        waitForToast("有谱账号不能为空！");

        type(page, R.id.et_parent_search, "999999");
        page.tv_head_right.performClick();
        // 999999 matches no guardian.
        waitForToast("未找到符合要求的监护人！");

        type(page, R.id.et_parent_search, "100003");
        page.tv_head_right.performClick();
        waitFor("the guardian", () -> "家长".equals(((TextView) page.findViewById(R.id.tv_search_nickname)).getText().toString()));
        page.findViewById(R.id.btn_parent_apply).performClick();
        // 100003 is found, but is already the student's guardian, so the apply is refused.
        waitForToast("已经是你的监护人");
    }
}
