/*
 * Holds a paper's questions for answering together with the suggested total time. Each question
 * carries its options, the student's saved answer and the seconds already used.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;

import java.util.List;

/**
 * appgetpaperhomeworkinfo 的应答：试卷的题目（answerTime 为建议答题分钟数；
 * stuAnswers 为已保存的所选选项 id，以逗号分隔，主观题为图片名；usedTime 为已用秒数）。
 */
public class LearningTasksPaperAnswerBean extends BaseBean {

    /**
     * This value is in minutes while usedTime is in seconds, so comparing them needs a factor of
     * 60: 30 minutes is 1800 seconds.
     */
    private int answerTime;
    private List<ResultlistBean> resultlist;

    public int getAnswerTime() {
        return answerTime;
    }

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public static class ResultlistBean {
        private long id;
        private int qtype;
        private String text;
        private int usedTime;
        /**
         * The comma-separated ids refer to AnswersBean.id values, so "12,15" selects the two
         * options with those ids.
         */
        private String stuAnswers;
        private List<AnswersBean> answers;

        public long getId() { return id; }
        public int getQtype() { return qtype; }
        public String getText() { return text; }
        public int getUsedTime() { return usedTime; }
        public String getStuAnswers() { return stuAnswers; }
        public List<AnswersBean> getAnswers() { return answers; }
    }

    public static class AnswersBean {
        private long id;
        private String answertext;

        public long getId() { return id; }
        public String getAnswertext() { return answertext; }
    }
}
