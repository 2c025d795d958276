package com.velvevel.youpu.bean;

/**
 * 单元
 */
public class UnitBean {

    private int id;
    private String name;
    private int grade;
    private int video;
    private double frequency;
    private int siteadv;
    private int isbuy;
    private int notbuynumber;
    private int price;
    private int star;
    private int startotal;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGrade() {
        return grade;
    }

    public int getVideo() {
        return video;
    }

    public double getFrequency() {
        return frequency;
    }

    public int getSiteadv() {
        return siteadv;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getNotbuynumber() {
        return notbuynumber;
    }

    public int getPrice() {
        return price;
    }

    public int getStar() {
        return star;
    }

    public int getStartotal() {
        return startotal;
    }

    // 知识星图刷新时读取的统计
    private int errtotal;
    private String difficulty;
    private double averagestar;
    private int areaadv;

    public int getErrtotal() {
        return errtotal;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public double getAveragestar() {
        return averagestar;
    }

    public int getAreaadv() {
        return areaadv;
    }
}
