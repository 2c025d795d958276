/*
 * Robolectric checks of the marked homework 502. The setup logs in, starts the detail screen with
 * the work id and name as extras, and waits until the right-answer count is filled in. One test
 * reads the marks and opens the analysis of a tapped question. The other pages through the
 * analysis that holds only the questions not fully right.
 */
package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.cells;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.label;
import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.start;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvevel.youpu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A marked homework (学情作业 502) and the analysis of its questions. */
@RunWith(RobolectricTestRunner.class)
public class SituationWorkDetailActivityTest {

    /**
     * Rebuilt before each test, so each test starts from a fresh detail screen for work 502.
     */
    private SituationWorkDetailActivity detail;

    @Before
    public void openMarkedHomework() {
        AppTestSupport.login();
        detail = start(SituationWorkDetailActivity.class, new Intent().putExtra("workId", 502L).putExtra("name", "整式复习作业"));
        // Reading any field before this wait would find the count still empty, because the screen
        // fills it in only later.
        waitFor("the marks", () -> text(detail, R.id.tv_situation_work_detail_number).length() > 0);
    }

    @Test
    public void showsTheMarksAndTheAnalysisOfATappedQuestion() {
        assertEquals("1", text(detail, R.id.tv_situation_work_detail_number));
        assertEquals("/4题", text(detail, R.id.tv_situation_work_detail_total));
        // The figures agree: 1 right out of 4 questions gives the student's 25%.
        assertEquals("正确率25%,班级正确率62%", text(detail, R.id.tv_situation_work_detail_detail));
        assertEquals("1,2,4", cells(detail, R.id.rv_situation_work_detail_choice));
        assertEquals("3", cells(detail, R.id.rv_situation_work_detail_answer));

        RecyclerView choices = (RecyclerView) detail.findViewById(R.id.rv_situation_work_detail_choice);
        // Position 2 of the choice cells "1,2,4" is question 4, which is why the analysis screen
        // opened here shows index 4.
        label(detail, choices, 2).performClick();
        SituationRecodeActivity recode = next(detail, SituationRecodeActivity.class);
        waitFor("question 4", () -> text(recode, R.id.tv_situation_recode_answer).length() > 0);
        assertEquals("错误", text(recode, R.id.tv_situation_recode_statue));
        assertEquals("你的答案：A  正确答案：B", text(recode, R.id.tv_situation_recode_answer));
        assertEquals("4", text(recode, R.id.tv_situation_recode_index));
    }

    @Test
    public void wrongOnlyAnalysisPagesThroughTheQuestionsNotFullyRight() {
        // The left button opens the analysis of the questions not fully right: 4 questions less
        // the 1 right one leaves the 3 pages counted below.
        detail.findViewById(R.id.tv_situation_work_detail_button_left).performClick();
        SituationRecodeActivity recode = next(detail, SituationRecodeActivity.class);
        waitFor("the first wrong question", () -> text(recode, R.id.tv_situation_recode_total).length() > 0);
        assertEquals("1", text(recode, R.id.tv_situation_recode_index));
        assertEquals("/3", text(recode, R.id.tv_situation_recode_total));
        assertEquals("你的答案：A  正确答案：AC", text(recode, R.id.tv_situation_recode_answer));
        // Nothing comes before the first page, so its previous button is disabled.
        assertFalse(recode.findViewById(R.id.tv_situation_work_recode_last).isEnabled());

        // The second page is a half-right question, and it shows a score in place of the two
        // answers.
        recode.findViewById(R.id.tv_situation_work_recode_next).performClick();
        assertEquals("2", text(recode, R.id.tv_situation_recode_index));
        assertEquals("半对", text(recode, R.id.tv_situation_recode_statue));
        assertEquals("得分：6", text(recode, R.id.tv_situation_recode_answer));
    }
}
