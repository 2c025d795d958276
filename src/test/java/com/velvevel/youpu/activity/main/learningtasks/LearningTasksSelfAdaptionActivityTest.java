package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean.DoingListBean.PointInfo;
import com.velvevel.youpu.AppTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.StubServer;

/** The adaptive test of a learning task: the questions of its point, answered, then the end of the test. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksSelfAdaptionActivityTest {

    private static void waitForQuestion(LearningTasksSelfAdaptionActivity test, String text) {
        waitFor("the question " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View web = test.findViewById(R.id.web_answer_fragment);
            return web != null && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL() != null
                    && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data.contains(text);
        });
    }

    @Test
    public void answersThePointsQuestionsAndEndsTheTest() throws InterruptedException {
        AppTestSupport.login();
        StubServer server = AppTestSupport.server();
        ArrayList<PointInfo> points = new Gson().fromJson("[{\"unitid\":101,\"pointid\":10111,\"hasAnswer\":0}]",
                new TypeToken<ArrayList<PointInfo>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningTasksSelfAdaptionActivity.class)
                .putParcelableArrayListExtra("pointList", points).putExtra("answerTime", 20);
        LearningTasksSelfAdaptionActivity test = Robolectric.buildActivity(LearningTasksSelfAdaptionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btn_dialog_common_confirm) != null) {
                dialog.findViewById(R.id.btn_dialog_common_confirm).performClick(); // 开始答题
            }
        }

        waitForQuestion(test, "是负数的是");
        test.findViewById(R.id.tv_answer_fragment_pass).performClick(); // a skipped choice is sent as -1
        waitForQuestion(test, "是正数的有");
        Thread.sleep(1100); // the answer fragment takes one click a second
        test.findViewById(R.id.cb_test_a).performClick();
        test.findViewById(R.id.cb_test_b).performClick();
        test.findViewById(R.id.tv_answer_fragment_submit).performClick();
        waitForQuestion(test, "写出三个正数");
        Thread.sleep(1100); // the answer fragment takes one click a second
        test.findViewById(R.id.tv_answer_fragment_pass).performClick();

        waitFor("the end of the test", test::isFinishing);
        assertEquals("测试完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(test).getResultCode());
        JsonArray records = server.data("study").getAsJsonObject().getAsJsonObject("1001")
                .getAsJsonObject("records").getAsJsonArray("10111");
        assertEquals("[\"-1\",\"50021,50022\",\"-1\"]", "[\"" + records.get(0).getAsJsonObject().get("answer").getAsString()
                + "\",\"" + records.get(1).getAsJsonObject().get("answer").getAsString()
                + "\",\"" + records.get(2).getAsJsonObject().get("answer").getAsString() + "\"]");
    }
}
