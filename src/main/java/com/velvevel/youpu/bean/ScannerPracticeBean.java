/*
 * Bundles the practice questions and report id obtained from a scan so they can pass between
 * screens through a Parcel. Setters and the no-argument constructor build it in code. The
 * package-private Parcel constructor rebuilds it in the order writeToParcel uses: the typed list
 * first, then the report id.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 扫码得到的强化练习：试题与报告 id
 */
public class ScannerPracticeBean implements Parcelable {

    private List<StrongPracticeBean> strongPractice;
    private long reportId;

    public List<StrongPracticeBean> getStrongPractice() {
        return strongPractice;
    }

    public long getReportId() {
        return reportId;
    }

    public void setStrongPractice(List<StrongPracticeBean> strongPractice) {
        this.strongPractice = strongPractice;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public ScannerPracticeBean() {
    }

    ScannerPracticeBean(Parcel in) {
        // Uses StrongPracticeBean.CREATOR to rebuild each element, so StrongPracticeBean's own
        // write and read order must also agree.
        strongPractice = in.createTypedArrayList(StrongPracticeBean.CREATOR);
        reportId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay before writeLong because the constructor reads the list first, and swapping
        // the order on only one side misreads every value.
        dest.writeTypedList(strongPractice);
        dest.writeLong(reportId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScannerPracticeBean> CREATOR = new Creator<ScannerPracticeBean>() {
        @Override
        public ScannerPracticeBean createFromParcel(Parcel in) {
            return new ScannerPracticeBean(in);
        }

        @Override
        public ScannerPracticeBean[] newArray(int size) {
            return new ScannerPracticeBean[size];
        }
    };
}
