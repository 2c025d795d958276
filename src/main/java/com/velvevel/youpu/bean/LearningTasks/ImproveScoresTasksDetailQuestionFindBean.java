/*
 * Carries the knowledge points a test covered as one list, each entry with the point's name, its
 * number of questions and its correct rate.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;

import java.util.List;

/**
 * 测试涉及的知识点（getPointtestPointinfo / gethomeworkPointinfo 的应答）：知识点名、题数与正确率
 */
public class ImproveScoresTasksDetailQuestionFindBean extends BaseBean {

    private List<PointinfoListBean> pointinfoList;

    public List<PointinfoListBean> getPointinfoList() { return pointinfoList; }

    /**
     * The entry has no setters, so its values stay as parsed.
     */
    public static class PointinfoListBean {
        private String pointName;
        private int questionNum;
        private double rightRate;

        public String getPointName() { return pointName; }
        public int getQuestionNum() { return questionNum; }
        public double getRightRate() { return rightRate; }
    }
}
