/*
 * A read-only answer option; correctness is an int flag rather than a boolean, so callers compare
 * it with 1.
 */
package com.velvevel.youpu.bean;

/**
 * 试题的一个选项：rightanswer 为 1 表示正确答案
 */
public class AnswerBean {

    private int id;
    private String answertext;
    private int rightanswer;

    public int getId() {
        return id;
    }

    public String getAnswertext() {
        return answertext;
    }

    public int getRightanswer() {
        return rightanswer;
    }
}
