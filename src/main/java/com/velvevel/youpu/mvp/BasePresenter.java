package com.velvevel.youpu.mvp;

/**
 * Description: Presenter 的公共接口；实现类只重写用到的方法
 */
public interface BasePresenter {

    default void showLoading() {
    }

    default void loadData() {
    }
}
