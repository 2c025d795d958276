/*
 * Fetches every task status for one subject by posting the subject, as decimal text, to the task
 * endpoint, and passes the outcome straight to the caller's callback.
 */
package com.velvevel.youpu.mvp.main.leraningtasks;

import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;

/**
 * 学情任务远程数据源
 */

public class LearningTasksRemoteSource implements LearningTasksContract.LearningTasksModel {
    @Override
    public void loadTasks(int subject, HttpCallbacks.ResultCallback<LearningTasksAllBean> callback) {
        RetrofitBuilder.build()
                .param("subject", subject + "")
                .post("/detector/api/view/v4/getAllStatusTasks", callback);
    }
}
