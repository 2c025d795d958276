/*
 * Runs the adaptive test started from the fourth card of the 任务 tab. It confirms the intro dialog,
 * skips the first point's question, answers the second with choice B, and then checks what the
 * test leaves behind. Questions are rendered into a WebView, so progress is detected through the
 * HTML last loaded into it. The stored answer is read back from the stub server's study data.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.dialogWith;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.tap;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The 任务 tab's adaptive test (504): a question of each of its two points, then the end of the test and its level. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksSelfAdaptionActivityTest {

    /**
     * Polls until the answer WebView exists and the data of its last loadDataWithBaseURL call
     * contains the question text. The null checks let polling begin before the view or its first
     * load exists.
     */
    private static void waitForQuestion(LearningTasksSelfAdaptionActivity test, String text) {
        waitFor("the question " + text, () -> {
            // Each poll advances the looper by 300 ms, so delayed work such as loading the next
            // question can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View web = test.findViewById(R.id.web_answer_fragment);
            return web != null && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL() != null
                    && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data.contains(text);
        });
    }

    @Test
    public void answersEachPointsQuestionsToTheEndOfTheTest() {
        MainActivity main = LearningTasksFragmentTest.home();
        LearningTasksFragmentTest.host(main);
        // Index 3 is the fourth card of the task list, the one that starts this adaptive test.
        tap(((RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks)).getChildAt(3));
        LearningTasksSelfAdaptionActivity test = next(main, LearningTasksSelfAdaptionActivity.class);
        Dialog intro = dialogWith(R.id.btn_dialog_common_confirm);
        // The intro text carries the test's numbers: two points and about ten minutes.
        assertEquals("本次测试共涉及2个知识点，大约答题时间为10分钟。请准备好纸笔认真作答哦",
                text(intro.getWindow().getDecorView(), R.id.tv_dialog_common_content));
        intro.findViewById(R.id.btn_dialog_common_confirm).performClick(); // 开始答题

        waitForQuestion(test, "(-2) + 5");
        test.findViewById(R.id.tv_answer_fragment_pass).performClick(); // a skipped choice is sent as -1
        waitForQuestion(test, "单项式 -3x 的系数是");
        test.findViewById(R.id.cb_test_b).performClick();

        // The activity finishing after the last answer is taken as the end of the test.
        waitFor("the end of the test", test::isFinishing);
        assertEquals("测试完成", ShadowToast.getTextOfLatestToast());
        // The skipped first question is stored under 1001 → records → 10121 with answer "-1", so
        // the pass button's value reached the server.
        assertEquals("-1", StubServer.start().data("study").getAsJsonObject().getAsJsonObject("1001")
                .getAsJsonObject("records").getAsJsonArray("10121").get(0).getAsJsonObject().get("answer").getAsString());
        // returned is given main, the finished test and "C". After that, the fourth card's click
        // label is expected to show the analysing text.
        RecyclerView list = LearningTasksFragmentTest.returned(main, test, "C");
        assertEquals("小谱正在分析...", text(list.getChildAt(3), R.id.tv_item_learning_tasks_click));
    }
}
