/*
 * Holds a task detail reply: time, appraisal, score, four rates, and three lists of wrong
 * questions, weak points and practice questions. Both question kinds extend the abstract
 * QuestionItem, which holds the shared question fields. ErrorListBean and StrongPracticeListBean
 * each supply their own CREATOR, and StrongPracticeListBean also keeps tempAnswer. When parcelled,
 * each item becomes one JSON string made by Gson and is parsed back into its concrete class, so
 * the parcel order never has to follow the field order. AnswersBean travels inside that JSON and
 * also implements Serializable.
 */
package com.velvevel.youpu.bean.LearningTasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.velvevel.youpu.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提分任务详情（getRaisetaskInfo / getRaisetaskInfoview / getRaisetaskOffineInfo 的应答）：
 * 用时、评价、得分，错题、薄弱知识点、强化练习三个列表及其完成率。
 * 列表项在页面间以 Parcelable 传递（按 JSON 写入）。
 */
public class ImproveScoresTasksBean extends BaseBean {

    private int answerTime;
    private String appraise;
    private double score;
    private double errorRate;
    private double weakRate;
    private double strongpracticeRate;
    private double strongpracticeCompleteRate;
    /**
     * The three lists are declared as ArrayList, the type that Intent's
     * putParcelableArrayListExtra accepts.
     */
    private ArrayList<ErrorListBean> errorList;
    private ArrayList<WeakListBean> weakList;
    private ArrayList<StrongPracticeListBean> strongPracticeList;

    public int getAnswerTime() { return answerTime; }
    public String getAppraise() { return appraise; }
    public double getScore() { return score; }
    public double getErrorRate() { return errorRate; }
    public double getWeakRate() { return weakRate; }
    public double getStrongpracticeRate() { return strongpracticeRate; }
    public double getStrongpracticeCompleteRate() { return strongpracticeCompleteRate; }
    public ArrayList<ErrorListBean> getErrorList() { return errorList; }
    public ArrayList<WeakListBean> getWeakList() { return weakList; }
    public ArrayList<StrongPracticeListBean> getStrongPracticeList() { return strongPracticeList; }

    /** 选项：rightanswer 为 1 的是正确选项 */
    public static class AnswersBean implements Serializable {
        /**
         * AnswersBean is not Parcelable, so it is carried inside its question's JSON string or
         * through Java serialization.
         */
        private long id;
        private String answertext;
        private int rightanswer;

        public long getId() { return id; }
        public String getAnswertext() { return answertext; }
        public int getRightanswer() { return rightanswer; }
    }

    /** 一道题：题干、选项、作答、分析点评解答与得分 */
    public static abstract class QuestionItem implements Parcelable, Serializable {
        /**
         * These fields are shared by both question kinds. Because the class is abstract it has no
         * CREATOR, so each subclass supplies one that parses into its own type.
         */
        private long questionid;
        private int qtype;
        private String text;
        private List<AnswersBean> answers;
        private String answer;
        private String analysis;
        private String comments;
        private String explain;
        private double score;

        public long getQuestionid() { return questionid; }
        public int getQtype() { return qtype; }
        public String getText() { return text; }
        public List<AnswersBean> getAnswers() { return answers; }
        public String getAnswer() { return answer; }
        public String getAnalysis() { return analysis; }
        public String getComments() { return comments; }
        public String getExplain() { return explain; }
        public double getScore() { return score; }
        /**
         * score is the only field here with a setter.
         */
        public void setScore(double score) { this.score = score; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }
    }

    /** 错题 */
    public static class ErrorListBean extends QuestionItem {
        public static final Creator<ErrorListBean> CREATOR = new Creator<ErrorListBean>() {
            // The parsed result is a new object, so an ErrorListBean written with questionid 42
            // comes back as a separate ErrorListBean with questionid 42.
            public ErrorListBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), ErrorListBean.class); }
            public ErrorListBean[] newArray(int size) { return new ErrorListBean[size]; }
        };
    }

    /** 强化练习题；tempAnswer 为本次所选选项 id */
    public static class StrongPracticeListBean extends QuestionItem {
        /**
         * tempAnswer is an ordinary field, so it is part of the parcel JSON and is kept when the
         * item is passed between screens.
         */
        private String tempAnswer;

        public String getTempAnswer() { return tempAnswer; }
        public void setTempAnswer(String tempAnswer) { this.tempAnswer = tempAnswer; }

        public static final Creator<StrongPracticeListBean> CREATOR = new Creator<StrongPracticeListBean>() {
            // Parsing into StrongPracticeListBean restores tempAnswer; the abstract base could not
            // be the parse target.
            public StrongPracticeListBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), StrongPracticeListBean.class); }
            public StrongPracticeListBean[] newArray(int size) { return new StrongPracticeListBean[size]; }
        };
    }

    /** 薄弱知识点：单元、知识点与正确率 */
    public static class WeakListBean implements Parcelable {
        /**
         * The ids are primitive longs, so values missing from the reply read 0.
         */
        private long unitid;
        private long pointid;
        private String pointname;
        private double rightRate;

        public long getUnitid() { return unitid; }
        public long getPointid() { return pointid; }
        public String getPointname() { return pointname; }
        public double getRightRate() { return rightRate; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

        public static final Creator<WeakListBean> CREATOR = new Creator<WeakListBean>() {
            public WeakListBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), WeakListBean.class); }
            public WeakListBean[] newArray(int size) { return new WeakListBean[size]; }
        };
    }
}
