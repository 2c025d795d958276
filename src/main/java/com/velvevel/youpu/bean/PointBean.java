/*
 * Represents a knowledge point with its mastery, price and statistics, and lets it pass between
 * components through a Parcel. The protected Parcel constructor and writeToParcel handle all
 * nineteen fields in one shared order. Getters and setters let other code fill a point it builds
 * itself. discount, forget and subject are declared further down but still come last in that
 * order.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 知识点：star 为得星数，startotal 为满星数，errtotal 为错题数
 */
public class PointBean implements Parcelable {

    private String name;
    private int grade;
    private int video;
    private double frequency;
    private int siteadv;
    private int unitid;
    private int subunitid;
    private int id;
    private int isbuy;
    private int price;
    /**
     * star counts earned stars out of startotal, so a point with star 2 and startotal 3 has two of
     * its three stars. errtotal is a separate count of wrong questions.
     */
    private int star;
    private int startotal;
    private int errtotal;
    private String difficulty;
    private double averagestar;
    private int areaadv;

    /**
     * A public no-argument constructor for code that builds a point with setters rather than
     * through the Parcel path.
     */
    public PointBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, with discount, forget and
     * subject last even though they are declared later in the class.
     */
    protected PointBean(Parcel in) {
        name = in.readString();
        grade = in.readInt();
        video = in.readInt();
        frequency = in.readDouble();
        siteadv = in.readInt();
        unitid = in.readInt();
        subunitid = in.readInt();
        id = in.readInt();
        isbuy = in.readInt();
        price = in.readInt();
        star = in.readInt();
        startotal = in.readInt();
        errtotal = in.readInt();
        difficulty = in.readString();
        averagestar = in.readDouble();
        areaadv = in.readInt();
        discount = in.readInt();
        forget = in.readInt();
        subject = in.readInt();
    }

    /**
     * Delegates to the Parcel constructor, which is protected, so outside this package only
     * subclasses can call it directly.
     */
    public static final Creator<PointBean> CREATOR = new Creator<PointBean>() {
        @Override
        public PointBean createFromParcel(Parcel in) {
            return new PointBean(in);
        }

        @Override
        public PointBean[] newArray(int size) {
            return new PointBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 19 values in a fixed order: strings for name and difficulty, doubles for
        // frequency and averagestar, and ints for the rest. A new field must be written and read
        // at the same position in both methods.
        dest.writeString(name);
        dest.writeInt(grade);
        dest.writeInt(video);
        dest.writeDouble(frequency);
        dest.writeInt(siteadv);
        dest.writeInt(unitid);
        dest.writeInt(subunitid);
        dest.writeInt(id);
        dest.writeInt(isbuy);
        dest.writeInt(price);
        dest.writeInt(star);
        dest.writeInt(startotal);
        dest.writeInt(errtotal);
        dest.writeString(difficulty);
        dest.writeDouble(averagestar);
        dest.writeInt(areaadv);
        dest.writeInt(discount);
        dest.writeInt(forget);
        dest.writeInt(subject);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public double getFrequency() {
        return frequency;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public int getSiteadv() {
        return siteadv;
    }

    public void setSiteadv(int siteadv) {
        this.siteadv = siteadv;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public int getSubunitid() {
        return subunitid;
    }

    public void setSubunitid(int subunitid) {
        this.subunitid = subunitid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(int isbuy) {
        this.isbuy = isbuy;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * startotal and errtotal have no setters, so code that builds a point by hand cannot set them,
     * and within this class only the Parcel constructor fills them.
     */
    public int getStar() {
        return star;
    }

    public int getStartotal() {
        return startotal;
    }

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

    // 知识星图与知识点练习历史拼出知识点时设置
    private int discount;
    private int forget;
    private int subject;

    /**
     * The setters for star, difficulty, averagestar and areaadv let a point built by hand carry
     * statistics that would otherwise come from a Parcel.
     */
    public void setStar(int star) {
        this.star = star;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setAveragestar(double averagestar) {
        this.averagestar = averagestar;
    }

    public void setAreaadv(int areaadv) {
        this.areaadv = areaadv;
    }

    /**
     * discount, forget and subject each have a getter and a setter and are also written to the
     * Parcel, so values set here survive a pass to another screen.
     */
    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getForget() {
        return forget;
    }

    public void setForget(int forget) {
        this.forget = forget;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }
}
