/*
 * Connects the history view to HistoryRemoteModel. start() asks for the month list of subject 0; a
 * non-empty reply fills the month selector and then loads tasks for the last month in that list.
 * loadTasks sends the finished-task list either to the main list or to the filter view, depending
 * on its flag. Each request shows the loading indicator first and dismisses it in every callback.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import com.velvevel.youpu.bean.LearningTasks.LearningTasksBean;
import com.velvevel.youpu.bean.LearningTasksHistoryBean;
import com.velvevel.youpu.engine.HttpCallbacks;

public class LearningTasksHistoryPresenter implements LearningTasksHistoryContract.HistoryPresenter {

    private final LearningTasksHistoryContract.HistoryView view;
    private final LearningTasksHistoryContract.HistoryModel model;

    public LearningTasksHistoryPresenter(LearningTasksHistoryContract.HistoryView view) {
        this.view = view;
        model = new HistoryRemoteModel();
    }

    @Override
    public void start() {
        loadMonths(0);
    }

    @Override
    public void loadTasks(String subject, String month, final boolean filter) {
        view.loadingShow();
        model.loadTasksByExample(subject, month, new HttpCallbacks.ResultCallback<LearningTasksBean>() {
            @Override
            public void onSuccess(LearningTasksBean result) {
                // The filter flag only chooses which view method receives the finished list; both
                // paths dismiss the indicator.
                if (filter) {
                    view.setFilterData(result.getFinishedList());
                    view.loadingDismiss();
                } else {
                    view.setTasksData(result.getFinishedList());
                    view.loadingDismiss();
                }
            }

            @Override
            public void onFailure(String error) {
                view.loadingDismiss();
                view.showToast(error);
            }

            @Override
            public void onError() {
                // Unlike onFailure, an error dismisses the indicator without showing a message.
                view.loadingDismiss();
            }
        });
    }

    public void loadMonths(final int subject) {
        view.loadingShow();
        model.loadMonths(subject, new HttpCallbacks.ResultCallback<LearningTasksHistoryBean>() {
            @Override
            public void onSuccess(LearningTasksHistoryBean result) {
                if (result != null && result.getMonthArray() != null && result.getMonthArray().size() > 0) {
                    view.setMonthData(result);
                    // Loads the last entry of monthArray. If three months are returned, the third
                    // one is loaded, for the same subject as the month request.
                    loadTasks("" + subject, result.getMonthArray().get(result.getMonthArray().size() - 1), false);
                } else {
                    // A null reply or an empty month list clears the task list instead of loading
                    // anything.
                    view.setTasksData(null);
                }
                view.loadingDismiss();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
                view.loadingDismiss();
            }

            @Override
            public void onError() {
                view.loadingDismiss();
            }
        });
    }

}
