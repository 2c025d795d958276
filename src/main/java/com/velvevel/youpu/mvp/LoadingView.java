/*
 * Contract for a view that shows and hides loading, shows toasts, and may keep a presenter.
 */
package com.velvevel.youpu.mvp;

/**
 * Description: 加载View
 */
public interface LoadingView<T> {

    void loadingShow();

    void loadingDismiss();

    void showToast(final String msg);

    /** 页面自己创建 Presenter 时不必保存 */
    default void setPresenter(T presenter) {
    }

}
