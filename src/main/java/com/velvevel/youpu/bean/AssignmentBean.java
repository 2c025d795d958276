/*
 * A task record that is read-only except for status, which has a setter so the status code can be
 * changed in place without fetching the list again. assignmentid and coin are nullable Integers,
 * while type, status and desc are primitive ints that read 0 when absent.
 */
package com.velvevel.youpu.bean;

/**
 * 任务盒子的一个任务：type 3 每日任务、2 新手任务；status 1 未完成、2 可领取、3 已领取；
 * desc 为去完成时打开的页面（2 学生信息、3 账号管理、4 我的关系、5 学习风格）
 */
public class AssignmentBean {

    private Integer assignmentid;
    private String title;
    private int type;
    private int status;
    private int desc;
    private Integer coin;

    public Integer getAssignmentid() {
        return assignmentid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDesc() {
        return desc;
    }

    public Integer getCoin() {
        return coin;
    }
}
