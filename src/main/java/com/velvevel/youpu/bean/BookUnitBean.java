/*
 * A response listing a book's unit tests. Each entry has its test id, name, status codes, scan and
 * completion times as strings, and a report id.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 考点图书的单元测试列表；status 0 未做，1 已交；reportStatus 0 报告生成中
 */
public class BookUnitBean extends BaseBean {

    private List<UnittestListBean> unittestList;

    public List<UnittestListBean> getUnittestList() {
        return unittestList;
    }

    public static class UnittestListBean {
        private Long unitTestId;
        private String name;
        private int status;
        private int reportStatus;
        private String scanTime;
        private String completedTime;
        /**
         * This is a primitive long, so an entry without a report reads 0, while unitTestId is a
         * nullable Long and reads null instead.
         */
        private long reportId;

        public Long getUnitTestId() {
            return unitTestId;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getReportStatus() {
            return reportStatus;
        }

        public String getScanTime() {
            return scanTime;
        }

        public String getCompletedTime() {
            return completedTime;
        }

        public long getReportId() {
            return reportId;
        }
    }
}
