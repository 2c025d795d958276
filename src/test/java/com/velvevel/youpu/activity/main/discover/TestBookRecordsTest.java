/*
 * Robolectric checks of the two test-book archives, each started directly with an id extra after
 * logging in: the unit-test archive for 801 and the special-practice archive for 901. Each test
 * waits for the right-answer count, reads the cells, then opens an answer record and checks what
 * it shows after a short idle on the main looper.
 */
package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.cells;
import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.start;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookSpecialDetailActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookSpecialRecodeActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookUnitDetailActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookUnitRecodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The 考点图书 archives (测试档案, 训练档案) and the answer records they open. */
@RunWith(RobolectricTestRunner.class)
public class TestBookRecordsTest {

    @Before
    public void login() {
        AppTestSupport.login();
    }

    /** The record screens show their list after a short pause. */
    private static void pause() {
        // Moves the main looper's clock on by 500 ms, so that work posted with a delay of up to
        // that length runs before the record is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void unitTestArchivePagesThroughAllAnswersInQuestionOrder() {
        TestBookUnitDetailActivity detail = start(TestBookUnitDetailActivity.class, new Intent().putExtra("id", "801"));
        waitFor("the archive", () -> text(detail, R.id.tv_situation_work_detail_number).length() > 0);
        assertEquals("1", text(detail, R.id.tv_situation_work_detail_number));
        // There are 3 questions in all, and the choice cells "1,2" together with the answer cell
        // "3" cover them.
        assertEquals("/3题", text(detail, R.id.tv_situation_work_detail_total));
        assertEquals("1,2", cells(detail, R.id.rv_situation_work_detail_choice));
        assertEquals("3", cells(detail, R.id.rv_situation_work_detail_answer));

        // The right button opens the record of every answer, paged in question order from the
        // first.
        detail.findViewById(R.id.tv_situation_work_detail_button_right).performClick();
        TestBookUnitRecodeActivity recode = next(detail, TestBookUnitRecodeActivity.class);
        pause();
        assertEquals("/3", text(recode, R.id.tv_situation_recode_total));
        assertEquals("你的答案：AC  正确答案：AC", text(recode, R.id.tv_situation_recode_answer));
        recode.findViewById(R.id.tv_situation_work_recode_next).performClick();
        // The second page shows a wrong choice: C given where B was right.
        assertEquals("你的答案：C  正确答案：B", text(recode, R.id.tv_situation_recode_answer));
        recode.findViewById(R.id.tv_situation_work_recode_next).performClick();
        assertEquals("3", text(recode, R.id.tv_situation_recode_index));
        // Question 3 is in the answer cells, so its page shows a score in place of two answers.
        assertEquals("得分：4", text(recode, R.id.tv_situation_recode_answer));
        // On the last of the 3 pages, the next button is disabled.
        assertFalse(recode.findViewById(R.id.tv_situation_work_recode_next).isEnabled());
    }

    @Test
    public void specialPracticeArchiveOpensOneQuestionWithoutPaging() {
        TestBookSpecialDetailActivity detail = start(TestBookSpecialDetailActivity.class, new Intent().putExtra("id", "901"));
        waitFor("the archive", () -> text(detail, R.id.tv_situation_work_detail_number).length() > 0);
        assertEquals("1,2", cells(detail, R.id.rv_situation_work_detail_choice));

        // Position 1 of the choice cells "1,2" is question 2, which is the one the record opens.
        DiscoverScreens.label(detail, (android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_situation_work_detail_choice), 1)
                .performClick();
        TestBookSpecialRecodeActivity recode = next(detail, TestBookSpecialRecodeActivity.class);
        pause();
        assertEquals("2", text(recode, R.id.tv_situation_recode_index));
        // An unanswered choice shows 未作答 as the student's answer.
        assertEquals("你的答案：未作答  正确答案：B", text(recode, R.id.tv_situation_recode_answer));
        // The record opened for a single question hides the previous button, so it cannot be paged
        // back.
        assertEquals(View.INVISIBLE, recode.findViewById(R.id.tv_situation_work_recode_last).getVisibility());
    }
}
