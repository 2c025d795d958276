/*
 * Carries the register reply: the session id and user id, as in login but without the profile
 * object.
 */
package com.velvevel.youpu.bean;

/**
 * 注册应答
 */
public class RegisterBean extends BaseBean {

    private String sessionid;
    private String uid;

    public String getSessionid() {
        return sessionid;
    }

    public String getUid() {
        return uid;
    }
}
