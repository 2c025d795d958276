/*
 * Read-only unit-test paper from the test book: a list of UnittestQuestion entries, each tied to a
 * unittestId and carrying AnswersBean options with only an id and text.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 考点图书单元测试的试题（不含答案）
 */
public class TestBookUnitAnswerBean extends BaseBean {

    /**
     * Uses the same key that TestBookSpecialAnswerBean accepts as its alternate name, but its
     * elements are UnittestQuestion, which carry unittestId instead of the special-practice ids.
     */
    private List<UnittestQuestion> unittestQuestionList;

    public List<UnittestQuestion> getUnittestQuestionList() {
        return unittestQuestionList;
    }

    public static class UnittestQuestion {
        private long questionId;
        private int qtype;
        private String text;
        private String explain;
        private long unittestId;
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

        public long getUnittestId() {
            return unittestId;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }
    }

    /**
     * Same fields as TestBookSpecialAnswerBean.AnswersBean but a separate type, so the two cannot
     * be passed in place of each other.
     */
    public static class AnswersBean {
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
