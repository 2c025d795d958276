package com.velvevel.spaceview.model;

import java.util.Date;

/**
 * 知识星图的一个节点：relation 表的一行（source 为父节点，target 为本节点的 "u"/"p" 编号）。
 */
public class NodeData {

    private int id;
    private String source;
    private String target;
    private int type;
    private float x0, y0, x1, y1;
    private String label = "";
    private int level;
    private float siteadv;
    private int video;
    private int grade;
    private Date date;
    private int star;
    private int startotal;
    private int isbuy;
    private int notbuynumber;
    private double frequency;
    private String difficulty;
    private double averagestar;
    private int areaadv;
    private int questiontotal;
    private int zeroGradeCount, firstGradeCount, secondGradeCount, thirdGradeCount, fourthGradeCount;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public void setX0(float x0) { this.x0 = x0; }
    public void setY0(float y0) { this.y0 = y0; }
    public void setX1(float x1) { this.x1 = x1; }
    public void setY1(float y1) { this.y1 = y1; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public float getSiteadv() { return siteadv; }
    public void setSiteadv(float siteadv) { this.siteadv = siteadv; }
    public int getVideo() { return video; }
    public void setVideo(int video) { this.video = video; }
    public int getGrade() { return grade; }
    public void setGrade(int grade) { this.grade = grade; }
    public Date getDate() { return date; }
    public void setDate(long date) { this.date = new Date(date); }
    public int getStar() { return star; }
    public void setStar(int star) { this.star = star; }
    public int getStartotal() { return startotal; }
    public void setStartotal(int startotal) { this.startotal = startotal; }
    public int getIsbuy() { return isbuy; }
    public void setIsbuy(int isbuy) { this.isbuy = isbuy; }
    public int getNotbuynumber() { return notbuynumber; }
    public void setNotbuynumber(int notbuynumber) { this.notbuynumber = notbuynumber; }
    public double getFrequency() { return frequency; }
    public void setFrequency(double frequency) { this.frequency = frequency; }
    public String getDifficulty() { return difficulty; }
    public void setDifficulty(String difficulty) { this.difficulty = difficulty; }
    public double getAveragestar() { return averagestar; }
    public void setAveragestar(double averagestar) { this.averagestar = averagestar; }
    public int getAreaadv() { return areaadv; }
    public void setAreaadv(int areaadv) { this.areaadv = areaadv; }
    public int getQuestiontotal() { return questiontotal; }
    public void setQuestiontotal(int questiontotal) { this.questiontotal = questiontotal; }
    public int getZeroGradeCount() { return zeroGradeCount; }
    public void setZeroGradeCount(int n) { zeroGradeCount = n; }
    public int getFirstGradeCount() { return firstGradeCount; }
    public void setFirstGradeCount(int n) { firstGradeCount = n; }
    public int getSecondGradeCount() { return secondGradeCount; }
    public void setSecondGradeCount(int n) { secondGradeCount = n; }
    public int getThirdGradeCount() { return thirdGradeCount; }
    public void setThirdGradeCount(int n) { thirdGradeCount = n; }
    public int getFourthGradeCount() { return fourthGradeCount; }
    public void setFourthGradeCount(int n) { fourthGradeCount = n; }

    // 同一字段在星图代码中的其他名字
    public float getX() { return x1; }
    public float getY() { return y1; }
    public String getCode() { return target; }
    public String getKey() { return target; }
    public void setKey(String key) { target = key; }
    public String getParentId() { return source; }
    public String getName() { return label; }
    public int getStatus() { return grade; }
    public void setStatus(int status) { grade = status; }
    public int getFinishedCount() { return star; }
    public int getTotalCount() { return startotal; }
    public int getStarTotal() { return startotal; }
    public void setStarTotal(int n) { startotal = n; }
    public int getIsBuy() { return isbuy; }
    public void setIsBuy(int n) { isbuy = n; }
    public int getNotBuyNumber() { return notbuynumber; }
    public void setNotBuyNumber(int n) { notbuynumber = n; }
    public double getAverageStar() { return averagestar; }
    public void setAverageStar(double d) { averagestar = d; }
    public float getSiteAdv() { return siteadv; }
    public void setSiteAdv(float f) { siteadv = f; }
    public int getAreaAdv() { return areaadv; }
    public void setAreaAdv(int n) { areaadv = n; }
}
