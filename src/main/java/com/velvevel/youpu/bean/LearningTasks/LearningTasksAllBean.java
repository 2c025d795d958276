/*
 * Models a student's current learning tasks and lets a single task travel between Android
 * components. Each DoingListBean holds task timing, scores, the points of an adaptive test and an
 * improvement task. It crosses a Parcel as one JSON string built with Gson, so its nested
 * PointInfo list and RaiseTaskBean travel inside that string. PointInfo can also be parcelled on
 * its own, field by field.
 */
package com.velvevel.youpu.bean.LearningTasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvevel.youpu.bean.BaseBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * getAllStatusTasks 的应答：学生当前的学习任务。
 */
public class LearningTasksAllBean extends BaseBean {

    private List<DoingListBean> doingList;

    /**
     * Returns the list as stored, so a caller gets null if it was never filled.
     */
    public List<DoingListBean> getDoingList() {
        return doingList;
    }

    /**
     * 一个学习任务（时间格式 yyyy-MM-dd HH:mm）。经 Intent 传递时以 JSON 文本写入 Parcel。
     */
    public static class DoingListBean implements Parcelable {

        private String name;
        private int type;
        private int status;
        private int piyueType;
        private long homeworkId;
        private int homeworkType;
        private int readover;
        private int answerTime;
        private String starttime;
        private String finishtime;
        private String createtime;
        private int subject;
        private String importType;
        private String creator;
        private int testType;
        private double score;
        private double stuScore;
        private String papers;
        private ArrayList<PointInfo> pointinfoList;
        private RaiseTaskBean raiseTask;

        public String getName() { return name; }
        public int getType() { return type; }
        public int getStatus() { return status; }
        public int getPiyueType() { return piyueType; }
        public long getHomeworkId() { return homeworkId; }
        public int getHomeworkType() { return homeworkType; }
        public int getReadover() { return readover; }
        public int getAnswerTime() { return answerTime; }
        public String getStarttime() { return starttime; }
        public String getFinishtime() { return finishtime; }
        public String getCreatetime() { return createtime; }
        public int getSubject() { return subject; }
        public String getImportType() { return importType; }
        /**
         * importType here and hasAnswer in PointInfo are the only fields with setters. Every other
         * field is set only by deserialization or by the Parcel round trip.
         */
        public void setImportType(String importType) { this.importType = importType; }
        public String getCreator() { return creator; }
        public int getTestType() { return testType; }
        public double getScore() { return score; }
        public double getStuScore() { return stuScore; }
        public String getPapers() { return papers; }
        public ArrayList<PointInfo> getPointinfoList() { return pointinfoList; }
        public RaiseTaskBean getRaiseTask() { return raiseTask; }

        @Override
        public int describeContents() {
            // Zero means the parcelled data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Serializes every non-transient field, including the point list and RaiseTaskBean,
            // into one string, and ignores flags. A field added later travels without any change
            // here, but its type must be one Gson can rebuild. A new Gson instance is created on
            // each call.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<DoingListBean> CREATOR = new Creator<DoingListBean>() {
            @Override
            public DoingListBean createFromParcel(Parcel in) {
                // Reads back the single string written above and has Gson rebuild the whole
                // object, so PointInfo entries are not built through their own CREATOR on this
                // path.
                return new Gson().fromJson(in.readString(), DoingListBean.class);
            }

            @Override
            public DoingListBean[] newArray(int size) {
                return new DoingListBean[size];
            }
        };

        /**
         * 任务的提分任务（比率为 0 到 1 的小数）。
         */
        public static class RaiseTaskBean {
            private long id;
            private long homeworkId;
            /**
             * The rates are fractions, so 0.25 shows as 25% only after multiplying by 100.
             */
            private double validityRate;
            private double processRate;
            private double errorRate;
            private double weakRate;
            private double strongpracticeRate;
            private int errorNum;
            private int weakNum;

            public long getId() { return id; }
            public long getHomeworkId() { return homeworkId; }
            public double getValidityRate() { return validityRate; }
            public double getProcessRate() { return processRate; }
            public double getErrorRate() { return errorRate; }
            public double getWeakRate() { return weakRate; }
            public double getStrongpracticeRate() { return strongpracticeRate; }
            public int getErrorNum() { return errorNum; }
            public int getWeakNum() { return weakNum; }
        }

        /**
         * 自适应测试的一个知识点，hasAnswer 为 1 表示已测完。
         */
        public static class PointInfo implements Parcelable {
            private long unitid;
            private long pointid;
            /**
             * Stored as an int rather than a boolean, with 1 meaning the point's test is finished.
             * setHasAnswer lets the flag be changed on an existing object.
             */
            private int hasAnswer;

            public long getUnitid() { return unitid; }
            public long getPointid() { return pointid; }
            public int getHasAnswer() { return hasAnswer; }
            public void setHasAnswer(int hasAnswer) { this.hasAnswer = hasAnswer; }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes unitid, then pointid, then hasAnswer. createFromParcel must read two
                // longs and then one int in the same order, or the values land in the wrong
                // fields.
                dest.writeLong(unitid);
                dest.writeLong(pointid);
                dest.writeInt(hasAnswer);
            }

            public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
                @Override
                public PointInfo createFromParcel(Parcel in) {
                    // No constructor is declared, so the implicit one creates an empty point, and
                    // its fields are filled directly in the order they were written.
                    PointInfo p = new PointInfo();
                    p.unitid = in.readLong();
                    p.pointid = in.readLong();
                    p.hasAnswer = in.readInt();
                    return p;
                }

                @Override
                public PointInfo[] newArray(int size) {
                    return new PointInfo[size];
                }
            };
        }
    }
}
