/*
 * Tests the home screen's 任务 tab and the screens reached from it: the task list and its subject
 * filter, row layout, creating a small task, answering a paper, the raise-score card, and the
 * history with its month lists and summaries. The public static helpers are shared with other
 * tests, and open() fills the three fields through home() and host(). tap() idles the main looper
 * before and after a click so posted work settles, and find() locates views by leading text rather
 * than by id.
 */
package com.velvevel.youpu.mvp.main.leraningtasks;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.MainActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoreTeaksStrongResultActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksDetailActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksErrorActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksStrongActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksWeakPointActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksPaperAnswerActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksSelfAdaptionHistoryActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksTestDeatilActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.history.LearningTasksHistoryActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.improvetasks.ImproveTasksActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.subtasks.SubTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The home tab's learning tasks: the list, its subject filter, and the screens its rows and menu open. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksFragmentTest {

    /**
     * These fields are set only by open(), which every test calls first.
     */
    private MainActivity main;
    private LearningTasksFragment fragment;
    private RecyclerView list;

    /** Opens the home screen's 任务 tab and waits for the student's four current tasks. */
    public static LearningTasksFragment host(MainActivity main) {
        main.findViewById(R.id.rl_community_bottom_buttons).performClick();
        // The tab click puts the fragment into fl_main_activity_content, where it is looked up
        // through the platform FragmentManager.
        LearningTasksFragment fragment = (LearningTasksFragment) main.getFragmentManager().findFragmentById(R.id.fl_main_activity_content);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.rv_fragment_learing_tasks);
        waitFor("the tasks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        return fragment;
    }

    /** Logs in and opens the home screen. */
    public static MainActivity home() {
        AppTestSupport.login();
        // Each call removes one recorded intent, so later reads of started activities see only
        // those from the test's own taps.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login's own start of the home screen
        }
        // A fresh MainActivity is built here instead of the one the login asked for.
        return Robolectric.setupActivity(MainActivity.class);
    }

    private void open() {
        main = home();
        fragment = host(main);
        list = (RecyclerView) fragment.getView().findViewById(R.id.rv_fragment_learing_tasks);
    }

    /** The 任务 tab's list, after the screen it opened ended with its result, has loaded again. */
    public static RecyclerView returned(MainActivity main, Activity child, String rowChanged) {
        // The child's own intent stands as the request, and only its result code is delivered,
        // with no data.
        shadowOf(main).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_fragment_learing_tasks);
        waitFor("the list again", () -> {
            // Each check moves the looper on by 300 ms, so the fourth check reaches 1.2 s, past
            // the one-second delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // it reloads a second later
            // The changed row is found by the leading text of any TextView in the list.
            return find(list, rowChanged) != null;
        });
        return list;
    }

    /** The dialog on screen with that button (a loading dialog may be shown over it). */
    public static Dialog dialogWith(int buttonId) {
        // Idling first lets dialogs posted to the main looper appear before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissed dialogs fail isShowing, and the first shown dialog in ShadowDialog's list that
        // holds the button is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(buttonId) != null) {
                return dialog;
            }
        }
        // When no shown dialog has that button, the test fails here.
        throw new AssertionError("no dialog with that button");
    }

    public static void tap(View view) {
        // Idling before the click applies pending updates to the view; idling after it runs the
        // work the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static View find(View root, String text) {
        // Matching is by prefix and depth-first, so the first TextView in traversal order whose
        // text starts with the argument wins; null means none did.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        // The instanceof check in the loop condition makes leaf views fall straight through to
        // null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheTasksAndFiltersThemBySubject() {
        open();
        assertEquals("第一章 有理数 单元测试", text(list.getChildAt(0), R.id.tv_item_learning_tasks_read_name));
        assertEquals("机械运动 周测", text(list.getChildAt(2), R.id.tv_item_learning_tasks_read_name));

        // The header's left label opens the subject popup. After physics is chosen, the list
        // should keep only the physics row and the label should read 物理.
        tap(fragment.getView().findViewById(R.id.tv_head_left));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.radio_popup_select_subject_phy));
        waitFor("the physics tasks", () -> list.getChildCount() == 1);
        assertEquals("机械运动 周测", text(list.getChildAt(0), R.id.tv_item_learning_tasks_read_name));
        assertEquals("物理", text(fragment.getView(), R.id.tv_head_left));
    }

    @Test
    public void eachRowHasRoomForItsNameAndWhatToDo() {
        open();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_item_learning_tasks_read_name);
            View click = list.getChildAt(i).findViewById(R.id.tv_item_learning_tasks_click);
            // Both labels must have width, and the click label's container must end within the
            // list, so neither is pushed out of the row.
            assertTrue(name.getWidth() > 0 && click.getWidth() > 0);
            assertTrue(((View) click.getParent()).getRight() <= list.getWidth());
        }
    }

    @Test
    public void createsASmallTaskOnTheChosenSection() {
        open();
        // The float button opens the menu, and the second tap picks the create-task item.
        tap(fragment.getView().findViewById(R.id.iv_fragment_learing_tasks_float_button));
        tap(fragment.getView().findViewById(R.id.iv_fragment_learing_tasks_float_list_tasks));
        SubTaskActivity create = next(main, SubTaskActivity.class);
        ExpandableListView tree = (ExpandableListView) create.findViewById(R.id.expandablelv_sub_tasks);
        waitFor("the chapters", () -> tree.getExpandableListAdapter().getGroupCount() == 3);
        // Expanding the first chapter and idling lays out its sections so find can reach them.
        tree.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(find(tree, "有理数的加减"));
        // The header's right label submits the chosen section.
        tap(create.findViewById(R.id.tv_head_right));
        waitFor("the new task", () -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonElement created = null;
        // The loop keeps the last task of type 3 in user 1001's list, and that task is taken as
        // the one just created; if none matches, created stays null and the next line throws.
        for (JsonElement task : StubServer.start().data("tasks").getAsJsonObject().getAsJsonObject("users").getAsJsonArray("1001")) {
            if (task.getAsJsonObject().get("type").getAsInt() == 3) {
                created = task;
            }
        }
        assertEquals("初中数学第一章有理数第二节", created.getAsJsonObject().get("name").getAsString());
        assertEquals("1012", created.getAsJsonObject().get("subunit").getAsString());
    }

    @Test
    public void aPaperRowOpensItsAnswering() {
        open();
        tap(list.getChildAt(0));
        LearningTasksPaperAnswerActivity answer = next(main, LearningTasksPaperAnswerActivity.class);
        // "/3" is the question total shown once the first question has loaded.
        waitFor("the first question", () -> "/3".equals(text(answer.getWindow().getDecorView(), R.id.tv_situation_work_answer_total)));
        assertEquals("交卷", text(answer.getWindow().getDecorView(), R.id.tv_situation_work_answer_submit_submit));
    }

    @Test
    public void theRaiseScoreCardOpensItsWrongQuestionsWeakPointsAndPractice() {
        open();
        tap(list.getChildAt(1));
        ImproveTasksActivity card = next(main, ImproveTasksActivity.class);
        assertEquals("整式的加减 自适应测试", text(card.getWindow().getDecorView(), R.id.tv_fragment_learing_tasks_title));
        // Two wrong questions on the card match the "/2" total on the errors screen.
        assertEquals("你有2道错题", text(card.getWindow().getDecorView(), R.id.tv_fragment_learing_tasks_error_num));

        tap(card.findViewById(R.id.iv_fragment_learing_tasks_error));
        ImproveScoresTasksErrorActivity errors = next(card, ImproveScoresTasksErrorActivity.class);
        assertEquals("/2", text(errors.getWindow().getDecorView(), R.id.tv_situation_recode_total));

        tap(card.findViewById(R.id.iv_fragment_learing_tasks_weak));
        ImproveScoresTasksWeakPointActivity weak = next(card, ImproveScoresTasksWeakPointActivity.class);
        // The spaces between the point name and its accuracy are part of the displayed text.
        assertTrue(find(weak.getWindow().getDecorView(), "单项式与多项式    正确率 40%") != null);

        tap(card.findViewById(R.id.iv_fragment_learing_tasks_strong));
        ImproveScoresTasksStrongActivity practice = next(card, ImproveScoresTasksStrongActivity.class);
        View body = practice.getWindow().getDecorView();
        // The practice is answered 是, moved on, marked 做错了 and submitted. The result screen's
        // first count should then read 1 and the practice's result code should be 1.
        tap(find(body, "是"));
        tap(find(body, "下一题"));
        tap(find(body, "做错了"));
        tap(find(body, "提交"));
        ImproveScoreTeaksStrongResultActivity result = next(practice, ImproveScoreTeaksStrongResultActivity.class);
        assertEquals("1", text(result.getWindow().getDecorView(), R.id.tv_activity_improve_result_quesint_number1));
        assertEquals(1, shadowOf(practice).getResultCode());
    }

    /** Opens 历史课程 from the 任务 tab's menu and waits for the latest month's two tasks (November). */
    public static LearningTasksHistoryActivity history(MainActivity main) {
        tap(main.findViewById(R.id.iv_fragment_learing_tasks_float_button));
        tap(main.findViewById(R.id.iv_fragment_learing_tasks_float_list_history));
        LearningTasksHistoryActivity history = next(main, LearningTasksHistoryActivity.class);
        RecyclerView finished = (RecyclerView) history.findViewById(R.id.rv_tasks_history);
        // Two laid-out rows mark the latest month's list as loaded.
        waitFor("November's tasks", () -> finished.getChildCount() == 2);
        return history;
    }

    /** Switches the history to October and returns its list: 一元一次方程 月测 and 声现象 自适应测试. */
    public static RecyclerView october(LearningTasksHistoryActivity history) {
        RecyclerView finished = (RecyclerView) history.findViewById(R.id.rv_tasks_history);
        tap(history.findViewById(R.id.tv_tasks_history_month));
        RecyclerView months = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_popup_learning_tasks_history);
        // Measuring and laying out the month list at 500×2000 gives it child rows for find to
        // search.
        months.measure(0, 0);
        months.layout(0, 0, 500, 2000);
        View october = find(months, "十月");
        // The climb goes from the matched text up to the row that is a direct child of the list,
        // and that row is what gets tapped.
        while (october.getParent() != months) {
            october = (View) october.getParent();
        }
        tap(october);
        waitFor("October's tasks", () -> finished.getChildCount() == 2
                && "声现象 自适应测试".equals(text(finished.getChildAt(1), R.id.tv_item_learning_tasks_read_name)));
        return finished;
    }

    /** Taps a history row and, in the menu of what it offers, the item. */
    public static void choose(View row, String item) {
        tap(row);
        // The item is found by prefix in the popup the row tap opened.
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item));
    }

    @Test
    public void historyListsTheLatestMonthAndOpensAnAdaptiveTestsAnswersAndARaiseTasksSummary() {
        open();
        LearningTasksHistoryActivity history = history(main);
        assertEquals("声现象 平时作业", text(((RecyclerView) history.findViewById(R.id.rv_tasks_history)).getChildAt(0),
                R.id.tv_item_learning_tasks_read_name));
        assertEquals("2026年", text(history.getWindow().getDecorView(), R.id.tv_tasks_history_years));
        RecyclerView finished = october(history);

        // Row 1 is October's adaptive test, whose answer record has two questions.
        choose(finished.getChildAt(1), "答题记录");
        LearningTasksSelfAdaptionHistoryActivity answers = next(history, LearningTasksSelfAdaptionHistoryActivity.class);
        waitFor("its answers", () -> "/2".equals(text(answers.getWindow().getDecorView(), R.id.tv_situation_recode_total)));

        // Row 0 is October's monthly test, whose raise-score summary shows its time, score and
        // grade, with the first item's button hidden.
        choose(finished.getChildAt(0), "提分任务");
        ImproveScoresTasksActivity summary = next(history, ImproveScoresTasksActivity.class);
        View root = summary.getWindow().getDecorView();
        waitFor("its raise-score task", () -> "  共有1道错题".equals(text(root, R.id.tv_improves_scores_tasks_item1_question)));
        assertEquals("2分5秒", text(root, R.id.tv_improves_scores_tasks_time_number));
        assertEquals("86.0分", text(root, R.id.tv_improves_scores_tasks_score_number));
        assertEquals("A", text(root, R.id.tv_improves_scores_tasks_evaluate_number));
        assertEquals(View.INVISIBLE, summary.findViewById(R.id.btn_improves_scores_tasks_item1).getVisibility());

        // The paper link becomes visible only after the summary has loaded it.
        waitFor("its paper", () -> summary.findViewById(R.id.tv_improves_scores_tasks_detail).getVisibility() == View.VISIBLE);
        tap(summary.findViewById(R.id.tv_improves_scores_tasks_detail));
        ImproveScoresTasksDetailActivity detail = next(summary, ImproveScoresTasksDetailActivity.class);
        RecyclerView points = (RecyclerView) detail.findViewById(R.id.rv_activity_improve_detail_row3);
        waitFor("the points", () -> points.getChildCount() == 3);
        View header = detail.getWindow().getDecorView();
        assertEquals("小明", text(header, R.id.tv_activity_improve_detail_name));
        assertEquals("得分：86.0", text(header, R.id.tv_activity_improve_detail_score));
        // The test time is followed by its teaching week in brackets.
        assertEquals("2026-10-20 08:00(第8教学周)", text(header, R.id.tv_activity_improve_detail_time_number));
        assertEquals("解一元一次方程", text(points.getChildAt(2), R.id.tv_item_activity_improve_detail_l1));
        // The percentage is shown with a space before the sign.
        assertEquals("33 %", text(points.getChildAt(2), R.id.tv_item_activity_improve_detail_l3));
    }

    @Test
    public void anOfflineTestsRaiseTaskIsFoundByItsPapersAndItsTestDetailShowsItsPoints() {
        open();
        LearningTasksHistoryActivity history = history(main);
        // November's first row is the offline homework, whose summary shows 92.0分 and hides the
        // paper link.
        choose(((RecyclerView) history.findViewById(R.id.rv_tasks_history)).getChildAt(0), "提分任务");
        ImproveScoresTasksActivity summary = next(history, ImproveScoresTasksActivity.class);
        waitFor("its raise-score task", () -> "92.0分".equals(text(summary.getWindow().getDecorView(), R.id.tv_improves_scores_tasks_score_number)));
        assertEquals(View.GONE, summary.findViewById(R.id.tv_improves_scores_tasks_detail).getVisibility());

        choose(((RecyclerView) history.findViewById(R.id.rv_tasks_history)).getChildAt(0), "测试详情");
        LearningTasksTestDeatilActivity detail = next(history, LearningTasksTestDeatilActivity.class);
        // The test detail's list is the first child of the generic body frame.
        RecyclerView points = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.fl_generic_body)).getChildAt(0);
        waitFor("its points", () -> points.getChildCount() == 2);
        assertEquals("声音的特性", text(points.getChildAt(1), R.id.tv_item_learning_detail_name));
        assertEquals("正确率：86%", text(points.getChildAt(1), R.id.tv_item_learning_detail_right));
    }

    @Test
    public void theRaiseTasksTestDetailListsItsQuestionsAndPointsAndOpensItsAnswers() {
        open();
        tap(list.getChildAt(1));
        ImproveTasksActivity card = next(main, ImproveTasksActivity.class);
        // The card's status label opens the detail of its own test, scored 1.
        tap(card.findViewById(R.id.tv_fragment_learing_tasks_statue));
        ImproveScoresTasksDetailActivity detail = next(card, ImproveScoresTasksDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor("the result", () -> "得分：1".equals(text(root, R.id.tv_activity_improve_detail_score)));
        RecyclerView points = (RecyclerView) detail.findViewById(R.id.rv_activity_improve_detail_row3);
        waitFor("the points", () -> points.getChildCount() == 3);
        assertEquals("同类项", text(points.getChildAt(1), R.id.tv_item_activity_improve_detail_l1));
        assertEquals("0 %", text(points.getChildAt(1), R.id.tv_item_activity_improve_detail_l3));

        RecyclerView choices = (RecyclerView) detail.findViewById(R.id.rv_activity_improve_detail_row2_rv1);
        // Tapping the first question choice opens that test's answer record, whose total is 2.
        tap(choices.getChildAt(0));
        LearningTasksSelfAdaptionHistoryActivity answers = next(detail, LearningTasksSelfAdaptionHistoryActivity.class);
        waitFor("its answers", () -> "/2".equals(text(answers.getWindow().getDecorView(), R.id.tv_situation_recode_total)));
    }
}
