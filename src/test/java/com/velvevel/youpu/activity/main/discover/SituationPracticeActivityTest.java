/*
 * Drives 强化练习 end to end against the stub server's discover data: it answers the three questions
 * from 发现, hands them in, then opens the practice report and each question's record. A second test
 * empties the practice's items and checks the message each screen gives before finishing. A third
 * reaches the practice by scanning a code from the test-book screen. Screens load after replies,
 * so steps wait on a shown value or idle the main looper between taps.
 */
package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.fromDiscover;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.label;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.scan;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.tap;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/** 强化练习 of the latest report (unit test 801's, 701), from 发现: answering, handing in, its report and record. */
@RunWith(RobolectricTestRunner.class)
public class SituationPracticeActivityTest {

    /** Opens from the report the record of the question in that grid cell. */
    private static String record(SituationPracticeDetailActivity report, int grid, int cell) {
        // Taps the number label in that grid cell and takes the record screen it starts with next.
        // The looper idles 500 ms so the answer text is filled before it is read.
        label(report, (RecyclerView) report.findViewById(grid), cell).performClick();
        SituationPracticeRecodeActivity recode = next(report, SituationPracticeRecodeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return text(recode, R.id.tv_situation_recode_answer);
    }

    @Test
    public void studentAnswersAPracticeAndItsReportAndRecordShowTheAnswers() throws Exception {
        AppTestSupport.login();
        SituationPracticeActivity answer = fromDiscover(R.id.tv_discover_situation_practice, SituationPracticeActivity.class);
        // The total reads /3 once the three questions are in.
        waitFor("the questions", () -> text(answer, R.id.tv_situation_work_answer_total).equals("/3"));
        // These two taps answer the two choice questions in turn; the records below show B is
        // right for both.
        answer.findViewById(R.id.cb_test_a).performClick();        // 3×3=? : 6, wrong
        answer.findViewById(R.id.cb_test_b).performClick();        // 1+1=? : 2, right
        // The picker result must point at a real image, so a 20×20 PNG is written to the cache dir
        // first.
        File photo = new File(answer.getCacheDir(), "answer.png");  // 解方程: a photo, then a self-score
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // tap idles first, because this ButterKnife listener takes only one click per looper pass.
        tap(answer.findViewById(R.id.tv_answer_fragment_update));
        // The upload button opens a popup, and its pick-photo item starts the picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bt_popup_select_photo_item).performClick();
        Intent pick = shadowOf(answer).getNextStartedActivityForResult().intent;
        // The picker's reply is handed back carrying the photo's file URI.
        shadowOf(answer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Each poll idles 600 ms so the photo's handling can finish before the score field is
        // looked for.
        waitFor("the self-score", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return answer.findViewById(R.id.et_answer_recode_score) != null;
        });
        ((EditText) answer.findViewById(R.id.et_answer_recode_score)).setText("8");
        // The self-score of 8 shows up again in this question's record below.
        answer.findViewById(R.id.tv_answer_recode_score_submit).performClick();
        // After scoring, the answer card with its submit panel becomes visible.
        waitFor("the answer card", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return answer.findViewById(R.id.sv_situation_work_answer_subimt).getVisibility() == View.VISIBLE;
        });
        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        // Idling lets the confirm dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // fromDiscover opens a fresh 发现, clears screens already started, and taps the report row.
        SituationPracticeDetailActivity report = fromDiscover(R.id.tv_discover_practice_report, SituationPracticeDetailActivity.class);
        waitFor("the report", () -> text(report, R.id.tv_situation_work_detail_number).length() > 0);
        assertEquals("第一单元 有理数", text(report, R.id.tv_head_context));
        // The count is 1 against a total of 3: of the two choice answers, only the B was right.
        assertEquals("1", text(report, R.id.tv_situation_work_detail_number));
        assertEquals("/3题", text(report, R.id.tv_situation_work_detail_total));
        // Choice cell 0 shows A against B and cell 1 shows B against B. Cell 0 of the other grid,
        // the written question, shows the self-score.
        assertEquals("你的答案：A  正确答案：B", record(report, R.id.rv_situation_work_detail_choice, 0));
        assertEquals("你的答案：B  正确答案：B", record(report, R.id.rv_situation_work_detail_choice, 1));
        assertEquals("得分：8", record(report, R.id.rv_situation_work_detail_answer, 0));
    }

    @Test
    public void aReportWithNoStrongPracticeShowsTheGivenMessages() {
        AppTestSupport.login();
        // Emptying the first strong practice's items in the stub data, before either screen asks
        // for it, leaves the practice with no questions.
        JsonArray practice = StubServer.start().data("discover").getAsJsonObject().getAsJsonArray("strongPractice");
        practice.get(0).getAsJsonObject().add("items", new JsonArray());
        SituationPracticeActivity answer = fromDiscover(R.id.tv_discover_situation_practice, SituationPracticeActivity.class);
        // Each screen finishes on an empty practice with its own toast, so the test waits on
        // isFinishing.
        waitFor("the message", answer::isFinishing);
        assertEquals("服务器异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        SituationPracticeDetailActivity report = fromDiscover(R.id.tv_discover_practice_report, SituationPracticeDetailActivity.class);
        waitFor("the message", report::isFinishing);
        assertEquals("没有试题！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScannedStrongPracticeCodeOpensThePractice() {
        // DiscoverScreens.login waits out the login's hand-over, so the next screen taken is the
        // scanner.
        DiscoverScreens.login();
        TestBookActivity book = Robolectric.setupActivity(TestBookActivity.class);
        // Scanning strongpractice?reportId=702 starts the practice for report 702, which has two
        // questions, hence /2 below.
        SituationPracticeActivity answer = AppTestSupport.next(scan(book, "strongpractice?reportId=702"), SituationPracticeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("/2", text(answer, R.id.tv_situation_work_answer_total));
        // The scanned report id reaches the practice as the scannerBean extra.
        assertEquals(702, answer.getIntent().<com.velvevel.youpu.bean.ScannerPracticeBean>getParcelableExtra("scannerBean").getReportId());
    }
}
