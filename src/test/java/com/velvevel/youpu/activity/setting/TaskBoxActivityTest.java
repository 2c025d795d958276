/*
 * Tests the task box against the server's taskbox and users data. Each test logs in, builds
 * TaskBoxActivity and waits until the task adapter has items. coins() reads student01's coin
 * balance back from the server, so rewards are checked where they land. taskBox(rows) waits for
 * more than the given number of items. row() asks the adapter for a fresh view at a position, so
 * rows can be read without the page being visible.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.setting.SettingsScreens.waitForToast;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 任务盒子: today's sign-in and a task reward add coins; the style-test task's reward comes with the test. */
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
        // Before signing in, the running total reads 12; signing in should raise it to 13 and
        // relabel the button.
        assertEquals("12", ((TextView) page.findViewById(R.id.tv_sign_in_totalday)).getText().toString());

        page.findViewById(R.id.btn_sign_in_now).performClick();
        waitForToast("恭喜你，领取了5金币");
        assertEquals("已签到", ((Button) page.findViewById(R.id.btn_sign_in_now)).getText().toString());
        assertEquals("13", ((TextView) page.findViewById(R.id.tv_sign_in_totalday)).getText().toString());

        // row 2: the second daily task, its reward ready
        waitFor("the rows", () -> tasks.getChildCount() > 2);
        tasks.getChildAt(2).findViewById(R.id.btn_completed_immediately).performClick();
        // From a starting balance of 200, the sign-in's 5 coins and this row's 5 give 210.
        waitFor("the coins", () -> coins(server) == 210);
    }

    @Test
    public void finishingTheStyleTestMakesItsRewardClaimableOnce() {
        StubServer server = AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        TaskBoxActivity page = taskBox();
        // Row 5 is the style-test task; its button starts the learning-style intro.
        View styleTask = row(page, 5);
        assertEquals("完成学习风格测试", ((TextView) styleTask.findViewById(R.id.tv_task_description)).getText().toString());
        styleTask.findViewById(R.id.btn_completed_immediately).performClick();
        finishStyleTest(shadowOf(page).getNextStartedActivity());

        // A new task box is built so the row reflects server state after the test.
        Button claim = (Button) row(taskBox(), 5).findViewById(R.id.btn_completed_immediately);
        assertEquals("领取奖励", claim.getText().toString());
        claim.performClick();
        waitFor("the coins", () -> coins(server) == 220);

        // taking the test again leaves the reward claimed
        Intent again = new Intent();
        again.setClassName("com.velvevel.youpu", LearningStyleActivity.class.getName());
        // The second run starts from a plain intent rather than from the task row.
        finishStyleTest(again);
        assertEquals("已经完成", ((Button) row(taskBox(), 5).findViewById(R.id.btn_completed_immediately)).getText().toString());
    }

    @Test
    public void aRowClaimsItsOwnTaskWhateverTheServersOrder() {
        StubServer server = AppTestSupport.server();
        JsonArray assignments = server.data("taskbox").getAsJsonObject().getAsJsonArray("assignments");
        // Each remove(0) followed by add moves the first assignment to the end; done twice, the
        // first two end up behind the rest.
        assignments.add(assignments.remove(0)); // the daily-header tasks listed last
        assignments.add(assignments.remove(0));
        claimRowTwo(server);

        // The server is fetched again for the second case, where its assignments are trimmed.
        server = AppTestSupport.server();
        assignments = server.data("taskbox").getAsJsonObject().getAsJsonArray("assignments");
        // Removing index 2 until two are left keeps only the first two assignments.
        while (assignments.size() > 2) { // only the tasks under the first header
            assignments.remove(2);
        }
        claimRowTwo(server);
    }

    /** Row 2 holds 观看一个视频讲解, whose 5 coins are ready. */
    private static void claimRowTwo(StubServer server) {
        SettingsScreens.logInAsStudent();
        // The threshold is lower than taskBox()'s five so that the trimmed data still passes the
        // wait.
        TaskBoxActivity page = taskBox(1);
        View row = row(page, 2);
        assertEquals("观看一个视频讲解", ((TextView) row.findViewById(R.id.tv_task_description)).getText().toString());
        row.findViewById(R.id.btn_completed_immediately).performClick();
        // 200 plus the row's 5 coins gives 205.
        waitFor("the coins", () -> coins(server) == 205);
    }

    /** student01's balance on the stand-in server. */
    private static int coins(StubServer server) {
        // Reads users[0].userinfo.account.coin on every call, so a waitFor around it sees server
        // updates.
        return server.data("users").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("userinfo").getAsJsonObject("account").get("coin").getAsInt();
    }

    private static TaskBoxActivity taskBox() {
        // More than five items are needed for row(page, 5) to exist.
        return taskBox(5);
    }

    private static TaskBoxActivity taskBox(int rows) {
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", TaskBoxActivity.class.getName());
        TaskBoxActivity page = Robolectric.buildActivity(TaskBoxActivity.class, intent).setup().get();
        ListView tasks = (ListView) page.findViewById(R.id.lv_everyday_task);
        waitFor("the tasks", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() > rows);
        return page;
    }

    private static View row(TaskBoxActivity page, int position) {
        ListView tasks = (ListView) page.findViewById(R.id.lv_everyday_task);
        // getView with a null convertView inflates a new row from the adapter, independent of what
        // the ListView has laid out, since these pages are not made visible.
        return tasks.getAdapter().getView(position, null, tasks);
    }

    /** Opens the learning-style intro with this intent and answers the test's twelve questions. */
    private static void finishStyleTest(Intent intent) {
        // The intro's begin button records an intent, which is used to build the test screen.
        LearningStyleActivity intro = Robolectric.buildActivity(LearningStyleActivity.class, intent).setup().get();
        intro.findViewById(R.id.btn_begin_test).performClick();
        LearningStyleTestActivity test = Robolectric.buildActivity(LearningStyleTestActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        // Every question is answered with choice A, and the test screen is then expected to
        // finish.
        for (int question = 1; question <= 12; question++) {
            test.findViewById(R.id.btn_stye_test_a).performClick();
        }
        waitFor("the result page", test::isFinishing);
    }
}
