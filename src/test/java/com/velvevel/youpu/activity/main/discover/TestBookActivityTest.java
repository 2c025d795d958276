/*
 * Robolectric walks through the test-book screens. Each test logs in, opens the book screen, and
 * from there reaches the unit-test or special-practice list, an answer screen or the scanner.
 * Answers are entered by clicking option boxes and handed in through the answer card, the submit
 * button and the confirm dialog, after which the test waits for the success toast. The stub
 * server's discover data is then read to check the status, the answer for each item and the time
 * taken. The last test covers codes the scanner refuses.
 */
package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.scan;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.tap;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.ScannerActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookSpecialActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookSpecialAnswerAcitivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookSpecialFeedBackActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookUnitActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookUnitAnswerActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookUnitDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 考点图书: the unit tests and special practices added by scanning a book. */
@RunWith(RobolectricTestRunner.class)
public class TestBookActivityTest {

    private TestBookActivity book;

    @Before
    public void openTestBook() {
        DiscoverScreens.login();
        book = Robolectric.setupActivity(TestBookActivity.class);
    }

    /**
     * Returns the row view at a position of the list screen's RecyclerView, or null while that row
     * is not laid out yet. Robolectric does not lay out views on its own, so without the measure
     * and the layout at 1080 by 1920 the list would have no children and every lookup would give
     * null.
     */
    private static View row(android.app.Activity list, int position) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_situation_work);
        // A RecyclerView with no adapter lays out no rows, so the wait has to come before the
        // layout.
        waitFor("the list", () -> rows.getAdapter() != null);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(position);
    }

    /**
     * Reads the text of one view inside a row; the id must name a TextView in that row, or the
     * cast fails.
     */
    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void studentAnswersAUnitTestAndHandsItIn() {
        tap(book.findViewById(R.id.ll_text_book_unit));
        TestBookUnitActivity units = next(book, TestBookUnitActivity.class);
        View unit = row(units, 0);
        assertEquals("第二单元 整式", label(unit, R.id.tv_item_test_book_unit_name));
        assertEquals("解答", label(unit, R.id.tv_item_test_book_unit_answer));
        // The row's answer button opens the answer screen for this unit, which is still to be
        // done.
        unit.findViewById(R.id.tv_item_test_book_unit_answer).performClick();

        TestBookUnitAnswerActivity answer = next(units, TestBookUnitAnswerActivity.class);
        // "/3" is the unit paper's question total, so the options exist before any of them is
        // clicked.
        waitFor("the questions", () -> text(answer, R.id.tv_situation_work_answer_total).equals("/3"));
        answer.findViewById(R.id.cb_test_b).performClick();        // 1+1=? : 2
        answer.findViewById(R.id.cb_test_a).performClick();        // 3×3=? : 6
        tap(answer.findViewById(R.id.tv_situation_work_answer_card));
        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        // The confirm dialog is shown through the main looper, so the looper is idled before the
        // latest dialog is read; otherwise that lookup could find no dialog or an older one.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        // The hand-in reply comes later, so the stored data is read only after the success toast.
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // Entry 1 of unittests is the unit just answered; after the hand-in its status is 1, and
        // each item holds the answer stored for the option clicked.
        JsonObject test = StubServer.start().data("discover").getAsJsonObject().getAsJsonArray("unittests").get(1).getAsJsonObject();
        assertEquals(1, test.get("status").getAsInt());
        assertEquals("90012", test.getAsJsonArray("items").get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("90041", test.getAsJsonArray("items").get(1).getAsJsonObject().get("answer").getAsString());
    }

    @Test
    public void specialPracticeShowsItsFeedback() {
        tap(book.findViewById(R.id.ll_text_book_special_content));
        TestBookSpecialActivity practices = next(book, TestBookSpecialActivity.class);
        row(practices, 0);        // a tab tapped before the list came would only toast
        tap(practices.findViewById(R.id.raido_situation_work_right));
        // the done tab's list replaces the to-do one when its reply comes
        waitFor("the done practices", () -> row(practices, 0) != null
                && "加法专项训练".equals(label(row(practices, 0), R.id.tv_item_test_book_unit_name)));
        // For a practice on the done tab, the row's button opens its feedback instead of an answer
        // screen.
        View practice = row(practices, 0);
        practice.findViewById(R.id.tv_item_test_book_unit_answer).performClick();

        TestBookSpecialFeedBackActivity feedback = next(practices, TestBookSpecialFeedBackActivity.class);
        // The feedback fields stay empty until the screen's data comes, so the name is awaited
        // first.
        waitFor("the feedback", () -> text(feedback, R.id.tv_text_book_feed_back_name).length() > 0);
        assertEquals("加法专项训练", text(feedback, R.id.tv_text_book_feed_back_name));
        assertEquals("小明", text(feedback, R.id.tv_text_book_feed_back_student_name));
    }

    @Test
    public void studentDoesASpecialPracticeAndHandsItIn() {
        tap(book.findViewById(R.id.ll_text_book_special_content));
        TestBookSpecialActivity practices = next(book, TestBookSpecialActivity.class);
        View practice = row(practices, 0);
        assertEquals("偶数专项训练", label(practice, R.id.tv_item_test_book_unit_name));
        // On the to-do tab the same button opens the answer screen.
        practice.findViewById(R.id.tv_item_test_book_unit_answer).performClick();

        TestBookSpecialAnswerAcitivity answer = next(practices, TestBookSpecialAnswerAcitivity.class);
        waitFor("the questions", () -> text(answer, R.id.tv_situation_work_answer_total).equals("/2"));
        // Two boxes are clicked for the first question, and both are handed in, as the joined
        // answer "90021,90023" checked below shows.
        answer.findViewById(R.id.cb_test_a).performClick();        // 偶数: 2 and 4
        answer.findViewById(R.id.cb_test_c).performClick();
        // Moves on to the second of the two questions.
        tap(answer.findViewById(R.id.tv_situation_work_answer_next));
        answer.findViewById(R.id.cb_test_b).performClick();        // 1+1=? : 2
        tap(answer.findViewById(R.id.tv_situation_work_answer_card));
        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // Entry 1 of specialPractices is the practice just answered, now with completedStatus 1
        // and one answer string per question, in question order.
        JsonObject done = StubServer.start().data("discover").getAsJsonObject().getAsJsonArray("specialPractices").get(1).getAsJsonObject();
        assertEquals(1, done.get("completedStatus").getAsInt());
        assertEquals("90021,90023", done.getAsJsonArray("items").get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("90012", done.getAsJsonArray("items").get(1).getAsJsonObject().get("answer").getAsString());
    }

    /** Hands in the answer screen's questions as they stand (the confirm dialog's 确定). */
    private static void handIn(android.app.Activity answer) {
        tap(answer.findViewById(R.id.tv_situation_work_answer_card));
        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aScannedUnitTestCodeOpensItsQuestionsAndItIsHandedIn() {
        // scan returns the scanner screen after the code is sent; this code names a unit test, so
        // the screen the scanner starts is the unit-test answer screen.
        TestBookUnitAnswerActivity answer = next(scan(book, "unittest?b=301&fid=1"), TestBookUnitAnswerActivity.class);
        waitFor("the questions", () -> text(answer, R.id.tv_situation_work_answer_total).equals("/2"));
        answer.findViewById(R.id.cb_test_b).performClick();        // 3×3=? : 9
        answer.findViewById(R.id.cb_test_a).performClick();        // 1+1=? : 1
        handIn(answer);

        // The scanned unit test is stored as entry 2 of unittests, with its name, status 1 and the
        // answers just given.
        JsonObject test = StubServer.start().data("discover").getAsJsonObject().getAsJsonArray("unittests").get(2).getAsJsonObject();
        assertEquals("第三单元 方程", test.get("name").getAsString());
        assertEquals(1, test.get("status").getAsInt());
        assertEquals("90042", test.getAsJsonArray("items").get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("90011", test.getAsJsonArray("items").get(1).getAsJsonObject().get("answer").getAsString());
        // its archive marks 9 right and 1 wrong
        TestBookUnitDetailActivity detail = DiscoverScreens.start(TestBookUnitDetailActivity.class,
                new android.content.Intent().putExtra("id", test.get("unitTestId").getAsString()));
        // The archive is opened by the unitTestId stored for this hand-in, and its count is
        // awaited because it fills in later.
        waitFor("the archive", () -> text(detail, R.id.tv_situation_work_detail_number).length() > 0);
        assertEquals("1", text(detail, R.id.tv_situation_work_detail_number));
        assertEquals("/2题", text(detail, R.id.tv_situation_work_detail_total));
    }

    @Test
    public void aSpecialPracticeScannedFromItsListIsHandedInAndTheListReloads() {
        tap(book.findViewById(R.id.ll_text_book_special_content));
        TestBookSpecialActivity practices = next(book, TestBookSpecialActivity.class);
        row(practices, 0);
        tap(practices.findViewById(R.id.raido_situation_work_right));
        waitFor("the done practices", () -> row(practices, 0) != null
                && "加法专项训练".equals(label(row(practices, 0), R.id.tv_item_test_book_unit_name)));
        // Scanning from the practice list starts the answer screen for a result instead of
        // plainly.
        scan(practices, "specialpractice?b=301&fid=2");
        ShadowActivity.IntentForResult started = shadowOf(practices).getNextStartedActivityForResult();
        // The list screen asks for the answer screen with request code 101.
        assertEquals(101, started.requestCode);
        // Robolectric does not start the next activity by itself, so the test builds the answer
        // screen from the started intent.
        TestBookSpecialAnswerAcitivity answer = Robolectric.buildActivity(TestBookSpecialAnswerAcitivity.class, started.intent).setup().get();
        waitFor("the questions", () -> text(answer, R.id.tv_situation_work_answer_total).equals("/2"));
        answer.findViewById(R.id.cb_test_b).performClick();        // 3×3=? : 9
        handIn(answer);
        // Passing the answer screen's result code and intent back to the list makes it reload, and
        // the newly done practice then shows up as the second row.
        shadowOf(practices).receiveResult(started.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        waitFor("the new done practice", () -> row(practices, 1) != null
                && "乘法专项训练".equals(label(row(practices, 1), R.id.tv_item_test_book_unit_name)));

        // Entry 2 of specialPractices is the scanned practice, stored with its name,
        // completedStatus 1 and its answer.
        JsonObject done = StubServer.start().data("discover").getAsJsonObject().getAsJsonArray("specialPractices").get(2).getAsJsonObject();
        assertEquals("乘法专项训练", done.get("name").getAsString());
        assertEquals(1, done.get("completedStatus").getAsInt());
        assertEquals("90042", done.getAsJsonArray("items").get(0).getAsJsonObject().get("answer").getAsString());
        assertTrue(done.get("overheadTime").getAsLong() > 0);              // its time was counted
    }

    @Test
    public void theScannerRefusesAnEmptyAndAnUnknownCode() {
        // An empty code is refused with a toast, and the scanner screen stays open.
        ScannerActivity scanner = scan(book, "");
        assertEquals("没有识别到二维码", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) scanner.findViewById(R.id.et_scanner_code)).setText("book?b=301&fid=1");
        scanner.findViewById(R.id.tv_scanner_scan).performClick();
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        // A code of an unknown kind starts no screen, and the scanner stays open for another try.
        assertNull(shadowOf(scanner).getNextStartedActivity());
        assertFalse(scanner.isFinishing());
    }
}
