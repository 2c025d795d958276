/*
 * Wraps the reply that lists finished tasks. It reuses the current-task element type, so a
 * finished task has the same fields and is parcelled the same JSON way.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;

import java.util.List;

/**
 * getHistorytaskByExample 的应答：已结束的任务。
 */
public class LearningTasksBean extends BaseBean {

    private List<LearningTasksAllBean.DoingListBean> finishedList;

    public List<LearningTasksAllBean.DoingListBean> getFinishedList() {
        return finishedList;
    }
}
