/*
 * Robolectric checks of the self-marked paper in the third row of the task list. The student opens
 * a written answer, types a score and sends it, which moves on to the next answer. Once both
 * answers have a score the marks are handed in and the list shows the paper's score. The second
 * test checks that two quick sends of one score move on by only one question.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.tap;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The self-marked paper of the 任务 tab (503): its written answers as handed in, marked, and its score. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksPaperReadOverActivityTest {

    /**
     * Enters a score for the answer being shown and sends it; the idles before and after let the
     * field appear and the next question settle.
     */
    private static void score(LearningTasksPaperReadOverActivity activity, String score) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) activity.findViewById(R.id.et_answer_recode_score)).setText(score);
        activity.findViewById(R.id.tv_answer_recode_score_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Opens the paper from the 任务 tab and waits for its answer card. */
    private static LearningTasksPaperReadOverActivity open(MainActivity main) {
        LearningTasksFragmentTest.host(main);
        // Position 2 is the third task row, the self-marked paper.
        tap(((RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks)).getChildAt(2));
        LearningTasksPaperReadOverActivity activity = next(main, LearningTasksPaperReadOverActivity.class);
        RecyclerView fillIns = (RecyclerView) activity.findViewById(R.id.rv_learning_readover_answer);
        // Once loaded, the paper's answer card holds a single entry.
        waitFor("the answer card", () -> fillIns.getChildCount() == 1);
        return activity;
    }

    @Test
    public void theStudentMarksEachWrittenAnswerAndTheListShowsTheScore() {
        MainActivity main = LearningTasksFragmentTest.home();
        LearningTasksPaperReadOverActivity activity = open(main);
        RecyclerView fillIns = (RecyclerView) activity.findViewById(R.id.rv_learning_readover_answer);
        // Hand-in stays disabled until both answers below have a score.
        assertFalse(activity.findViewById(R.id.btn_learning_readover_submit).isEnabled());

        fillIns.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The opened answer shows the written answer exactly as it was handed in.
        assertEquals("9031@95@95", text(activity.getWindow().getDecorView(), R.id.tv_answer_recode_answer));
        score(activity, "8");
        // Sending a score moves on to question 2.
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.tv_learning_read_over_activity_number));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The score field is emptied for the next answer, so an old score is not carried over.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.et_answer_recode_score));
        score(activity, "6");
        // With both scores given, hand-in becomes enabled.
        assertTrue(activity.findViewById(R.id.btn_learning_readover_submit).isEnabled());
        fillIns.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Opening the first answer again shows the 8 it was given.
        assertEquals("8", text(activity.getWindow().getDecorView(), R.id.et_answer_recode_score));

        activity.findViewById(R.id.btn_learning_readover_submit).performClick();
        // Sending the marks finishes the screen, and the list then shows the paper's score as 70
        // out of 100.
        waitFor("the marks to be sent", activity::isFinishing);
        RecyclerView list = LearningTasksFragmentTest.returned(main, activity, "小谱正在分析...");
        assertEquals("70", text(list.getChildAt(2), R.id.tv_item_learning_tasks_grade));
        assertEquals("100", text(list.getChildAt(2), R.id.tv_item_learning_tasks_total_grade));
    }

    @Test
    public void aScoreSentTwiceInARowMovesOnByOneQuestion() {
        LearningTasksPaperReadOverActivity activity = open(LearningTasksFragmentTest.home());
        ((RecyclerView) activity.findViewById(R.id.rv_learning_readover_answer)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) activity.findViewById(R.id.et_answer_recode_score)).setText("8");
        activity.findViewById(R.id.tv_answer_recode_score_submit).performClick();
        // The second send comes straight after the first, with no idle in between.
        activity.findViewById(R.id.tv_answer_recode_score_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The second send does not skip a question: the number reads 2, not 3.
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.tv_learning_read_over_activity_number));
    }
}
