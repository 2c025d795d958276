/*
 * Describes a unit with its progress, pricing and textbook position. Many fields also have
 * setters, so a unit can be assembled by hand. chapter, nianji, volume, price, notbuynumber,
 * startotal and errtotal have no setter and keep their defaults of 0 or null in a unit built that
 * way.
 */
package com.velvevel.youpu.bean;

/**
 * 单元
 */
public class UnitBean {

    private int id;
    private String name;
    private int grade;
    private int video;
    /**
     * frequency and averagestar are the only fractional values in this bean.
     */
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
    /**
     * difficulty is a string, not a number, so it cannot be compared numerically without parsing.
     */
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

    /**
     * Lets callers change the bought flag on an existing unit without building a new one.
     */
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

    // 知识星图（SpaceActivity）用节点数据拼出单元
    private int level;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    /**
     * level is only set through setLevel; nothing else in this class reads or derives it.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setAveragestar(double averagestar) {
        this.averagestar = averagestar;
    }

    public void setSiteadv(int siteadv) {
        this.siteadv = siteadv;
    }

    public void setAreaadv(int areaadv) {
        this.areaadv = areaadv;
    }
}
