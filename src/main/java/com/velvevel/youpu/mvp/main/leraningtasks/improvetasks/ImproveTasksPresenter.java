/*
 * Presenter for the improvement-tasks screen. It passes an in-progress list straight to the view
 * and fetches an improvement report for a time range from an ImproveTasksModel that it creates
 * itself. The loading indicator is shown before the request and dismissed on success, failure and
 * error alike. Only success hands data to the view.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.improvetasks;

import com.velvevel.youpu.bean.LearningTasks.ImproveScoresReporeBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.engine.HttpCallbacks;

public class ImproveTasksPresenter implements ImproveTasksContract.ImproveTasksPresenter{
    private ImproveTasksContract.ImproveTasksView view;
    private ImproveTasksContract.Model model;

    public ImproveTasksPresenter(ImproveTasksContract.ImproveTasksView mView) {
        view = mView;
        model = new ImproveTasksModel();
    }

    @Override
    public void showDoingList(LearningTasksAllBean.DoingListBean listBeen) {
        view.setData(listBeen);
    }

    /**
     * 加载提分报告的数据
     */
    @Override
    public void loadReport(long startTime,long endTime) {
        view.loadingShow();
        // startTime and endTime go to the model unchanged. On failure or error setReportData is
        // not called, so the view keeps whatever report it already showed.
        model.loadImproveReport(startTime,endTime,new HttpCallbacks.ResultCallback<ImproveScoresReporeBean>() {
            @Override
            public void onSuccess(ImproveScoresReporeBean result) {
                view.setReportData(result);
                view.loadingDismiss();
            }

            @Override
            public void onFailure(String e) {
                view.loadingDismiss();
            }

            @Override
            public void onError() {
                view.loadingDismiss();
            }
        });
    }

    @Override
    public void release() {

    }

}
