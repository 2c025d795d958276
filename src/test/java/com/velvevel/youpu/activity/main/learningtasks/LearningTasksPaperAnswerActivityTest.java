/*
 * Robolectric checks of the paper behind the 任务 tab's first task. The setup opens the home screen
 * and its task tab; open taps the first task row, waits for the paper's question total, then
 * confirms the start dialog. The tests answer the choice questions and reach the written one, then
 * either leave and come back to find the answers kept, or hand the paper in. A last test hands in
 * with nothing answered. Stored answers are read from the stub server's homework entry 0, keyed by
 * question id.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.find;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.tap;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/** The paper of the 任务 tab's first task (501): answered, saved on the way, handed in. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksPaperAnswerActivityTest {

    /**
     * Kept across each test's steps, because the task list lives on this screen and results come
     * back to it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = LearningTasksFragmentTest.home();
        LearningTasksFragmentTest.host(main);
    }

    private LearningTasksPaperAnswerActivity open() {
        tap(((RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks)).getChildAt(0));
        LearningTasksPaperAnswerActivity answer = next(main, LearningTasksPaperAnswerActivity.class);
        // "/3" means the paper's 3 questions have loaded.
        waitFor("the first question", () -> "/3".equals(text(answer.getWindow().getDecorView(), R.id.tv_situation_work_answer_total)));
        // Idling lets the start dialog show; its text gives 3 questions and 30 minutes, and
        // confirming it begins the answering.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本套试卷有3道题，大约答题时间为30分钟。请准备好纸笔认真作答哦。",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_common_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick(); // 开始答题
        return answer;
    }

    /** 9001 with the right option B, 9002 with A and B where A and C are right. */
    private static void answerTheChoices(LearningTasksPaperAnswerActivity answer) {
        // The first click answers 9001 and the next two answer 9002, as the checks after reopening
        // confirm.
        answer.findViewById(R.id.cb_test_b).performClick();
        answer.findViewById(R.id.cb_test_a).performClick();
        answer.findViewById(R.id.cb_test_b).performClick();
        // The submit click is repeated until the current question reads 3, so the test does not
        // rely on when a single click first takes effect.
        waitFor("the written question", () -> {
            answer.findViewById(R.id.tv_answer_fragment_submit).performClick(); // one click a second
            return "3".equals(text(answer.getWindow().getDecorView(), R.id.tv_situation_work_answer_current));
        });
    }

    /**
     * Reads one field of homework entry 0, such as answers, which maps each question id to its
     * stored answer string.
     */
    private static JsonObject stored(String field) {
        return StubServer.start().data("discover").getAsJsonObject().getAsJsonArray("homework").get(0)
                .getAsJsonObject().getAsJsonObject(field);
    }

    /**
     * The id must name a CheckBox on the page being shown.
     */
    private static boolean checked(Activity answer, int id) {
        return ((CheckBox) answer.findViewById(id)).isChecked();
    }

    @Test
    public void answersLeftOnTheWayAreThereOnComingBack() throws Exception {
        LearningTasksPaperAnswerActivity answer = open();
        answerTheChoices(answer);
        // A 20 by 20 PNG is written to the cache, so there is a real file for the gallery pick to
        // hand back.
        File photo = new File(answer.getCacheDir(), "answer.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        waitFor("the photo menu", () -> {
            answer.findViewById(R.id.tv_answer_fragment_update).performClick(); // one click a second
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
        // Choosing from the gallery starts a pick for a result, which Robolectric does not run, so
        // the test hands back a result carrying the photo file's Uri.
        Intent pick = shadowOf(answer).getNextStartedActivityForResult().intent;
        shadowOf(answer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Saving the written answer and showing the answer card both take time, so the clock is
        // moved on 600 ms a round until the stub server holds an answer for 9003 and the card is
        // visible.
        waitFor("the written answer saved, then the answer card", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return stored("answers").has("9003") && answer.findViewById(R.id.sv_situation_work_answer_subimt).getVisibility() == View.VISIBLE;
        });
        // The stored written answer begins with its question id followed by @.
        assertTrue(stored("answers").get("9003").getAsString().startsWith("9003@"));

        answer.findViewById(R.id.fl_situation_answer_activity_back).performClick(); // closes the answer card
        shadowOf(Looper.getMainLooper()).idle();
        // The second back press asks whether to leave, in a dialog.
        answer.findViewById(R.id.fl_situation_answer_activity_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_cancel).performClick(); // 确定退出
        assertTrue(answer.isFinishing());

        // Reopening goes through the same task row, and the answers saved on the way come back on
        // the first two questions.
        LearningTasksPaperAnswerActivity again = open();
        assertTrue(checked(again, R.id.cb_test_b) && !checked(again, R.id.cb_test_a));
        tap(again.findViewById(R.id.tv_situation_work_answer_next));
        assertTrue(checked(again, R.id.cb_test_a) && checked(again, R.id.cb_test_b) && !checked(again, R.id.cb_test_c));
    }

    @Test
    public void thePaperHandedInIsMarkedAsAnsweredAndWaitsForItsTeacher() {
        LearningTasksPaperAnswerActivity answer = open();
        answerTheChoices(answer);
        tap(answer.findViewById(R.id.tv_situation_work_answer_next)); // the written question, left, then the answer card
        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Choices are stored as strings, and the two picks for 9002 are joined with a comma.
        assertEquals("90012", stored("answers").get("9001").getAsString());
        assertEquals("90021,90022", stored("answers").get("9002").getAsString());

        // Back on the task list, the first row's action now reads 老师正在阅卷....
        RecyclerView list = LearningTasksFragmentTest.returned(main, answer, "老师正在阅卷...");
        assertEquals("老师正在阅卷...", text(list.getChildAt(0), R.id.tv_item_learning_tasks_click));
    }

    @Test
    public void anEmptyPaperIsHandedInWithEveryChoiceUnanswered() {
        LearningTasksPaperAnswerActivity answer = open();
        tap(answer.findViewById(R.id.tv_situation_work_answer_card));
        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each choice question left unanswered is stored as "-1".
        assertEquals("-1", stored("answers").get("9001").getAsString());
        assertEquals("-1", stored("answers").get("9002").getAsString());
    }
}
