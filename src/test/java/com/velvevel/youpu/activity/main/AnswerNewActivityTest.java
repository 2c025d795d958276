/*
 * Drives the answering screen end to end under Robolectric. Each test logs in, opens the first
 * chapter, starts a point or unit test and answers through the real views. It then checks both the
 * screen and what the test server stored. Question text is read from the WebView's last loaded
 * HTML, and right or wrong from the centre pixel of the result dialog's image. Stored answers are
 * read under study, 1001, records or reports in the server data. The static startPointTest and
 * waitForQuestion helpers are also called from ChapterSpecificActivityTest and SpaceActivityTest.
 */
package com.velvevel.youpu.activity.main;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.main.HomeTestSupport.find;
import static com.velvevel.youpu.activity.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.widget.BeginTestDialog;
import com.velvevel.youpu.widget.RightWrongDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnswerNewActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // A fresh server is set up for each test and kept, so the tests can read back what the app
        // sent to it.
        server = AppTestSupport.server();
    }

    /** From the chapter, taps the point and starts its test from the begin-test dialog. */
    static AnswerNewActivity startPointTest(ChapterSpecificActivity chapter, String point) {
        ((View) find(chapter.findViewById(R.id.lv_chapter_content), point).getParent()).performClick();
        // The point's name text is found by its text, and its parent row takes the click that
        // raises the begin-test dialog; that dialog's start button is clicked here.
        HomeTestSupport.clickInDialog(R.id.btn_begin_test_start);
        return AppTestSupport.next(chapter, AnswerNewActivity.class);
    }

    static void waitForQuestion(Activity answer, String text) {
        // Polls until the answer fragment's WebView has been given HTML containing the text. The
        // null checks cover the time before the fragment is added and before its first load.
        waitFor("the question " + text, () -> {
            View web = answer.findViewById(R.id.web_answer_fragment);
            return web != null && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL() != null
                    && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data.contains(text);
        });
    }

    @Test
    public void answersChoiceAndSubjectiveQuestionsAndEndsWithTheRetestDialog() throws Exception {
        AnswerNewActivity answer = startPointTest(HomeTestSupport.openFirstChapter(), "正数和负数的概念");

        waitForQuestion(answer, "是负数的是");
        // No submit click follows here: a single click on option B is enough for the result dialog
        // to show green, and the record later stored for it is 50012.
        answer.findViewById(R.id.cb_test_b).performClick();
        assertEquals(Color.rgb(76, 175, 80), resultColour());
        waitForQuestion(answer, "是正数的有");
        answer.findViewById(R.id.cb_test_a).performClick();
        answer.findViewById(R.id.cb_test_b).performClick();
        // The second question takes two options and an explicit submit. A and B together are
        // expected to be wrong, so the sampled colour is red.
        answer.findViewById(R.id.tv_answer_fragment_submit).performClick();
        assertEquals(Color.rgb(229, 57, 53), resultColour());
        // The records array for point 10111 is fetched once and then polled by size, so the test
        // relies on the server appending to this same array. Index 2 is read from it again after
        // the upload.
        JsonArray records = server.data("study").getAsJsonObject().getAsJsonObject("1001")
                .getAsJsonObject("records").getAsJsonArray("10111");
        waitFor("both records", () -> records.size() == 2);
        // Each answer is stored as option ids, and a multiple choice joins them with a comma.
        assertEquals("50012", records.get(0).getAsJsonObject().get("answer").getAsString());
        assertTrue(records.get(0).getAsJsonObject().get("right").getAsBoolean());
        assertEquals("50021,50022", records.get(1).getAsJsonObject().get("answer").getAsString());
        assertTrue(!records.get(1).getAsJsonObject().get("right").getAsBoolean());

        // The written answer: a photo from the gallery, then a self-score.
        waitForQuestion(answer, "写出三个正数");
        // A 20 by 20 PNG written to the cache directory is the image handed back from the gallery.
        File photo = new File(answer.getCacheDir(), "answer.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The fragment takes one click a second.
        waitFor("the photo menu", () -> {
            // The click sits inside the polled condition, so the upload button is retried until
            // its popup menu appears.
            answer.findViewById(R.id.tv_answer_fragment_update).performClick();
            return latestPopup() != null;
        });
        HomeTestSupport.click(latestPopup().getContentView(), "从相册选择");
        // Robolectric only records the gallery request. Answering it with RESULT_OK and a file URI
        // is what hands the photo back to the activity.
        Intent pick = shadowOf(answer).getNextStartedActivityForResult().intent;
        shadowOf(answer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the upload", () -> {
            // Each poll moves the main looper clock on by 600 ms, so work posted with a delay
            // around the upload can run before the score form is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return answer.findViewById(R.id.et_answer_recode_score) != null
                    && answer.findViewById(R.id.ll_answer_recode_score).getVisibility() == View.VISIBLE;
        });
        // The written answer is stored as a file name ending in .jpg, even though a PNG was
        // picked.
        assertTrue(records.get(2).getAsJsonObject().get("answer").getAsString().endsWith(".jpg"));
        ((EditText) answer.findViewById(R.id.et_answer_recode_score)).setText("11");
        // 11 is outside the accepted 0 to 10 range, so this submit is refused with a toast and the
        // point does not end yet.
        answer.findViewById(R.id.tv_answer_recode_score_submit).performClick();
        assertEquals("请输入0-10的数字", ShadowToast.getTextOfLatestToast());
        ((EditText) answer.findViewById(R.id.et_answer_recode_score)).setText("8");
        answer.findViewById(R.id.tv_answer_recode_score_submit).performClick();

        waitFor("the end of the point", () -> ShadowDialog.getLatestDialog() instanceof BeginTestDialog);
        // The self-score of 8 lands on the third record only after the valid submit.
        assertEquals(8, records.get(2).getAsJsonObject().get("score").getAsInt());
        // graded once the score is in: two of the three answers right
        assertEquals(3, server.data("study").getAsJsonObject().getAsJsonObject("1001").getAsJsonObject("grades").get("10111").getAsInt());
        Dialog end = ShadowDialog.getLatestDialog();
        // Idling lets the dialog fill its views before their text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新测试", text(end.findViewById(R.id.btn_begin_test_start)));
        // With grade 3 stored for 10111, the dialog is expected to show one of three stars and
        // offer a retest.
        assertEquals("掌握：1/3星", text(end.findViewById(R.id.tv_begin_test_star)));
        HomeTestSupport.clickInDialog(R.id.btn_begin_test_start);
        // A retest starts the same point again from its first question.
        waitForQuestion(answer, "是负数的是");
    }

    @Test
    public void aSkippedChoiceQuestionIsSentUnansweredAndMarkedWrong() {
        AnswerNewActivity answer = startPointTest(HomeTestSupport.openFirstChapter(), "正数和负数的概念");
        waitForQuestion(answer, "是负数的是");
        // Skipping submits with no option chosen, and the result dialog shows red.
        answer.findViewById(R.id.tv_answer_fragment_pass).performClick();
        assertEquals(Color.rgb(229, 57, 53), resultColour());
        waitForQuestion(answer, "是正数的有");
        JsonObject skipped = server.data("study").getAsJsonObject().getAsJsonObject("1001")
                .getAsJsonObject("records").getAsJsonArray("10111").get(0).getAsJsonObject();
        // An unanswered choice is stored with the answer -1.
        assertEquals("-1", skipped.get("answer").getAsString());
    }

    @Test
    public void aUnitTestGoesOnToTheNextPointAfterEachFinishedPoint() {
        ChapterSpecificActivity chapter = HomeTestSupport.openFirstChapter();
        // 整章测试 starts a test over the whole unit rather than a single point.
        HomeTestSupport.click(chapter.getWindow().getDecorView(), "整章测试");
        AnswerNewActivity answer = AppTestSupport.next(chapter, AnswerNewActivity.class);
        waitForQuestion(answer, "是负数的是");
        answer.findViewById(R.id.cb_test_b).performClick();
        waitForQuestion(answer, "是正数的有");
        // The right/wrong dialog of the first answer is still the latest one, so it is kept to
        // tell when the skip has brought up a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        skipUntil(answer, () -> ShadowDialog.getLatestDialog() != before);
        waitForQuestion(answer, "写出三个正数");
        // The third skip ends the point, which shows as the begin-test dialog coming back.
        skipUntil(answer, () -> ShadowDialog.getLatestDialog() instanceof BeginTestDialog);
        shadowOf(Looper.getMainLooper()).idle();
        // In a unit test the button reads 继续测试 and leads on to the next point, whose question
        // about 向东走 5 米 is then awaited.
        assertEquals("继续测试", text(ShadowDialog.getLatestDialog().findViewById(R.id.btn_begin_test_start)));
        assertEquals("掌握：1/3星", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_begin_test_star)));
        HomeTestSupport.clickInDialog(R.id.btn_begin_test_start);
        waitForQuestion(answer, "向东走 5 米");
    }

    /** Skips the question on screen until the skip shows (the fragment takes one click a second). */
    private static void skipUntil(AnswerNewActivity answer, java.util.function.BooleanSupplier skipped) {
        // The skip click is repeated on each poll until the supplied condition holds.
        waitFor("the skip", () -> {
            answer.findViewById(R.id.tv_answer_fragment_pass).performClick();
            return skipped.getAsBoolean();
        });
    }

    @Test
    public void reportsAQuestionErrorOnlyWithAnErrorType() {
        AnswerNewActivity answer = startPointTest(HomeTestSupport.openFirstChapter(), "正数和负数的概念");
        waitForQuestion(answer, "是负数的是");
        // The more button opens a popup menu, and its 错题举报 entry replaces it with the report form.
        answer.findViewById(R.id.fl_answer_activity_more).performClick();
        HomeTestSupport.click(latestPopup().getContentView(), "错题举报");
        View report = latestPopup().getContentView();
        // The form is idled onto the screen before its submit button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.btn_popup_error_question_submit).performClick();
        // With no type box ticked, the submit is refused with a toast and nothing is sent.
        assertEquals("请选择一个错误类型", ShadowToast.getTextOfLatestToast());

        ((CheckBox) report.findViewById(R.id.cb_popup_error_question_item2)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Ticking item2 is expected to be sent as errorType 2, together with 5001, the id of the
        // question on screen.
        report.findViewById(R.id.btn_popup_error_question_submit).performClick();
        waitFor("the report", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.data("study").getAsJsonObject().getAsJsonObject("1001")
                .getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("2", stored.get("errorType").getAsString());
        assertEquals("5001", stored.get("questionId").getAsString());
    }

    private static PopupWindow latestPopup() {
        // Returns the most recent popup the application showed, read from Robolectric's
        // application shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The colour of the right/wrong dialog's image: green for right, red for wrong. */
    private static int resultColour() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RightWrongDialog);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap image = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_dialog_rw)).getDrawable()).getBitmap();
        // The centre pixel is compared against exact RGB values, such as 76,175,80 for a right
        // answer and 229,57,53 for a wrong one.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }
}
