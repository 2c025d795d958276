/*
 * Read-only feedback for a special training. Its list of AnswerDetailBean entries can be sorted by
 * sequence through Comparable.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 专项训练的反馈：学生、用时（秒）、训练名、评价（优/良/中）与每题对错（isRight "0" 错，"1" 对，其余半对），按题号排序
 */
public class TestBookSpecialFeedBackBean extends BaseBean {

    private String name;
    /**
     * A long count of seconds, so 125 shows as 2 min 5 s.
     */
    private long overheadTime;
    private String specialPracticeName;
    /**
     * status is a string, so compare it with equals.
     */
    private String status;
    private List<AnswerDetailBean> answerDetail;

    public String getName() {
        return name;
    }

    public long getOverheadTime() {
        return overheadTime;
    }

    public String getSpecialPracticeName() {
        return specialPracticeName;
    }

    public String getStatus() {
        return status;
    }

    public List<AnswerDetailBean> getAnswerDetail() {
        return answerDetail;
    }

    public static class AnswerDetailBean implements Comparable<AnswerDetailBean> {
        private int sequence;
        private String isRight;

        public int getSequence() {
            return sequence;
        }

        public String getIsRight() {
            return isRight;
        }

        /**
         * Orders ascending by subtraction: 3 against 7 gives -4, so Collections.sort places 3
         * first. Equal sequences give 0 and keep their relative order, because that sort is
         * stable.
         */
        @Override
        public int compareTo(AnswerDetailBean another) {
            return sequence - another.sequence;
        }
    }
}
