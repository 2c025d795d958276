/*
 * Holds PointinfoList, a pair of unit id and knowledge point id that can be parcelled to carry the
 * points of a retest. The outer class has no members of its own.
 */
package com.velvevel.youpu.bean.LearningTasks;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历史任务中的知识点（重测时按单元与知识点出题）。
 */
public class LearningTasksHistoryListBean {

    public static class PointinfoList implements Parcelable {
        private long unitid;
        private long pointid;

        /**
         * CREATOR uses this empty constructor before setting the fields directly, while the
         * two-argument constructor builds a pair in code.
         */
        public PointinfoList() {
        }

        public PointinfoList(long unitid, long pointid) {
            this.unitid = unitid;
            this.pointid = pointid;
        }

        public long getUnitid() { return unitid; }
        public long getPointid() { return pointid; }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes two longs, unitid then pointid, and createFromParcel reads them back in that
            // order, because a Parcel carries no field names.
            dest.writeLong(unitid);
            dest.writeLong(pointid);
        }

        public static final Creator<PointinfoList> CREATOR = new Creator<PointinfoList>() {
            @Override
            public PointinfoList createFromParcel(Parcel in) {
                PointinfoList p = new PointinfoList();
                p.unitid = in.readLong();
                p.pointid = in.readLong();
                return p;
            }

            @Override
            public PointinfoList[] newArray(int size) {
                return new PointinfoList[size];
            }
        };
    }
}
