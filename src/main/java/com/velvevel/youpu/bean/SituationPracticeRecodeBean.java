/*
 * Carries a practice answer record through a Parcel. The outer bean flattens only its list, and
 * each StrongPracticeBean element is written and rebuilt by that class's own writeToParcel and
 * CREATOR.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 强化练习的作答记录（报告页传给记录页）
 */
public class SituationPracticeRecodeBean extends BaseBean implements Parcelable {

    private List<StrongPracticeBean> strongPractice;

    public List<StrongPracticeBean> getStrongPractice() {
        return strongPractice;
    }

    public void setStrongPractice(List<StrongPracticeBean> strongPractice) {
        this.strongPractice = strongPractice;
    }

    public SituationPracticeRecodeBean() {
    }

    /**
     * Rebuilds the list with StrongPracticeBean.CREATOR, so it must read exactly what
     * writeToParcel wrote; a list written as null comes back as null.
     */
    SituationPracticeRecodeBean(Parcel in) {
        strongPractice = in.createTypedArrayList(StrongPracticeBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written, so any state inherited from BaseBean is not carried, and a
        // rebuilt copy holds only the questions.
        dest.writeTypedList(strongPractice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the framework rebuild instances by handing the Parcel to the package-private
     * constructor.
     */
    public static final Creator<SituationPracticeRecodeBean> CREATOR = new Creator<SituationPracticeRecodeBean>() {
        @Override
        public SituationPracticeRecodeBean createFromParcel(Parcel in) {
            return new SituationPracticeRecodeBean(in);
        }

        @Override
        public SituationPracticeRecodeBean[] newArray(int size) {
            return new SituationPracticeRecodeBean[size];
        }
    };
}
