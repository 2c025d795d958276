/*
 * Opens 学情作业 directly for a logged-in student and follows one homework from the list through
 * answering and handing in. It checks what the stub server stored and the list's new state, then
 * opens a marked homework from the handed-in tab. Rows only exist once the RecyclerView is laid
 * out, so row measures and lays it out before each lookup.
 */
package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.start;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.tap;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvevel.youpu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** 学情作业: the homework list, answering and handing in a homework, and a marked one. */
@RunWith(RobolectricTestRunner.class)
public class SituationWorkActivityTest {

    /**
     * Lays the list out at 1080×1920 so the adapter binds rows; position counts from the first row
     * shown.
     */
    private static View row(SituationWorkActivity list, int position) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_situation_work);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(position);
    }

    /**
     * start sets the class on the empty intent; the adapter appears once the homework reply is in.
     */
    private static SituationWorkActivity openList() {
        AppTestSupport.login();
        SituationWorkActivity list = start(SituationWorkActivity.class, new Intent());
        waitFor("the homework", () -> ((RecyclerView) list.findViewById(R.id.rv_situation_work)).getAdapter() != null);
        return list;
    }

    @Test
    public void studentAnswersAHomeworkAndHandsItIn() {
        SituationWorkActivity list = openList();
        // The header's right text shows the subject, 数学.
        assertEquals("数学", text(list, R.id.tv_head_right));
        View homework = row(list, 0);
        assertEquals("有理数单元作业", ((android.widget.TextView) homework.findViewById(R.id.tv_item_situation_work_title)).getText());
        // The row's answer button starts the answer screen, which next then takes.
        homework.findViewById(R.id.tv_item_situation_work_answer).performClick();

        SituationWorkAnswerAcitivty answer = next(list, SituationWorkAnswerAcitivty.class);
        waitFor("the first question", () -> text(answer, R.id.tv_situation_work_answer_total).equals("/3"));
        // A single-choice tap moves straight on, so current goes from 1 to 2.
        answer.findViewById(R.id.cb_test_b).performClick();            // 1+1=? : 2
        assertEquals("2", text(answer, R.id.tv_situation_work_answer_current));
        // The multi-choice question keeps both picks and stays put, so next is tapped to reach
        // question 3.
        answer.findViewById(R.id.cb_test_a).performClick();            // 偶数: 2 and 4
        answer.findViewById(R.id.cb_test_c).performClick();
        tap(answer.findViewById(R.id.tv_situation_work_answer_next));
        assertEquals("3", text(answer, R.id.tv_situation_work_answer_current));
        // Going past the last question, even an unanswered one, shows the submit panel.
        tap(answer.findViewById(R.id.tv_situation_work_answer_next));   // the written one, not answered
        assertEquals(View.VISIBLE, answer.findViewById(R.id.sv_situation_work_answer_subimt).getVisibility());

        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel on the confirm dialog returns to answering and hides the panel; the answer-card
        // button brings it back for the real hand-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_cancel).performClick();   // 返回答题
        assertEquals(View.GONE, answer.findViewById(R.id.sv_situation_work_answer_subimt).getVisibility());
        tap(answer.findViewById(R.id.tv_situation_work_answer_card));
        tap(answer.findViewById(R.id.tv_situation_work_answer_submit_submit));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm).performClick();
        waitFor("the hand-in", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // The stub server keeps the handed-in answers by question id: one value for the single
        // choice, and the two picks comma-joined for the multi choice.
        com.google.gson.JsonObject stored = StubServer.start().data("discover").getAsJsonObject()
                .getAsJsonArray("homework").get(0).getAsJsonObject().getAsJsonObject("answers");
        assertEquals("90012", stored.get("9001").getAsString());
        assertEquals("90021,90023", stored.get("9002").getAsString());

        // Calling onActivityResult with request code 101 plays the answer screen's return, after
        // which the list reloads and the row's button reads 已提交.
        list.onActivityResult(101, 0, null);                           // back on the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the list again", () -> "已提交".equals(((android.widget.TextView) row(list, 0)
                .findViewById(R.id.tv_item_situation_work_answer)).getText().toString()));
    }

    @Test
    public void markedHomeworkOpensItsMarksFromTheHandedInTab() {
        SituationWorkActivity list = openList();
        // tap idles first for the ButterKnife listener before switching to the handed-in tab.
        tap(list.findViewById(R.id.raido_situation_work_right));
        // The expected text is 100%\n正确率 with 100 replaced by 25, so it is 25%\n正确率 over two
        // lines.
        assertEquals("100%\n正确率".replace("100", "25"),
                ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_item_situation_work_right)).getText().toString());
        // Tapping the row itself, not its button, opens the marks screen, whose count reads 1 once
        // loaded.
        row(list, 0).performClick();
        SituationWorkDetailActivity detail = next(list, SituationWorkDetailActivity.class);
        waitFor("the marks", () -> "1".equals(text(detail, R.id.tv_situation_work_detail_number)));
    }
}
