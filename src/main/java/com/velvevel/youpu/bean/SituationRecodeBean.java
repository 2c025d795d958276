/*
 * Read-only response for a graded homework analysis, nested two levels deep. Each ResultList in
 * resultlist is one question, and its answers list holds AnswersBean options, each with its own
 * correctness flag.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 学情作业试题解析：每题的题干、选项（rightanswer 为 1 的是正确选项）、学生作答、分析点评解答与得分
 */
public class SituationRecodeBean extends BaseBean {

    /**
     * Starts as null and has no setter, so it stays null unless the response fills it; check it
     * before iterating.
     */
    private List<ResultList> resultlist;

    public List<ResultList> getResultlist() {
        return resultlist;
    }

    public static class ResultList {
        private long id;
        private int qtype;
        private String text;
        private List<AnswersBean> answers;
        private String answer;
        private String analysis;
        private String comments;
        private String explain;
        /**
         * subjectiveitemscores and score are kept as strings, so any arithmetic on them needs
         * parsing by the caller first.
         */
        private String subjectiveitemscores;
        private String score;

        public long getId() {
            return id;
        }

        public int getQtype() {
            return qtype;
        }

        public String getText() {
            return text;
        }

        public List<AnswersBean> getAnswers() {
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

        public String getSubjectiveitemscores() {
            return subjectiveitemscores;
        }

        public String getScore() {
            return score;
        }
    }

    public static class AnswersBean {
        /**
         * This id is a boxed Long and may be null, unlike ResultList.id, which is a primitive long
         * and defaults to 0.
         */
        private Long id;
        private String answertext;
        /**
         * As a primitive, an option whose flag was never set reads as 0, which means the option is
         * not marked correct.
         */
        private int rightanswer;

        public Long getId() {
            return id;
        }

        public String getAnswertext() {
            return answertext;
        }

        public int getRightanswer() {
            return rightanswer;
        }
    }
}
