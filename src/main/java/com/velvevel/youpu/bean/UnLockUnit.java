/*
 * Reply to unlocking a unit, exposing the updated AccountBean through its only getter.
 */
package com.velvevel.youpu.bean;

/**
 * 解锁单元应答：扣费后的账户
 */
public class UnLockUnit extends BaseBean {

    private AccountBean account;

    public AccountBean getAccount() {
        return account;
    }
}
