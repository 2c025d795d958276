/*
 * Declares the three roles of the score-improvement task screen. The presenter hands a doing-list
 * entry to the view through setData. It asks the model for a report by homework and task id, and
 * the result ends up in setReportData.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.improvetasks;

import com.velvevel.youpu.bean.LearningTasks.ImproveScoresReporeBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.mvp.LoadingView;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoContract;

/**
 * 提分任务 MVP
 */
public class ImproveTasksContract {

    public interface ImproveTasksView extends LoadingView<StudentInfoContract.StudentInfoPresenter> {

        void setData(LearningTasksAllBean.DoingListBean bean);

        void setReportData(ImproveScoresReporeBean bean);
    }

    public interface ImproveTasksPresenter {

        void showDoingList(LearningTasksAllBean.DoingListBean bean);

        void loadReport(long homeworkId, long taskId);

        void release();
    }

    public interface Model {

        /**
         * The report arrives through the callback rather than as a return value, so
         * implementations may answer after this method has returned.
         */
        void loadImproveReport(long homeworkId, long taskId, HttpCallbacks.ResultCallback<ImproveScoresReporeBean> callback);
    }
}
