package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LearningTasksResActivityTest {

    private static String text(LearningTasksResActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void goesThroughThePointsWithTheirMasteryAndVideos() {
        AppTestSupport.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningTasksResActivity.class)
                .putExtra("homeWorkId", 502L);
        LearningTasksResActivity activity = Robolectric.buildActivity(LearningTasksResActivity.class, intent).setup().get();
        waitFor("the first point", () -> text(activity, R.id.tv_activity_learning_res_total).equals("/2"));

        assertEquals("同类项", text(activity, R.id.tv_activity_learning_res_name2));
        CharSequence status = ((TextView) activity.findViewById(R.id.tv_activity_learning_res_status)).getText();
        assertEquals("当前掌握状态：良", status.toString());
        assertEquals(1, ((Spanned) status).getSpans(status.length() - 1, status.length(), ForegroundColorSpan.class).length);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_activity_learning_res_last).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_activity_learning_res_more).getVisibility());

        activity.findViewById(R.id.btn_activity_learning_res_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(activity, R.id.tv_activity_learning_res_cunnrent));
        assertEquals("去括号", text(activity, R.id.tv_activity_learning_res_name2));
        assertEquals("当前掌握状态：差", text(activity, R.id.tv_activity_learning_res_status));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_activity_learning_res_more).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_activity_learning_res_next).getVisibility());
    }
}
