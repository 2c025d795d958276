/*
 * Read-only unit-test answer record from the test book, holding an ArrayList of
 * UnittestRecordListBean. Each record is both Parcelable and Comparable. Its Parcel layout writes
 * three ints, six strings and then the options through StrongPracticeBean.AnswersBean's CREATOR,
 * and sorting orders records by sequence. TestBookSpecilaRecodeBean subclasses the record, so it
 * shares the same layout and ordering.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点图书单元测试的答题档案
 */
public class TestBookUnitBean extends BaseBean {

    private ArrayList<UnittestRecordListBean> unittestRecordList;

    public ArrayList<UnittestRecordListBean> getUnittestRecordList() {
        return unittestRecordList;
    }

    /**
     * 一道题的作答记录，按题号 sequence 排序；isright 为 1 是答对
     */
    public static class UnittestRecordListBean implements Parcelable, Comparable<UnittestRecordListBean> {
        private int sequence;
        private int qtype;
        private int isright;
        private String text;
        private String analysis;
        private String comments;
        private String explain;
        private String answer;
        private String score;
        /**
         * Options reuse StrongPracticeBean.AnswersBean, so that class's Parcel layout is part of
         * this record's layout too.
         */
        private List<StrongPracticeBean.AnswersBean> answers;

        public int getSequence() {
            return sequence;
        }

        public int getQtype() {
            return qtype;
        }

        public int getIsright() {
            return isright;
        }

        public String getText() {
            return text;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getComments() {
            return comments;
        }

        public String getExplain() {
            return explain;
        }

        public String getAnswer() {
            return answer;
        }

        public String getScore() {
            return score;
        }

        public List<StrongPracticeBean.AnswersBean> getAnswers() {
            return answers;
        }

        /**
         * Subtracts sequence values: 5 against 2 gives 3, so this record sorts after the other,
         * and Collections.sort lists the records by question number.
         */
        @Override
        public int compareTo(UnittestRecordListBean another) {
            return sequence - another.sequence;
        }

        public UnittestRecordListBean() {
        }

        /**
         * Protected so the special-training subclass can call it through super. It reads three
         * ints, six strings and then the options list, matching writeToParcel.
         */
        protected UnittestRecordListBean(Parcel in) {
            sequence = in.readInt();
            qtype = in.readInt();
            isright = in.readInt();
            text = in.readString();
            analysis = in.readString();
            comments = in.readString();
            explain = in.readString();
            answer = in.readString();
            score = in.readString();
            answers = in.createTypedArrayList(StrongPracticeBean.AnswersBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added here must be read at the same position in the Parcel constructor;
            // the subclass picks up the change because it inherits both methods.
            dest.writeInt(sequence);
            dest.writeInt(qtype);
            dest.writeInt(isright);
            dest.writeString(text);
            dest.writeString(analysis);
            dest.writeString(comments);
            dest.writeString(explain);
            dest.writeString(answer);
            dest.writeString(score);
            dest.writeTypedList(answers);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Builds only the parent type, which is why the special-training subclass declares its own
         * CREATOR.
         */
        public static final Creator<UnittestRecordListBean> CREATOR = new Creator<UnittestRecordListBean>() {
            @Override
            public UnittestRecordListBean createFromParcel(Parcel in) {
                return new UnittestRecordListBean(in);
            }

            @Override
            public UnittestRecordListBean[] newArray(int size) {
                return new UnittestRecordListBean[size];
            }
        };
    }
}
