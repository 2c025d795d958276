/*
 * Drives the study-resources screen of a finished adaptive test from end to end. The path runs
 * from the home activity to the history list, where the 学习资源 choice on the second row opens
 * LearningTasksResActivity. The test then steps from the first of its two points to the second.
 * Every check reads view text or visibility, so the wait on the total label must come before any
 * of them.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.choose;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest;
import com.velvevel.youpu.mvp.main.leraningtasks.history.LearningTasksHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The study resources of a finished adaptive test, from its row in the history. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksResActivityTest {

    /**
     * Reads the current text of the TextView with the given id. The cast throws ClassCastException
     * if the id names another kind of view.
     */
    private static String text(LearningTasksResActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void goesThroughThePointsWithTheirMasteryAndVideos() {
        MainActivity main = LearningTasksFragmentTest.home();
        LearningTasksFragmentTest.host(main);
        LearningTasksHistoryActivity history = LearningTasksFragmentTest.history(main);
        // Index 1 is the second row of the list that october returns, and choose is given that row
        // with the 学习资源 label.
        choose(LearningTasksFragmentTest.october(history).getChildAt(1), "学习资源");
        LearningTasksResActivity activity = next(history, LearningTasksResActivity.class);
        // Nothing is asserted until the total label reads "/2", meaning two points, so the checks
        // below see the loaded data rather than layout defaults.
        waitFor("the first point", () -> text(activity, R.id.tv_activity_learning_res_total).equals("/2"));

        assertEquals("声音的产生与传播", text(activity, R.id.tv_activity_learning_res_name2));
        CharSequence status = ((TextView) activity.findViewById(R.id.tv_activity_learning_res_status)).getText();
        assertEquals("当前掌握状态：良", status.toString());
        // getSpans over the range (length - 1, length) returns the spans that cover the last
        // character, the level 良. The test expects exactly one colour span there. The cast to
        // Spanned fails if the text was set as a plain String.
        assertEquals(1, ((Spanned) status).getSpans(status.length() - 1, status.length(), ForegroundColorSpan.class).length);
        // On the first point the previous button is INVISIBLE rather than GONE, and the more block
        // is shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_activity_learning_res_last).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_activity_learning_res_more).getVisibility());

        activity.findViewById(R.id.btn_activity_learning_res_next).performClick();
        // Idling the main looper runs whatever the click posted, so the labels are read after the
        // screen has switched to point 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(activity, R.id.tv_activity_learning_res_cunnrent));
        assertEquals("声音的特性", text(activity, R.id.tv_activity_learning_res_name2));
        assertEquals("当前掌握状态：差", text(activity, R.id.tv_activity_learning_res_status));
        // On the last point the more block is GONE and the next button is INVISIBLE, mirroring the
        // previous button on the first point.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_activity_learning_res_more).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_activity_learning_res_next).getVisibility());
    }
}
