/*
 * A bills response; coin and diamond are nullable Longs here, so totals missing from the reply
 * read null, not 0.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 账单和当前的金币、钻石
 */
public class GetMyBillsBean extends BaseBean {

    private List<BillBean> result;
    private Long coin;
    private Long diamond;

    public List<BillBean> getResult() {
        return result;
    }

    public Long getCoin() {
        return coin;
    }

    public Long getDiamond() {
        return diamond;
    }
}
