/*
 * Declares the learning-task screen's three roles: a model that loads the tasks of one subject id
 * and reports them through a result callback, a view that is handed the whole loaded bean and
 * shows or hides a loading animation, and an empty presenter type built on the base presenter.
 */
package com.velvevel.youpu.mvp.main.leraningtasks;

import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.mvp.BasePresenter;
import com.velvevel.youpu.mvp.LoadingView;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoContract;

/**
 * MVP
 *
 * @类名 LearningTasksContract
 */
public class LearningTasksContract {

    public interface LearningTasksView extends LoadingView<StudentInfoContract.StudentInfoPresenter> {
        /**
         * 显示任务
         */
        void showTasks(LearningTasksAllBean allBean);

        /**
         * dismiss loading animation
         */
        @Override
        void loadingDismiss();

        /**
         * show loading animation
         */
        @Override
        void loadingShow();

    }

    public interface LearningTasksPresenter extends BasePresenter {

    }

    public interface LearningTasksModel {
        /**
         * 加载任务
         */
        void loadTasks(int subjectId, HttpCallbacks.ResultCallback<LearningTasksAllBean> callback);
    }

}
