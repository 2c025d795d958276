/*
 * Declares three login routes, including a third-party one by URL, openid and token, and a
 * user-info refresh.
 */
package com.velvevel.youpu.engine;

/**
 * 登录方式
 */
public interface LoginEngine {

    void loginByUsername(String username, String password);

    void loginByThirdParty(String loginUrl, int loginType, String openid, String token);

    void loginBySafeTree(String username, String password);

    /** 重新获取用户信息 */
    void refreshUserInfo();
}
