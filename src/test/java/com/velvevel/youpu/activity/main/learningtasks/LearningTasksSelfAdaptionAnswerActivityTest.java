package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.AppTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Answering a paper of a learning task and handing it in. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksSelfAdaptionAnswerActivityTest {

    private static void tap(LearningTasksSelfAdaptionAnswerActivity answer, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        answer.findViewById(id).performClick();
    }

    @Test
    public void answersThePaperAndHandsItIn() {
        AppTestSupport.login();
        StubServer server = AppTestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningTasksSelfAdaptionAnswerActivity.class)
                .putExtra("workId", 501L);
        LearningTasksSelfAdaptionAnswerActivity answer = Robolectric.buildActivity(LearningTasksSelfAdaptionAnswerActivity.class, intent).setup().get();
        waitFor("the first question", () -> "/3".equals(((TextView) answer.findViewById(R.id.tv_situation_work_answer_total)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_dialog_common_confirm) != null) {
                dialog.findViewById(R.id.btn_dialog_common_confirm).performClick(); // 开始答题
            }
        }

        answer.findViewById(R.id.cb_test_b).performClick();
        answer.findViewById(R.id.cb_test_a).performClick();
        answer.findViewById(R.id.cb_test_c).performClick();
        tap(answer, R.id.tv_situation_work_answer_next);
        tap(answer, R.id.tv_situation_work_answer_next);
        tap(answer, R.id.tv_situation_work_answer_submit_submit);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject stored = server.data("discover").getAsJsonObject().getAsJsonArray("homework").get(0)
                .getAsJsonObject().getAsJsonObject("answers");
        assertEquals("90012", stored.get("9001").getAsString());
        assertEquals("90021,90023", stored.get("9002").getAsString());
    }
}
