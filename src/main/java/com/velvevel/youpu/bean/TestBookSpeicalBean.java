/*
 * Read-only list of special trainings joined by scanning. Each ScanListBean holds the training id,
 * its name, a completion flag and two time strings.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 考点图书扫码加入的专项训练；completedStatus 0 未做，1 已做
 */
public class TestBookSpeicalBean extends BaseBean {

    private List<ScanListBean> scanList;

    public List<ScanListBean> getScanList() {
        return scanList;
    }

    public static class ScanListBean {
        private long specialPracticeId;
        private String name;
        /**
         * A primitive int, so a missing value reads as 0, which is the not-done case.
         */
        private int completedStatus;
        private String scanTime;
        /**
         * scanTime and completedTime are raw strings and are not parsed here.
         */
        private String completedTime;

        public long getSpecialPracticeId() {
            return specialPracticeId;
        }

        public String getName() {
            return name;
        }

        public int getCompletedStatus() {
            return completedStatus;
        }

        public String getScanTime() {
            return scanTime;
        }

        public String getCompletedTime() {
            return completedTime;
        }
    }
}
