/*
 * Holds the new state of one knowledge point after a test, keyed by its node code, with its grade
 * and the point's statistics.
 */
package com.velvevel.youpu.bean;

/**
 * 一次测试后知识点的新状态：point 为节点编码（如 "p101"），grade 为掌握程度
 */
public class PointStateBean {

    private String point;
    /**
     * grade is a String here but an int in PointBean, so copying it needs parsing, for example "3"
     * to 3, and Integer.parseInt throws on non-numeric text.
     */
    private String grade;
    private int siteadv;
    private int areaadv;
    private double averagestar;
    private String difficulty;
    private double frequency;
    private int isbuy;
    private int questiontotal;
    private int video;

    public String getPoint() {
        return point;
    }

    public String getGrade() {
        return grade;
    }

    public int getSiteadv() {
        return siteadv;
    }

    public int getAreaadv() {
        return areaadv;
    }

    public double getAveragestar() {
        return averagestar;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public double getFrequency() {
        return frequency;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public int getQuestiontotal() {
        return questiontotal;
    }

    public int getVideo() {
        return video;
    }
}
