/*
 * Opens the retest of one weak point of the raise-score task and leaves it partway through. The
 * path runs from the second card of the 任务 tab to ImproveTasksActivity, then its weak-point list,
 * then the first point. That point's retest shows a start dialog and loads its question into a
 * WebView. Dialog buttons are clicked through click, which searches every dialog that Robolectric
 * recorded as shown.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.LearningTasksFragmentTest;
import com.velvevel.youpu.mvp.main.leraningtasks.improvetasks.ImproveTasksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The retest of a raise-score task's weak point, from the point in its list: its question, and leaving it with 我要退出. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksSelfAdaptionRetestActivityTest {

    /**
     * Clicks the button with the given id in the first recorded dialog that is still showing and
     * holds it. Dismissed dialogs with the same button ids are passed over, and the method returns
     * after one click.
     */
    private static void click(int buttonId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(buttonId) != null) {
                dialog.findViewById(buttonId).performClick();
                return;
            }
        }
        // Reached only when no showing dialog holds the button, which fails the test at once.
        throw new AssertionError("no dialog with that button");
    }

    @Test
    public void retestsAWeakPointAndLeavesWithIWantToQuit() {
        MainActivity main = LearningTasksFragmentTest.home();
        LearningTasksFragmentTest.host(main);
        // Index 1 of the task list is the raise-score task's card.
        tap(((RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks)).getChildAt(1));
        ImproveTasksActivity card = next(main, ImproveTasksActivity.class);
        tap(card.findViewById(R.id.iv_fragment_learing_tasks_weak));
        ImproveScoresTasksWeakPointActivity weak = next(card, ImproveScoresTasksWeakPointActivity.class);
        ListView points = (ListView) ((android.view.ViewGroup) weak.findViewById(R.id.fl_generic_body)).getChildAt(0);
        // performItemClick runs the list's item click listener for position 0, as a tap on the
        // first weak point would.
        points.performItemClick(points.getChildAt(0), 0, 0);
        LearningTasksSelfAdaptionRetestActivity retest = next(weak, LearningTasksSelfAdaptionRetestActivity.class);
        // Idling lets the start dialog show before click looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.btn_dialog_common_confirm); // 开始答题
        waitFor("the weak point's question", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View web = retest.findViewById(R.id.web_answer_fragment);
            return web != null && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL() != null
                    && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data.contains("单项式 -3x 的系数是");
        });

        // Calling leftRespond directly starts the leave path, and the idle after it lets its
        // dialog appear before click searches.
        retest.leftRespond();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.btn_dialog_common_cancel); // 我要退出
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper runs
        // Leaving through 我要退出 finishes the retest with result code 301.
        assertTrue(retest.isFinishing());
        assertEquals(301, shadowOf(retest).getResultCode());
    }
}
