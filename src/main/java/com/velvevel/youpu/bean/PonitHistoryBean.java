/*
 * Holds one entry of a knowledge point's answer history: the total number of entries, for paging
 * through them by index, and the question at the current index with the student's answer, the time
 * taken and the explanation texts.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 知识点答题记录的一条：total 为记录总数，question 为第 index 条作答的试题与作答
 */
public class PonitHistoryBean extends BaseBean {

    /**
     * Public and also returned by getTotal, so it can be read or written directly.
     */
    public int total;
    private Question question;

    public int getTotal() {
        return total;
    }

    public Question getQuestion() {
        return question;
    }

    /**
     * answer 为所选选项 id（逗号分隔）、"-1"（未答）或主观题图片地址；time 为用时（秒）
     */
    public static class Question {
        private int qtype;
        private String text;
        private List<AnswerItems> answers;
        /**
         * Check for "-1" before splitting on commas, because it marks an unanswered question
         * rather than a list of option ids.
         */
        private String answer;
        private String analysis;
        private String comments;
        private String explain;
        private long time;
        private int subjectiveitemscores;

        public int getQtype() {
            return qtype;
        }

        public String getText() {
            return text;
        }

        public List<AnswerItems> getAnswers() {
            return answers;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getComments() {
            return comments;
        }

        public String getExplain() {
            return explain;
        }

        public long getTime() {
            return time;
        }

        public int getSubjectiveitemscores() {
            return subjectiveitemscores;
        }
    }
}
