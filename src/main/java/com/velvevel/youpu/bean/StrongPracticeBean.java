/*
 * One strengthening-practice question with its answer options, Parcelable so lists of it can
 * travel inside SituationPracticeRecodeBean. The outer class writes eleven fields in a fixed order
 * and hands the options to the nested AnswersBean through its CREATOR. The nested option type is
 * also reused by TestBookUnitBean records, so its layout is shared. Both sides of each read and
 * write pair must change together.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 强化练习的一道题：题目、选项（isrightanswer 为 1 的是正确选项）、作答、分析点评解答、得分与对错（isright 为 1 是答对）
 */
public class StrongPracticeBean implements Parcelable {

    /**
     * questionId and strongPracticeId are primitives, so they go through writeLong and read back
     * as 0 when they were never set.
     */
    private long questionId;
    private long strongPracticeId;
    private int qtype;
    private String text;
    private String explain;
    private String analysis;
    private String comments;
    private String answer;
    /**
     * score is a string, unlike the int isright, so parse it where a number is needed.
     */
    private String score;
    private int isright;
    private List<AnswersBean> answers;

    public long getQuestionId() {
        return questionId;
    }

    public long getStrongPracticeId() {
        return strongPracticeId;
    }

    public int getQtype() {
        return qtype;
    }

    public String getText() {
        return text;
    }

    public String getExplain() {
        return explain;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getComments() {
        return comments;
    }

    public String getAnswer() {
        return answer;
    }

    public String getScore() {
        return score;
    }

    public int getIsright() {
        return isright;
    }

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    /**
     * Option of a question, also used as the option type of TestBookUnitBean records, so changing
     * its Parcel layout affects both.
     */
    public static class AnswersBean implements Parcelable {
        /**
         * answerId is a boxed Long, which is why it goes through writeValue and readValue: they
         * keep a null id, whereas writeLong would throw when unboxing null.
         */
        private Long answerId;
        private String answer;
        private int isrightanswer;

        public Long getAnswerId() {
            return answerId;
        }

        public String getAnswer() {
            return answer;
        }

        public int getIsrightanswer() {
            return isrightanswer;
        }

        public AnswersBean() {
        }

        AnswersBean(Parcel in) {
            // readValue returns Object, so this cast relies on writeValue having written a Long or
            // null in this slot.
            answerId = (Long) in.readValue(Long.class.getClassLoader());
            answer = in.readString();
            isrightanswer = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(answerId);
            dest.writeString(answer);
            dest.writeInt(isrightanswer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AnswersBean> CREATOR = new Creator<AnswersBean>() {
            @Override
            public AnswersBean createFromParcel(Parcel in) {
                return new AnswersBean(in);
            }

            @Override
            public AnswersBean[] newArray(int size) {
                return new AnswersBean[size];
            }
        };
    }

    public StrongPracticeBean() {
    }

    /**
     * Reads the eleven fields in the same order writeToParcel writes them, ending with the options
     * rebuilt by AnswersBean.CREATOR.
     */
    StrongPracticeBean(Parcel in) {
        questionId = in.readLong();
        strongPracticeId = in.readLong();
        qtype = in.readInt();
        text = in.readString();
        explain = in.readString();
        analysis = in.readString();
        comments = in.readString();
        answer = in.readString();
        score = in.readString();
        isright = in.readInt();
        answers = in.createTypedArrayList(AnswersBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(questionId);
        dest.writeLong(strongPracticeId);
        dest.writeInt(qtype);
        dest.writeString(text);
        dest.writeString(explain);
        dest.writeString(analysis);
        dest.writeString(comments);
        dest.writeString(answer);
        dest.writeString(score);
        dest.writeInt(isright);
        // Options go last as a typed list; a null options list comes back as null after reading.
        dest.writeTypedList(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * SituationPracticeRecodeBean's createTypedArrayList calls this to rebuild each question.
     */
    public static final Creator<StrongPracticeBean> CREATOR = new Creator<StrongPracticeBean>() {
        @Override
        public StrongPracticeBean createFromParcel(Parcel in) {
            return new StrongPracticeBean(in);
        }

        @Override
        public StrongPracticeBean[] newArray(int size) {
            return new StrongPracticeBean[size];
        }
    };
}
