/*
 * A read-only option in an answer record; isrightanswer is an int flag, so callers compare it with
 * 1 rather than testing a boolean.
 */
package com.velvevel.youpu.bean;

/**
 * 答题记录中试题的一个选项：isrightanswer 为 1 表示正确答案
 */
public class AnswerItems {

    private int id;
    private String answer;
    private int isrightanswer;

    public int getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public int getIsrightanswer() {
        return isrightanswer;
    }
}
