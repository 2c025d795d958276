/*
 * Holds one assessment answer, read-only after parsing.
 */
package com.velvevel.youpu.bean;

/**
 * 知识点的一次测评作答：right 为是否答对，time 为用时（秒），score 为主观题自评分（-1 为未评）
 */
public class ResultmapBean {

    private int attemptid;
    private boolean right;
    private int time;
    /**
     * Check for -1 before treating score as a number, because -1 means not yet scored rather than
     * zero points.
     */
    private int score;

    public int getAttemptid() {
        return attemptid;
    }

    public boolean isRight() {
        return right;
    }

    public int getTime() {
        return time;
    }

    public int getScore() {
        return score;
    }
}
