/*
 * Runs the task-list and task-history presenters against the server, with Screen as their view.
 * Each presenter pushes its results into Screen's fields, and each test polls those fields with
 * waitFor because the results come in after the call returns. A login runs before every test so
 * that requests carry a session, and one test then replaces the session id to check the refused
 * path.
 */
package com.velvevel.youpu.mvp.main.leraningtasks;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean.DoingListBean;
import com.velvevel.youpu.bean.LearningTasksHistoryBean;
import com.velvevel.youpu.mvp.main.leraningtasks.history.LearningTasksHistoryContract;
import com.velvevel.youpu.mvp.main.leraningtasks.history.LearningTasksHistoryPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The task list and the task history as their screens load them from the server. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksPresenterTest {

    /** What a screen would show: the tasks, the months, and whether the loading is up. */
    static class Screen implements LearningTasksContract.LearningTasksView, LearningTasksHistoryContract.HistoryView {
        boolean loading;
        List<DoingListBean> tasks;
        List<DoingListBean> filtered;
        LearningTasksHistoryBean months;

        /**
         * Clears loading as well, so a finished list load leaves the screen not loading even if
         * loadingDismiss is never called.
         */
        public void showTasks(LearningTasksAllBean allBean) { tasks = allBean.getDoingList(); loading = false; }
        public void loadingShow() { loading = true; }
        public void loadingDismiss() { loading = false; }
        public void showToast(String msg) { }
        public void setMonthData(LearningTasksHistoryBean bean) { months = bean; }
        public void setTasksData(List<DoingListBean> list) { tasks = list; }
        public void setFilterData(List<DoingListBean> list) { filtered = list; }
    }

    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * Screen.
     */
    private final Screen screen = new Screen();

    @Before
    public void login() {
        AppTestSupport.login();
    }

    private static List<String> names(List<DoingListBean> tasks) {
        List<String> names = new ArrayList<>();
        for (DoingListBean task : tasks) {
            names.add(task.getName());
        }
        return names;
    }

    @Test
    public void currentTasksOfAllSubjectsOrOfTheChosenOne() {
        LearningTasksPresenter presenter = new LearningTasksPresenter(screen);
        presenter.loadTasks(0);
        waitFor("the tasks", () -> screen.tasks != null);
        assertEquals(4, screen.tasks.size());
        assertEquals(0.12, screen.tasks.get(1).getRaiseTask().getValidityRate(), 1e-9);

        // Set back to null first, so the wait below holds until the second reply arrives instead
        // of passing on the list left by the first.
        screen.tasks = null;
        presenter.loadTasks(2);
        waitFor("the physics tasks", () -> screen.tasks != null);
        assertEquals(names(screen.tasks).toString(), "[机械运动 周测]");
    }

    @Test
    public void aRefusedRequestTakesTheLoadingDown() {
        // Overwrites the session that login set, so the server refuses the request. The test then
        // expects the loading to be taken down and no tasks shown.
        AppGlobals.sessionId = "expired";
        new LearningTasksPresenter(screen).loadTasks(0);
        waitFor("the loading to go", () -> !screen.loading);
        assertNull(screen.tasks);
    }

    @Test
    public void historyOpensOnTheLatestMonthAndFiltersByMonth() {
        LearningTasksHistoryPresenter presenter = new LearningTasksHistoryPresenter(screen);
        presenter.start();
        // Also waits on loading, because setTasksData does not touch it and the presenter has to
        // dismiss it itself.
        waitFor("the last month's tasks", () -> screen.tasks != null && !screen.loading);
        assertEquals("[2026-10, 2026-11]", screen.months.getMonthArray().toString());
        assertEquals("[声现象 平时作业, 几何图形初步 周测]", names(screen.tasks).toString());

        // This call's result is expected in filtered, through setFilterData, not in tasks.
        presenter.loadTasks("1", "2026-10", true);
        waitFor("the October math tasks", () -> screen.filtered != null);
        assertEquals("[一元一次方程 月测]", names(screen.filtered).toString());
        assertFalse(screen.loading);
    }
}
