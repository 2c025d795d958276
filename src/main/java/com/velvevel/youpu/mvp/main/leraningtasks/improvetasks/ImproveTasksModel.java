/*
 * Fetches the score-improvement report by posting the homework and task ids to the report
 * endpoint, passing the given callback along for the ImproveScoresReporeBean.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.improvetasks;

import com.velvevel.youpu.bean.LearningTasks.ImproveScoresReporeBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;

/**
 * 提分任务的报告
 */
public class ImproveTasksModel implements ImproveTasksContract.Model {

    @Override
    public void loadImproveReport(long homeworkId, long taskId, HttpCallbacks.ResultCallback<ImproveScoresReporeBean> callback) {
        // Each long id becomes decimal text through concatenation, e.g. 1024 is sent as "1024".
        RetrofitBuilder.build()
                .addParam("homework", homeworkId + "")
                .addParam("taskid", taskId + "")
                .post("/detector/api/view/v4/getRaisetaskReport", callback);
    }
}
