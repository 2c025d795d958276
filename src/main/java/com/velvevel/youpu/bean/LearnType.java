/*
 * Holds the scores for one learning style: a and b for its two ends, plus the style number, all as
 * ints with setters. It is passed between screens as a Parcelable. writeToParcel and
 * createFromParcel both use the order a, b, style; if only one of them changed, a value written as
 * a could be read back as b.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一种学习风格（style 1-4）两端的得分 a、b
 */
public class LearnType implements Parcelable {

    private int a;
    private int b;
    private int style;

    public LearnType() {
    }

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeInt(b);
        dest.writeInt(style);
    }

    public static final Creator<LearnType> CREATOR = new Creator<LearnType>() {
        @Override
        public LearnType createFromParcel(Parcel in) {
            LearnType type = new LearnType();
            type.a = in.readInt();
            type.b = in.readInt();
            type.style = in.readInt();
            return type;
        }

        @Override
        public LearnType[] newArray(int size) {
            return new LearnType[size];
        }
    };
}
