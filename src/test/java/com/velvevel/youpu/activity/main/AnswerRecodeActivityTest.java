/*
 * Checks the answer-record pager of one point. The point's begin-test dialog opens its records
 * from the chapter screen. The test then steps forward and back through the two stored answers,
 * watching the index, the total and which arrow is enabled.
 */
package com.velvevel.youpu.activity.main;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.main.HomeTestSupport.find;
import static com.velvevel.youpu.activity.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerRecodeActivityTest {

    @Before
    public void setUp() {
        // Only the server's setup is needed here; the returned server is never read.
        AppTestSupport.server();
    }

    @Test
    public void pagesThroughThePointsRecordedAnswers() {
        ChapterSpecificActivity chapter = HomeTestSupport.openFirstChapter();
        ((View) find(chapter.findViewById(R.id.lv_chapter_content), "用正负数表示相反意义的量").getParent()).performClick();
        HomeTestSupport.clickInDialog(R.id.btn_begin_test_record);
        AnswerRecodeActivity record = AppTestSupport.next(chapter, AnswerRecodeActivity.class);

        // The total label reads /2 once both records have loaded.
        waitFor("the first record", () -> "/2".equals(text(record.findViewById(R.id.tv_answer_record_activity_total))));
        assertEquals("1", text(record.findViewById(R.id.tv_answer_record_activity_index)));
        assertEquals("你的答案：A  正确答案：B  用时 00:40", answerAndTime(record));
        // On the first record the previous arrow is disabled, and on the last record the next
        // arrow is disabled.
        assertFalse(record.findViewById(R.id.tv_answer_record_activity_last).isEnabled());

        record.findViewById(R.id.tv_answer_record_activity_next).performClick();
        waitFor("the second record", () -> "2".equals(text(record.findViewById(R.id.tv_answer_record_activity_index))));
        // In the second record the given answer matches the right one, and it took 00:30.
        assertEquals("你的答案：B  正确答案：B  用时 00:30", answerAndTime(record));
        assertFalse(record.findViewById(R.id.tv_answer_record_activity_next).isEnabled());

        record.findViewById(R.id.tv_answer_record_activity_last).performClick();
        waitFor("the first record again", () -> "1".equals(text(record.findViewById(R.id.tv_answer_record_activity_index))));
        // Going back to the first record enables the next arrow again.
        assertTrue(record.findViewById(R.id.tv_answer_record_activity_next).isEnabled());
    }

    /**
     * Joins the answer and time labels with two spaces, so both can be compared in one string.
     */
    private static String answerAndTime(AnswerRecodeActivity record) {
        return text(record.findViewById(R.id.tv_answer_recode_answer)) + "  " + text(record.findViewById(R.id.tv_answer_recode_time));
    }
}
