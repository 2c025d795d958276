package com.velvevel.youpu.bean;

/**
 * 答题后服务器返回的一个知识点的新状态。
 */
public class PointStateBean {

    private String point;
    private String grade;
    private int siteadv;
    private int isbuy;
    private int video;
    private int areaadv;
    private int questiontotal;
    private double averagestar;
    private double frequency;
    private String difficulty;

    public String getPoint() { return point; }
    public String getGrade() { return grade; }
    public int getSiteadv() { return siteadv; }
    public int getIsbuy() { return isbuy; }
    public int getVideo() { return video; }
    public int getAreaadv() { return areaadv; }
    public int getQuestiontotal() { return questiontotal; }
    public double getAveragestar() { return averagestar; }
    public double getFrequency() { return frequency; }
    public String getDifficulty() { return difficulty; }
}
