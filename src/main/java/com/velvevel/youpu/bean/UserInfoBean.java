/*
 * Carries the user's profile, ids and the textbook chosen for each subject, and getCourse maps a
 * subject number to one of the seven CourseBean fields. Only type, account and the course fields
 * other than chmnew and en have setters; every other field is read through its getter alone. The
 * numeric fields are boxed, so any of them may be null, and unboxing a null into an int throws
 * NullPointerException.
 */
package com.velvevel.youpu.bean;

/**
 * 用户信息；math/phy/chm/chmnew/mas1(文科数学)/mas2(理科数学)/en 为各学科选用的教材
 */
public class UserInfoBean {

    private int type;
    private String lastposition;
    private String phase;
    private Integer grade;
    private Integer area;
    private String nickname;
    private String headurl;
    private String youpuid;
    private String mobile;
    private Integer gender;
    private Long provice;
    private Long city;
    private Long county;
    private Long school;
    private CourseBean math;
    private CourseBean phy;
    private CourseBean chm;
    private CourseBean chmnew;
    private CourseBean mas1;
    private CourseBean mas2;
    private CourseBean en;
    private AccountBean account;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLastposition() {
        return lastposition;
    }

    public String getPhase() {
        return phase;
    }

    public Integer getGrade() {
        return grade;
    }

    public Integer getArea() {
        return area;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getYoupuid() {
        return youpuid;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getGender() {
        return gender;
    }

    public Long getProvice() {
        return provice;
    }

    public Long getCity() {
        return city;
    }

    public Long getCounty() {
        return county;
    }

    public Long getSchool() {
        return school;
    }

    public CourseBean getMath() {
        return math;
    }

    public void setMath(CourseBean math) {
        this.math = math;
    }

    public CourseBean getPhy() {
        return phy;
    }

    public void setPhy(CourseBean phy) {
        this.phy = phy;
    }

    public CourseBean getChm() {
        return chm;
    }

    public void setChm(CourseBean chm) {
        this.chm = chm;
    }

    public CourseBean getChmnew() {
        return chmnew;
    }

    public CourseBean getMas1() {
        return mas1;
    }

    public void setMas1(CourseBean mas1) {
        this.mas1 = mas1;
    }

    public CourseBean getMas2() {
        return mas2;
    }

    public void setMas2(CourseBean mas2) {
        this.mas2 = mas2;
    }

    public CourseBean getEn() {
        return en;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    /** 学科编号对应的教材：1/4/5 数学，2/6 物理，3/7 化学，8 文科数学，9 理科数学，10 化学（新），11 英语 */
    public CourseBean getCourse(int subject) {
        // Any number not listed falls to default and returns math, including 1, 4, 5, 0 and
        // negatives; e.g. getCourse(12) returns getMath(). Each branch returns the field as it is,
        // so an unset subject gives null.
        switch (subject) {
            case 2:
            case 6:
                return getPhy();
            case 3:
            case 7:
                return getChm();
            case 8:
                return getMas1();
            case 9:
                return getMas2();
            case 10:
                return getChmnew();
            case 11:
                return getEn();
            default:
                return getMath();
        }
    }
}
