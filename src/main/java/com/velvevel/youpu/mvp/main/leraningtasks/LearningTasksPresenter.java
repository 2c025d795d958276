package com.velvevel.youpu.mvp.main.leraningtasks;

import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.util.Logger;

/**
 * 学情任务presenter
 */

public class LearningTasksPresenter implements LearningTasksContract.LearningTasksPresenter {

    //远程数据源
    private LearningTasksContract.LearningTasksModel remoteSource;
    //操作视图
    private LearningTasksContract.LearningTasksView view;

    public LearningTasksPresenter(LearningTasksContract.LearningTasksView view) {
        this.view = view;
        remoteSource = new LearningTasksRemoteSource();
    }

    @Override
    public void showLoading() {
        view.loadingShow();
    }

    public void loadTasks(int subject) {
        // Loading is shown before the request. A server failure or a network error dismisses it
        // here; on success the view dismisses it when it shows the tasks.
        view.loadingShow();
        remoteSource.loadTasks(subject, new HttpCallbacks.ResultCallback<LearningTasksAllBean>() {
            @Override
            public void onSuccess(LearningTasksAllBean bean) {
                // Success only hands the bean to the view, which dismisses the loading.
                view.showTasks(bean);
            }

            @Override
            public void onFailure(String error_msg) {
                Logger.d("获取任务列表 ： " + error_msg);
                view.loadingDismiss();
            }

            @Override
            public void onError() {
                view.loadingDismiss();
            }
        });
    }
}
