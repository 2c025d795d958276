/*
 * Special-training answer record that reuses the unit-test record shape. Each
 * SpecialPracticeResultBean inherits all fields, getters, the Parcel layout and the sequence
 * ordering from TestBookUnitBean.UnittestRecordListBean, and adds only its own CREATOR.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * 考点图书专项训练的答题档案；每题的记录与单元测试的相同，只是没有题号（排序保持服务器的顺序）
 */
public class TestBookSpecilaRecodeBean extends BaseBean {

    private ArrayList<SpecialPracticeResultBean> specialPracticeResult;

    public ArrayList<SpecialPracticeResultBean> getSpecialPracticeResult() {
        return specialPracticeResult;
    }

    public static class SpecialPracticeResultBean extends TestBookUnitBean.UnittestRecordListBean {

        public SpecialPracticeResultBean() {
        }

        /**
         * Delegates to the parent's protected Parcel constructor, so reading stays identical to
         * the inherited writeToParcel, which this class does not override.
         */
        SpecialPracticeResultBean(Parcel in) {
            super(in);
        }

        /**
         * Hides the parent's CREATOR, so rebuilding through this class yields
         * SpecialPracticeResultBean objects rather than the parent type.
         */
        public static final Creator<SpecialPracticeResultBean> CREATOR = new Creator<SpecialPracticeResultBean>() {
            @Override
            public SpecialPracticeResultBean createFromParcel(Parcel in) {
                return new SpecialPracticeResultBean(in);
            }

            @Override
            public SpecialPracticeResultBean[] newArray(int size) {
                return new SpecialPracticeResultBean[size];
            }
        };
    }
}
