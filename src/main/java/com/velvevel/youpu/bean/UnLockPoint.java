/*
 * Reply to unlocking a point, exposing the updated AccountBean through its only getter.
 */
package com.velvevel.youpu.bean;

/**
 * 解锁知识点应答：扣费后的账户
 */
public class UnLockPoint extends BaseBean {

    private AccountBean account;

    public AccountBean getAccount() {
        return account;
    }
}
