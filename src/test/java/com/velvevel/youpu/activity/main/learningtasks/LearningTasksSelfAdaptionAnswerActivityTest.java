/*
 * Answers and hands in a paper from the history that was never handed in, then opens its test
 * detail from the same history row. The steps must run in order: wait for the total to read "/2",
 * confirm the start dialog, answer both questions, tap the answer card's submit, and confirm the
 * hand-in. The stub server's homework record is then checked for the stored answers. A fresh
 * history screen then opens the detail, whose accuracy per point follows from one right and one
 * wrong answer.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.dialogWith;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.tap;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest;
import com.velvevel.youpu.mvp.main.leraningtasks.history.LearningTasksHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** A paper of the history that was never handed in (403): answered, handed in and its test detail shown. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksSelfAdaptionAnswerActivityTest {

    @Test
    public void answersThePaperAndHandsItIn() {
        MainActivity main = LearningTasksFragmentTest.home();
        LearningTasksFragmentTest.host(main);
        LearningTasksHistoryActivity history = LearningTasksFragmentTest.history(main);
        // Row 1 of the history list is the paper that was never handed in.
        tap(((RecyclerView) history.findViewById(R.id.rv_tasks_history)).getChildAt(1));
        LearningTasksSelfAdaptionAnswerActivity answer = next(history, LearningTasksSelfAdaptionAnswerActivity.class);
        // The total label is read from the decor view, and the start dialog is confirmed only
        // after it reads "/2".
        waitFor("the first question", () -> "/2".equals(text(answer.getWindow().getDecorView(), R.id.tv_situation_work_answer_total)));
        dialogWith(R.id.btn_dialog_common_confirm).findViewById(R.id.btn_dialog_common_confirm).performClick(); // 开始答题

        // B answers the first question and A the second, as the stored values below show.
        answer.findViewById(R.id.cb_test_b).performClick();
        answer.findViewById(R.id.cb_test_a).performClick();
        // Two seconds of looper time let the delayed switch to the answer card run before its
        // submit view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the answer card
        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        dialogWith(R.id.btn_dialog_common_confirm).findViewById(R.id.btn_dialog_common_confirm).performClick(); // 确定交卷
        // The hand-in counts as done once the 上传成功 toast is the latest toast.
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // Index 4 of the server's homework array is the paper answered here. Its answers object
        // maps each question id to the stored value.
        JsonObject stored = StubServer.start().data("discover").getAsJsonObject().getAsJsonArray("homework").get(4)
                .getAsJsonObject().getAsJsonObject("answers");
        // Each stored value is the question id followed by a digit for the chosen option. 9001
        // answered with B gives 90012, and 9004 answered with A gives 90041.
        assertEquals("90012", stored.get("9001").getAsString());
        assertEquals("90041", stored.get("9004").getAsString());

        // its test detail: the points of its questions, 1+1=? right and 3×3=? wrong
        LearningTasksHistoryActivity again = LearningTasksFragmentTest.history(main);
        // The history is opened again instead of reused, and row 1 is the paper just handed in;
        // choose is given its 测试详情 label.
        LearningTasksFragmentTest.choose(((RecyclerView) again.findViewById(R.id.rv_tasks_history)).getChildAt(1), "测试详情");
        LearningTasksTestDeatilActivity detail = next(again, LearningTasksTestDeatilActivity.class);
        // The points list is the first child of the generic body frame, so it is reached by
        // position rather than by id.
        RecyclerView points = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.fl_generic_body)).getChildAt(0);
        // Two rows, one per point. 100% and 0% follow from the first question right and the second
        // wrong.
        waitFor("its points", () -> points.getChildCount() == 2);
        assertEquals("有理数的加法", text(points.getChildAt(0), R.id.tv_item_learning_detail_name));
        assertEquals("正确率：100%", text(points.getChildAt(0), R.id.tv_item_learning_detail_right));
        assertEquals("有理数的乘法", text(points.getChildAt(1), R.id.tv_item_learning_detail_name));
        assertEquals("正确率：0%", text(points.getChildAt(1), R.id.tv_item_learning_detail_right));
    }
}
