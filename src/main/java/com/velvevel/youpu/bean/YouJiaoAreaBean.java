/*
 * Read-only login-area record: a name plus its sso_url and tms_url strings, exposed only through
 * getters.
 */
package com.velvevel.youpu.bean;

/**
 * 优教登录地区
 */
public class YouJiaoAreaBean {

    private String areaName;
    private String sso_url;
    private String tms_url;

    public String getAreaName() {
        return areaName;
    }

    public String getSso_url() {
        return sso_url;
    }

    public String getTms_url() {
        return tms_url;
    }
}
