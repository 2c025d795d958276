/*
 * Holds at most one spinner dialog in a static field. show first dismisses any earlier one, then
 * creates and shows a new non-cancelable one. dismiss closes it and clears the field, so extra
 * dismiss calls do nothing.
 */
package com.velvevel.youpu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * 网络请求时的加载圈，同一时间只显示一个。
 */
public class LoadingHelper {

    private static Dialog dialog;

    public static void show(Activity activity) {
        dismiss();
        dialog = new Dialog(activity, com.velvevel.youpu.R.style.dialog);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
