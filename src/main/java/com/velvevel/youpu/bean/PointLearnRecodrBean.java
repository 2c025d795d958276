/*
 * Holds a knowledge point's practice history: its level and importance, the list of assessment
 * answers and a set of point statistics. isbuy is the only field with a setter.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 知识点练习历史：pointlevel 为掌握等级（1-4 对应 0-3 颗星），ponitgrade 为重要度（1-4），
 * resultmap 为各次测评作答
 */
public class PointLearnRecodrBean extends BaseBean {

    private int id;
    private String pointname;
    /**
     * The star count is pointlevel minus one, so a pointlevel of 3 shows as 2 stars and a
     * pointlevel of 1 shows as none.
     */
    private int pointlevel;
    private int ponitgrade;
    /**
     * Each entry is one assessment answer, with whether it was right, the time taken and a
     * self-score.
     */
    private List<ResultmapBean> resultmap;
    /**
     * From isbuy down, each field has a PointBean counterpart with the same name and type, so
     * values copy across without conversion.
     */
    private int isbuy;
    private int price;
    private int areaadv;
    private double averagestar;
    private String difficulty;
    private int discount;
    private double frequency;
    private int grade;
    private int forget;
    private String name;
    private int video;
    private int siteadv;
    private int subject;
    private int subunitid;

    public int getId() {
        return id;
    }

    public String getPointname() {
        return pointname;
    }

    public int getPointlevel() {
        return pointlevel;
    }

    public int getPonitgrade() {
        return ponitgrade;
    }

    public List<ResultmapBean> getResultmap() {
        return resultmap;
    }

    public int getIsbuy() {
        return isbuy;
    }

    /**
     * The only setter, so the purchase flag can be changed on an existing record without fetching
     * it again.
     */
    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getPrice() {
        return price;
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

    public int getDiscount() {
        return discount;
    }

    public double getFrequency() {
        return frequency;
    }

    public int getGrade() {
        return grade;
    }

    public int getForget() {
        return forget;
    }

    public String getName() {
        return name;
    }

    public int getVideo() {
        return video;
    }

    public int getSiteadv() {
        return siteadv;
    }

    public int getSubject() {
        return subject;
    }

    public int getSubunitid() {
        return subunitid;
    }
}
