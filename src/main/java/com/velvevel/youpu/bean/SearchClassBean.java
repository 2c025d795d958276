/*
 * Response wrapper that carries one searched class, read through getBanJi; it has no setter.
 */
package com.velvevel.youpu.bean;

public class SearchClassBean extends BaseBean {

    private BanJiBean banji;

    public BanJiBean getBanJi() {
        return banji;
    }
}
