/*
 * Carries the login reply: the session id and user id as strings, plus the user's profile object.
 */
package com.velvevel.youpu.bean;

/**
 * 登录应答
 */
public class LoginUserBean extends BaseBean {

    private String sessionid;
    private String uid;
    private UserInfoBean userinfo;

    public String getSessionid() {
        return sessionid;
    }

    public String getUid() {
        return uid;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }
}
