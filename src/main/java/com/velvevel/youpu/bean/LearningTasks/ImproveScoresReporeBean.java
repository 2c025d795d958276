/*
 * A report response for a task. reportId starts at -1, and Gson builds the bean through its
 * no-argument constructor, so a reply without reportId keeps -1. type and reportType are int codes
 * that read 0 when absent.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;

/**
 * 提分任务的报告：reportId 为 -1 表示还没有报告。
 */
public class ImproveScoresReporeBean extends BaseBean {

    private long reportId = -1;
    private int type;
    private int reportType;

    public long getReportId() {
        return reportId;
    }

    public int getType() {
        return type;
    }

    public int getReportType() {
        return reportType;
    }
}
