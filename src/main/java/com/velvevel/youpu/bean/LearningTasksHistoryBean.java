/*
 * Holds the months that have task history and the test types a task list can be filtered by.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * gethistoryMonth 的应答：有历史任务的月份（yyyy-M）和可选的测试类型。
 */
public class LearningTasksHistoryBean extends BaseBean {

    /**
     * Single-digit months have no leading zero, so sorting these strings as text does not put them
     * in time order.
     */
    private List<String> monthArray;
    private List<ConditionListBean> conditionList;

    public List<String> getMonthArray() {
        return monthArray;
    }

    public List<ConditionListBean> getConditionList() {
        return conditionList;
    }

    public static class ConditionListBean {
        private String name;
        private int testType;

        public String getName() {
            return name;
        }

        public int getTestType() {
            return testType;
        }
    }
}
