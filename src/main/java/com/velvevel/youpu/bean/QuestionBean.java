/*
 * Holds one test question: its id, type code, text, answer options, time limit and explanation,
 * with no setters.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 一道试题：qtype 1 单选，2 多选，3 填空，4 解答；spenttime 为答题限时（秒）
 */
public class QuestionBean {

    private int id;
    private int qtype;
    private String text;
    private List<AnswerBean> answers;
    /**
     * Stored in seconds, so 90 means one and a half minutes and needs converting before it is
     * shown in minutes.
     */
    private int spenttime;
    private String explain;

    public int getId() {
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

    public int getSpenttime() {
        return spenttime;
    }

    public String getExplain() {
        return explain;
    }
}
