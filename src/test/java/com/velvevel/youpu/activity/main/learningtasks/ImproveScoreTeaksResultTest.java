/*
 * Robolectric walk from the home screen's 任务 tab to the history list, where the first of October's
 * papers is opened through its 试卷详情 action. The result screen's marks, class rate and title are
 * read once they arrive, and tapping a choice cell opens that question's record.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.choose;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.tap;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest;
import com.velvevel.youpu.mvp.main.leraningtasks.history.LearningTasksHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A finished paper's result, from its row in the history, and the record of one of its questions. */
@RunWith(RobolectricTestRunner.class)
public class ImproveScoreTeaksResultTest {

    @Test
    public void showsThePapersMarksAndOpensAQuestionsRecord() {
        MainActivity main = LearningTasksFragmentTest.home();
        LearningTasksFragmentTest.host(main);
        LearningTasksHistoryActivity history = LearningTasksFragmentTest.history(main);
        choose(LearningTasksFragmentTest.october(history).getChildAt(0), "试卷详情");
        ImproveScoreTeaksResult result = next(history, ImproveScoreTeaksResult.class);
        // text here takes a view tree, so the window's decor view stands for the whole screen.
        View root = result.getWindow().getDecorView();
        // The marks load after the screen starts, so the right count of 4 is awaited before the
        // other fields are read.
        waitFor("its marks", () -> "4".equals(text(root, R.id.tv_activity_improve_result_quesint_number1)));
        assertEquals("/5题", text(root, R.id.tv_activity_improve_result_question_number2));
        assertEquals("78%", text(root, R.id.tv_activity_improve_result_class_rate));
        assertEquals("一元一次方程 月测", text(root, R.id.tv_head_context));

        RecyclerView choices = (RecyclerView) result.findViewById(R.id.rv_activity_improve_result_select);
        // 4 choice cells are laid out, while the paper has 5 questions in all.
        assertEquals(4, choices.getChildCount());
        // The cell at position 1 is tapped through its first child view, and the record it opens
        // shows index 2 of 5.
        tap(((ViewGroup) choices.getChildAt(1)).getChildAt(0));
        LearningTasksRecodeActivity record = next(result, LearningTasksRecodeActivity.class);
        waitFor("the question", () -> "/5".equals(text(record.getWindow().getDecorView(), R.id.tv_situation_recode_total)));
        assertEquals("2", text(record.getWindow().getDecorView(), R.id.tv_situation_recode_index));
    }
}
