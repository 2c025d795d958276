/*
 * An update-check response; update is a string, so the up-to-date test compares it with "0" as
 * text.
 */
package com.velvevel.youpu.bean;

/**
 * 检查更新：update 为 "0" 表示已是最新版本
 */
public class CheckUpdateBean extends BaseBean {

    private String update;

    public String getUpdate() {
        return update;
    }
}
