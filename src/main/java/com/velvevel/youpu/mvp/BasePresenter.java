package com.velvevel.youpu.mvp;

/**
 * Presenter 基类：页面打开时 loadData 载入数据，showLoading 显示加载；各 Presenter 只实现自己用到的一个。
 */
public interface BasePresenter {

    default void loadData() {
    }

    default void showLoading() {
    }
}
