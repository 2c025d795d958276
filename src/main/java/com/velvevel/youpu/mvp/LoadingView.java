package com.velvevel.youpu.mvp;

/**
 * Description: 加载View
 */
public interface LoadingView<T> {

    /**
     * Loading state is switched on here and switched off by loadingDismiss.
     */
    void loadingShow();

    void loadingDismiss();

    void showToast(final String msg);

}
