/*
 * A mutable bean for one node, read as a relation from source to target. target is the node's own
 * code, also returned by getCode, and source is its parent's code, also returned by getParentId.
 * Several fields have two or three accessor names (isbuy through getIsbuy and getIsBuy; startotal
 * through getStartotal, getStarTotal and getTotalCount). Each of these names reads or writes the
 * same field, so a value set through one is seen through the others. The date is stored as whole
 * seconds and turned into a Date on each read.
 */
package com.velvevel.spaceview.model;

import java.util.Date;

/**
 * 知识图谱的一个节点（单元 "u…" 或知识点 "p…"）：位置、层级与学习状态。
 * 一些属性有两种写法（getIsBuy/getIsbuy 等），指同一字段。
 */
public class NodeData {

    private int id;
    /**
     * The parent node's code, returned by getParentId.
     */
    private String source;
    /**
     * The node's own code. SpaceView checks it for a leading "p" when counting knowledge points.
     */
    private String target;
    private int type;
    /**
     * x0 and y0 are the position returned by getX and getY; x1 and y1 have only their plain
     * accessors.
     */
    private float x0;
    private float y0;
    private float x1;
    private float y1;
    private String label;
    private int level;
    private float siteadv;
    private int video;
    /**
     * SpaceView.load copies grade into status, so the status a node is drawn with starts from this
     * value.
     */
    private int grade;
    /**
     * star and startotal are also read as finished and total counts through getFinishedCount and
     * getTotalCount.
     */
    private int star;
    private int startotal;
    private int isbuy;
    private int notbuynumber;
    private double frequency;
    private String difficulty;
    private double averagestar;
    private int areaadv;
    /**
     * In SpaceView.load a status above 0 counts as unlocked, and a status of 4 also counts as
     * locked.
     */
    private int status;
    private int zeroGradeCount;
    private int firstGradeCount;
    private int secondGradeCount;
    private int thirdGradeCount;
    private int fourthGradeCount;
    private int questiontotal;
    private String key;
    /**
     * Whole seconds held as an int; 0 means never updated, and getDate then returns null.
     */
    private int date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getX0() {
        return x0;
    }

    public void setX0(float x0) {
        this.x0 = x0;
    }

    public float getY0() {
        return y0;
    }

    public void setY0(float y0) {
        this.y0 = y0;
    }

    public float getX1() {
        return x1;
    }

    public void setX1(float x1) {
        this.x1 = x1;
    }

    public float getY1() {
        return y1;
    }

    public void setY1(float y1) {
        this.y1 = y1;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getSiteadv() {
        return siteadv;
    }

    public void setSiteadv(float siteadv) {
        this.siteadv = siteadv;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStartotal() {
        return startotal;
    }

    public void setStartotal(int startotal) {
        this.startotal = startotal;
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

    public void setNotbuynumber(int notbuynumber) {
        this.notbuynumber = notbuynumber;
    }

    public double getFrequency() {
        return frequency;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public double getAveragestar() {
        return averagestar;
    }

    public void setAveragestar(double averagestar) {
        this.averagestar = averagestar;
    }

    public int getAreaadv() {
        return areaadv;
    }

    public void setAreaadv(int areaadv) {
        this.areaadv = areaadv;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getZeroGradeCount() {
        return zeroGradeCount;
    }

    public void setZeroGradeCount(int zeroGradeCount) {
        this.zeroGradeCount = zeroGradeCount;
    }

    public int getFirstGradeCount() {
        return firstGradeCount;
    }

    public void setFirstGradeCount(int firstGradeCount) {
        this.firstGradeCount = firstGradeCount;
    }

    public int getSecondGradeCount() {
        return secondGradeCount;
    }

    public void setSecondGradeCount(int secondGradeCount) {
        this.secondGradeCount = secondGradeCount;
    }

    public int getThirdGradeCount() {
        return thirdGradeCount;
    }

    public void setThirdGradeCount(int thirdGradeCount) {
        this.thirdGradeCount = thirdGradeCount;
    }

    public int getFourthGradeCount() {
        return fourthGradeCount;
    }

    public void setFourthGradeCount(int fourthGradeCount) {
        this.fourthGradeCount = fourthGradeCount;
    }

    public int getQuestiontotal() {
        return questiontotal;
    }

    public void setQuestiontotal(int questiontotal) {
        this.questiontotal = questiontotal;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Uses the same field as getIsbuy and setIsbuy; the two spellings can be mixed freely.
     */
    public int getIsBuy() {
        return isbuy;
    }

    public void setIsBuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getNotBuyNumber() {
        return notbuynumber;
    }

    public void setNotBuyNumber(int notbuynumber) {
        this.notbuynumber = notbuynumber;
    }

    public double getAverageStar() {
        return averagestar;
    }

    public void setAverageStar(double averagestar) {
        this.averagestar = averagestar;
    }

    public float getSiteAdv() {
        return siteadv;
    }

    public void setSiteAdv(float siteadv) {
        this.siteadv = siteadv;
    }

    public int getAreaAdv() {
        return areaadv;
    }

    public void setAreaAdv(int areaadv) {
        this.areaadv = areaadv;
    }

    /**
     * Same field as getStartotal and getTotalCount.
     */
    public int getStarTotal() {
        return startotal;
    }

    public void setStarTotal(int startotal) {
        this.startotal = startotal;
    }

    /** 上次更新的时间（秒），0 为从未更新 */
    public void setDate(int date) {
        this.date = date;
    }

    public Date getDate() {
        // Multiplying by 1000L does the arithmetic in long. In int, any value above 2147483
        // seconds would overflow. For example, 1000 becomes 1000000 ms, and each call returns a
        // new Date.
        return date == 0 ? null : new Date(date * 1000L);
    }

    /** 节点编码，即关系的目标，如 "u12"、"p101" */
    public String getCode() {
        return target;
    }

    public String getName() {
        return label;
    }

    /**
     * Map position comes only from x0 and y0.
     */
    public float getX() {
        return x0;
    }

    public float getY() {
        return y0;
    }

    public int getTotalCount() {
        return startotal;
    }

    public int getFinishedCount() {
        return star;
    }

    /** 父节点的编码，即关系的起点 */
    public String getParentId() {
        return source;
    }
}
