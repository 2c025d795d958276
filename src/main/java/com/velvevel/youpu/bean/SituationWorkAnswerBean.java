/*
 * Read-only homework paper: the server time string plus a list of QuestionBean entries, whose
 * AnswerBean options carry only an id and text, with no correctness flag.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 学情作业的试题；nowTime 为服务器当前时间（yyyy-MM-dd HH:mm:ss），用来倒计时
 */
public class SituationWorkAnswerBean extends BaseBean {

    /**
     * Kept as a raw string, so countdown code must parse it with the yyyy-MM-dd HH:mm:ss pattern
     * and deal with a null or malformed value itself.
     */
    private String nowTime;
    private List<QuestionBean> resultlist;

    public String getNowTime() {
        return nowTime;
    }

    public List<QuestionBean> getResultlist() {
        return resultlist;
    }

    public static class QuestionBean {
        private long id;
        /**
         * qtype is an int code for the question type; these beans do not define its values.
         */
        private int qtype;
        private String text;
        private List<AnswerBean> answers;

        public long getId() {
            return id;
        }

        public int getQtype() {
            return qtype;
        }

        public String getText() {
            return text;
        }

        public List<AnswerBean> getAnswers() {
            return answers;
        }
    }

    public static class AnswerBean {
        private long id;
        private String answertext;

        public long getId() {
            return id;
        }

        public String getAnswertext() {
            return answertext;
        }
    }
}
