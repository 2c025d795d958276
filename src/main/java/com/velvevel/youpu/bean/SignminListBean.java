/*
 * Read-only record for one sign-in task, holding its id, title, coin reward, status and monthly
 * total.
 */
package com.velvevel.youpu.bean;

/**
 * 签到任务：每日签到与累计签到，total 为本月累计签到天数，status 3 为已签到
 */
public class SignminListBean {

    private Integer assignmentid;
    private String title;
    private Integer coin;
    /**
     * status and total are primitives, so when nothing sets them they read as 0, while
     * assignmentid and coin stay null; unboxing a null coin into an int throws.
     */
    private int status;
    private int total;

    public Integer getAssignmentid() {
        return assignmentid;
    }

    public String getTitle() {
        return title;
    }

    public Integer getCoin() {
        return coin;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }
}
