package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.scan;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.start;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.tap;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 强化练习: answering the questions of a report's practice and handing them in. */
@RunWith(RobolectricTestRunner.class)
public class SituationPracticeActivityTest {

    @Test
    public void studentAnswersAStrongPracticeAndHandsItIn() {
        AppTestSupport.login();
        SituationPracticeActivity answer = start(SituationPracticeActivity.class,
                new Intent().putExtra("workId", 702L).putExtra("name", "强化练习"));
        waitFor("the questions", () -> text(answer, R.id.tv_situation_work_answer_total).equals("/2"));
        answer.findViewById(R.id.cb_test_b).performClick();        // 1+1=? : 2
        answer.findViewById(R.id.cb_test_a).performClick();        // 3×3=? : 6
        tap(answer.findViewById(R.id.tv_situation_work_answer_card));
        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray items = StubServer.start().data("discover").getAsJsonObject().getAsJsonArray("strongPractice")
                .get(1).getAsJsonObject().getAsJsonArray("items");
        assertEquals("90012", items.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("90041", items.get(1).getAsJsonObject().get("answer").getAsString());
    }

    @Test
    public void aScannedStrongPracticeCodeOpensThePractice() {
        DiscoverScreens.login();
        TestBookActivity book = Robolectric.setupActivity(TestBookActivity.class);
        SituationPracticeActivity answer = AppTestSupport.next(scan(book, "strongpractice?reportId=702"), SituationPracticeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("/2", text(answer, R.id.tv_situation_work_answer_total));
        assertEquals(702, answer.getIntent().<com.velvevel.youpu.bean.ScannerPracticeBean>getParcelableExtra("scannerBean").getReportId());
    }
}
