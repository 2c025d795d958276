/*
 * Read-only reply to an answer submission, Parcelable so the whole reply can be carried in a
 * Parcel. Its only constructor is the protected Parcel one, so code outside the package and
 * outside subclasses cannot create it with new.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交答案应答：quizfinish 本次测试结束，pointfinish 当前知识点测完；其余为当前知识点的状态
 */
public class SubmitAnswerBean extends BaseBean implements Parcelable {

    private int questionattemptsid;
    private boolean quizfinish;
    private boolean pointfinish;
    private String pointname;
    private int pointstatus;
    private int video;
    private double frequency;
    private int siteadv;
    private int pointid;
    private int price;
    private int isbuy;

    /**
     * Reads eleven values in the same order writeToParcel writes them.
     */
    protected SubmitAnswerBean(Parcel in) {
        questionattemptsid = in.readInt();
        // Booleans travel as ints, and only 1 reads as true, so a stray 2 in this slot would read
        // as false.
        quizfinish = in.readInt() == 1;
        pointfinish = in.readInt() == 1;
        pointname = in.readString();
        pointstatus = in.readInt();
        video = in.readInt();
        // frequency must be read with readDouble at exactly this position; reading it as an int
        // would shift every later field.
        frequency = in.readDouble();
        siteadv = in.readInt();
        pointid = in.readInt();
        price = in.readInt();
        isbuy = in.readInt();
    }

    public static final Creator<SubmitAnswerBean> CREATOR = new Creator<SubmitAnswerBean>() {
        @Override
        public SubmitAnswerBean createFromParcel(Parcel in) {
            return new SubmitAnswerBean(in);
        }

        @Override
        public SubmitAnswerBean[] newArray(int size) {
            return new SubmitAnswerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionattemptsid);
        // Writes true as 1 and false as 0 to match the == 1 test in the Parcel constructor.
        dest.writeInt(quizfinish ? 1 : 0);
        dest.writeInt(pointfinish ? 1 : 0);
        dest.writeString(pointname);
        dest.writeInt(pointstatus);
        dest.writeInt(video);
        dest.writeDouble(frequency);
        dest.writeInt(siteadv);
        dest.writeInt(pointid);
        dest.writeInt(price);
        dest.writeInt(isbuy);
    }

    public int getQuestionattemptsid() {
        return questionattemptsid;
    }

    public boolean isQuizfinish() {
        return quizfinish;
    }

    public boolean isPointfinish() {
        return pointfinish;
    }

    public String getPointname() {
        return pointname;
    }

    public int getPointstatus() {
        return pointstatus;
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

    public int getPointid() {
        return pointid;
    }

    public int getPrice() {
        return price;
    }

    public int getIsbuy() {
        return isbuy;
    }
}
