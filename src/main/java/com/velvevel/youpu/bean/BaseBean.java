/*
 * The common part that response beans extend. recode is a primitive that stays 0 when the reply
 * lacks it, so an empty reply reads as success unless the caller checks for the field first.
 * toString prints both fields.
 */
package com.velvevel.youpu.bean;

/**
 * 服务器应答的公共部分：recode 为 0 表示成功，否则 errmsg 为原因。
 */
public class BaseBean {

    private int recode;
    private String errmsg;

    public int getRecode() {
        return recode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    @Override
    public String toString() {
        return "{recode=" + recode + ", errmsg=" + errmsg + "}";
    }
}
