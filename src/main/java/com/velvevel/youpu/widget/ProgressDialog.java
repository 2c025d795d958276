/*
 * A dialog in the app's dialog style whose only content is a spinning ProgressBar. It stays
 * cancelable, and callers show and dismiss it themselves.
 */
package com.velvevel.youpu.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 带加载圈的对话框
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context, com.velvevel.youpu.R.style.dialog);
        setContentView(new ProgressBar(context));
    }
}
