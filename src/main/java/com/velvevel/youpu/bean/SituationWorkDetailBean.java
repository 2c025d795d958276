/*
 * Read-only result of a graded homework that can also travel through a Parcel. The outer bean
 * flattens two counts, two rate strings and a typed list of ResultlistBean, and each entry
 * flattens its own four fields. Reads and writes mirror each other field for field, so any new
 * parceled field must go in at the same position in both the Parcel constructor and writeToParcel.
 * The three report fields declared after CREATOR are not part of that layout.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 已批阅的学情作业：答对题数、总题数、正确率、班级正确率，以及每题的题型、题号与对错（istrue："0" 错，"1" 对，其余半对）
 */
public class SituationWorkDetailBean extends BaseBean implements Parcelable {

    private int trueanswernum;
    private int allnum;
    /**
     * truerate and classrate are strings, not numbers, so format or parse them where they are
     * used.
     */
    private String truerate;
    private String classrate;
    private List<ResultlistBean> resultlist;

    public int getTrueanswernum() {
        return trueanswernum;
    }

    public int getAllnum() {
        return allnum;
    }

    public String getTruerate() {
        return truerate;
    }

    public String getClassrate() {
        return classrate;
    }

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    /**
     * Per-question entry; the outer bean's Parcel constructor depends on this class's CREATOR to
     * rebuild the list.
     */
    public static class ResultlistBean implements Parcelable {
        private String questionid;
        private int type;
        private int num;
        /**
         * istrue is compared as a string, so use equals rather than ==.
         */
        private String istrue;

        public String getQuestionid() {
            return questionid;
        }

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }

        public String getIstrue() {
            return istrue;
        }

        public ResultlistBean() {
        }

        /**
         * Reads in the exact order writeToParcel writes: string, int, int, string. Swapping two
         * reads of the same type would silently exchange values rather than fail.
         */
        ResultlistBean(Parcel in) {
            questionid = in.readString();
            type = in.readInt();
            num = in.readInt();
            istrue = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(questionid);
            dest.writeInt(type);
            dest.writeInt(num);
            dest.writeString(istrue);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ResultlistBean> CREATOR = new Creator<ResultlistBean>() {
            @Override
            public ResultlistBean createFromParcel(Parcel in) {
                return new ResultlistBean(in);
            }

            @Override
            public ResultlistBean[] newArray(int size) {
                return new ResultlistBean[size];
            }
        };
    }

    public SituationWorkDetailBean() {
    }

    /**
     * Mirrors writeToParcel, reading two ints, two strings and then the typed list. reportId,
     * reportType and type are not read, so they keep their default of 0.
     */
    SituationWorkDetailBean(Parcel in) {
        trueanswernum = in.readInt();
        allnum = in.readInt();
        truerate = in.readString();
        classrate = in.readString();
        resultlist = in.createTypedArrayList(ResultlistBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trueanswernum);
        dest.writeInt(allnum);
        dest.writeString(truerate);
        dest.writeString(classrate);
        // writeTypedList writes a count and then each element through its own writeToParcel; a
        // null list is written as -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(resultlist);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SituationWorkDetailBean> CREATOR = new Creator<SituationWorkDetailBean>() {
        @Override
        public SituationWorkDetailBean createFromParcel(Parcel in) {
            return new SituationWorkDetailBean(in);
        }

        @Override
        public SituationWorkDetailBean[] newArray(int size) {
            return new SituationWorkDetailBean[size];
        }
    };

    /** 测试的报告（-1 为未生成）；只由应答带来，不随 Parcel 传递 */
    private long reportId;
    /**
     * Like reportId, reportType and type are left out of the Parcel layout, so a rebuilt copy
     * returns 0 for all three; a reportId of -1 also comes back as 0.
     */
    private int reportType;
    /**
     * This is the bean's own type field, separate from the per-question ResultlistBean.type.
     */
    private int type;

    public long getReportId() { return reportId; }

    public int getReportType() { return reportType; }

    public int getType() { return type; }
}
