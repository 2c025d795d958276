package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.AppTestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LearningTasksPaperReadOverActivityTest {

    private static void score(LearningTasksPaperReadOverActivity activity, String score) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) activity.findViewById(R.id.et_answer_recode_score)).setText(score);
        activity.findViewById(R.id.tv_answer_recode_score_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void theStudentMarksEachWrittenQuestionThenSubmitsTheMarks() {
        AppTestSupport.login();
        StubServer server = AppTestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningTasksPaperReadOverActivity.class)
                .putExtra("paperhomeworkid", 503L);
        LearningTasksPaperReadOverActivity activity = Robolectric.buildActivity(LearningTasksPaperReadOverActivity.class, intent).setup().get();
        RecyclerView fillIns = (RecyclerView) activity.findViewById(R.id.rv_learning_readover_answer);
        waitFor("the answer card", () -> fillIns.getChildCount() == 1);
        assertFalse(activity.findViewById(R.id.btn_learning_readover_submit).isEnabled());

        fillIns.getChildAt(0).performClick();
        score(activity, "8");
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_learning_read_over_activity_number)).getText().toString());
        score(activity, "6");
        assertTrue(activity.findViewById(R.id.btn_learning_readover_submit).isEnabled());

        activity.findViewById(R.id.btn_learning_readover_submit).performClick();
        waitFor("the marks to be sent", activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        JsonObject paper = null;
        for (JsonElement task : server.data("tasks").getAsJsonObject().getAsJsonObject("users").getAsJsonArray("1001")) {
            if (task.getAsJsonObject().get("homeworkId").getAsInt() == 503) {
                paper = task.getAsJsonObject();
            }
        }
        assertEquals("{\"9031\":0.08,\"9032\":0.06}", paper.get("marks").toString());
        assertEquals(3, paper.get("status").getAsInt());
    }
}
