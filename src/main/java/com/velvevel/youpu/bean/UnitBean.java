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
    private int errtotal;
    private int chapter;
    private String nianji;
    private int volume;
    private String difficulty;
    private double averagestar;
    private int areaadv;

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

    public int getErrtotal() {
        return errtotal;
    }

    /** 第几章 */
    public int getChapter() {
        return chapter;
    }

    /** 年级：初中为年级数字，其余学段为年级名 */
    public String getNianji() {
        return nianji;
    }

    /** 册：1 上册，2 下册 */
    public int getVolume() {
        return volume;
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
