/*
 * Holds balance, coin and diamond as nullable Longs; balance can only be read, while coin and
 * diamond also have setters.
 */
package com.velvevel.youpu.bean;

/**
 * 账户：余额（金币）与钻石
 */
public class AccountBean {

    private Long balance;
    private Long coin;
    private Long diamond;

    public Long getBalance() {
        return balance;
    }

    public Long getCoin() {
        return coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public Long getDiamond() {
        return diamond;
    }

    public void setDiamond(Long diamond) {
        this.diamond = diamond;
    }
}
