/*
 * One bill entry; income, expenses and time are primitive longs, so missing values read 0, and
 * type selects coin or diamond.
 */
package com.velvevel.youpu.bean;

/**
 * 一笔账：type 0 金币、1 钻石；income 收入或 expenses 支出；time 为毫秒
 */
public class BillBean {

    private int type;
    private String note;
    private long income;
    private long expenses;
    private long time;

    public int getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public long getIncome() {
        return income;
    }

    public long getExpenses() {
        return expenses;
    }

    public long getTime() {
        return time;
    }
}
