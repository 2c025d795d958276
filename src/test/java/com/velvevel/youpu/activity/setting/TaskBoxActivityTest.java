package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.setting.SettingsScreens.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 任务盒子: today's sign-in and a task reward add coins. */
@RunWith(RobolectricTestRunner.class)
public class TaskBoxActivityTest {

    @Test
    public void signInAndTaskRewardAddCoins() {
        StubServer server = AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", TaskBoxActivity.class.getName());
        TaskBoxActivity page = Robolectric.buildActivity(TaskBoxActivity.class, intent).setup().visible().get();
        ListView tasks = (ListView) page.findViewById(R.id.lv_everyday_task);
        waitFor("the tasks", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() > 0);
        assertEquals("12", ((TextView) page.findViewById(R.id.tv_sign_in_totalday)).getText().toString());

        page.findViewById(R.id.btn_sign_in_now).performClick();
        waitForToast("恭喜你，领取了5金币");
        assertEquals("已签到", ((Button) page.findViewById(R.id.btn_sign_in_now)).getText().toString());
        assertEquals("13", ((TextView) page.findViewById(R.id.tv_sign_in_totalday)).getText().toString());

        // row 2: the second daily task, its reward ready
        waitFor("the rows", () -> tasks.getChildCount() > 2);
        tasks.getChildAt(2).findViewById(R.id.btn_completed_immediately).performClick();
        waitFor("the coins", () -> server.data("users").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("userinfo").getAsJsonObject("account").get("coin").getAsInt() == 210);
    }
}
