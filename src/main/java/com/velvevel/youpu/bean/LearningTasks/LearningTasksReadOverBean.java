/*
 * Holds, as one list, the subjective questions a student grades personally, each with its number,
 * type, text, analysis, comments, explanation and the student's answer.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;

import java.util.List;

/**
 * getSubjectiveQuestion 的应答：待学生自己批阅的主观题及其作答。
 */
public class LearningTasksReadOverBean extends BaseBean {

    private List<ResultlistBean> resultlist;

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public static class ResultlistBean {
        /**
         * The entry has no setters, so a grade the student gives is not stored in this object.
         */
        private long id;
        private int num;
        private int qtype;
        private String text;
        private String analysis;
        private String comments;
        private String explain;
        private String answer;

        public long getId() { return id; }
        public int getNum() { return num; }
        public int getQtype() { return qtype; }
        public String getText() { return text; }
        public String getAnalysis() { return analysis; }
        public String getComments() { return comments; }
        public String getExplain() { return explain; }
        public String getAnswer() { return answer; }
    }
}
