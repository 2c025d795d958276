/*
 * Holds the knowledge points a test covered, each with a name, frequency, difficulty level,
 * question count and correct rate.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;

import java.util.List;

/**
 * gettestinfo 的应答：测试涉及的知识点。
 */
public class LearningTasksTestDetaiBean extends BaseBean {

    private List<PointListBean> pointList;

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public static class PointListBean {
        private String point;
        private double frequency;
        /**
         * This is an int level, while PointBean keeps difficulty as a String, so copying the value
         * across needs a conversion.
         */
        private int difficult;
        private int questionNum;
        private double rightRate;

        public String getPoint() { return point; }
        public double getFrequency() { return frequency; }
        public int getDifficult() { return difficult; }
        public int getQuestionNum() { return questionNum; }
        public double getRightRate() { return rightRate; }
    }
}
