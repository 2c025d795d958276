/*
 * Read-only special-training paper: a list of QuestionsBean whose AnswersBean options carry only
 * an id and text. The list is filled from either of two JSON keys.
 */
package com.velvevel.youpu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 专项训练的试题（不含答案）
 */
public class TestBookSpecialAnswerBean extends BaseBean {

    /** 扫码进入时（scanCodeSkip）试题在 unittestQuestion 下，答题页改名为 unittestQuestionList 后解析 */
    @SerializedName(value = "questions", alternate = "unittestQuestionList")
    private List<QuestionsBean> questions;

    /**
     * Through SerializedName, Gson maps both the "questions" key and the "unittestQuestionList"
     * key onto this list; if a response held both, the value processed last would win.
     */
    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private long questionId;
        private int qtype;
        private String text;
        private String explain;
        /**
         * specialPracticeQuestionId and specialPracticeId are longs and default to 0 when their
         * keys are missing.
         */
        private long specialPracticeQuestionId;
        private long specialPracticeId;
        private List<AnswersBean> answers;

        public long getQuestionId() {
            return questionId;
        }

        public int getQtype() {
            return qtype;
        }

        public String getText() {
            return text;
        }

        public String getExplain() {
            return explain;
        }

        public long getSpecialPracticeQuestionId() {
            return specialPracticeQuestionId;
        }

        public long getSpecialPracticeId() {
            return specialPracticeId;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }
    }

    public static class AnswersBean {
        /**
         * These options have no correctness flag, unlike StrongPracticeBean.AnswersBean.
         */
        private long answerId;
        private String answer;

        public long getAnswerId() {
            return answerId;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
