/*
 * Declares the history screen's three roles. The model's loaders report through
 * HttpCallbacks.ResultCallback. The presenter is started with start() and asked for tasks by
 * subject and month. The view has setters for month data, one month's tasks and filtered tasks.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.bean.LearningTasksHistoryBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.mvp.LoadingView;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoContract;

import java.util.List;

/**
 * 历史任务 MVP
 */
public class LearningTasksHistoryContract {

    public interface HistoryView extends LoadingView<StudentInfoContract.StudentInfoPresenter> {

        /** 有历史任务的月份与测试类型 */
        void setMonthData(LearningTasksHistoryBean bean);

        /** 某月的任务 */
        void setTasksData(List<LearningTasksAllBean.DoingListBean> list);

        /** 按筛选条件重新加载的任务 */
        void setFilterData(List<LearningTasksAllBean.DoingListBean> list);
    }

    public interface HistoryPresenter {

        void start();

        void loadTasks(String subject, String month, boolean filter);
    }

    public interface HistoryModel {

        void loadTasksByExample(String subject, String month, HttpCallbacks.ResultCallback callback);

        /**
         * loadMonths takes the subject as an int, while loadTasksByExample takes it as a String.
         */
        void loadMonths(int subject, HttpCallbacks.ResultCallback callback);
    }
}
