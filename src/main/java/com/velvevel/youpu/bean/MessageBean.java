/*
 * Holds one request message with its id, the sender's avatar, a title, a remark and the sender.
 * The id identifies the request when it is accepted or ignored.
 */
package com.velvevel.youpu.bean;

/**
 * 申请消息：监护人或班级的绑定申请，经 replymessage 同意或忽略
 */
public class MessageBean {

    private int id;
    private String headurl;
    private String title;
    private String remark;
    private String sender;

    public int getId() {
        return id;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getSender() {
        return sender;
    }
}
