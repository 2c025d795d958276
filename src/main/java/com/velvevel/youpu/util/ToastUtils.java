/*
 * Shows short toasts through one shared Toast, cancelling any previous one first so that messages
 * don't queue. All the show overloads end in show(Context, String), and showErrorCode picks a
 * message from an HTTP-style code.
 */
package com.velvevel.youpu.util;

import android.content.Context;
import android.widget.Toast;

import com.velvevel.youpu.R;

/**
 * 只保留一个Toast，新的提示替换前一个，不被后者挤掉。
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so that the static field does not keep an activity
        // alive.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    /** 与 BaseActivity.showErrorByCode 相同：500 为服务器错误，其余为网络错误 */
    public static void showErrorCode(Context context, int code) {
        // E.g. 500 shows server_error, while 404 or any other code shows net_error.
        show(context, code == 500 ? R.string.server_error : R.string.net_error);
    }
}
