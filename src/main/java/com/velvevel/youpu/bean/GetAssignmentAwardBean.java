/*
 * An award response wrapping the updated account; account is null if the reply leaves it out.
 */
package com.velvevel.youpu.bean;

/**
 * 领取任务奖励后的账户
 */
public class GetAssignmentAwardBean extends BaseBean {

    private AccountBean account;

    public AccountBean getAccount() {
        return account;
    }
}
