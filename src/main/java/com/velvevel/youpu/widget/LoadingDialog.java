/*
 * Shows a non-cancelable dialog built from R.layout.dialog_phase and passes a click on any of its
 * three phase buttons, as the clicked View, to the listener given at construction. onClick itself
 * does not dismiss, so closing is up to the listener or caller.
 */
package com.velvevel.youpu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velvevel.youpu.R;

/**
 * 选择学段（初中、高中、小学）的对话框，点击后交给 OnPhaseClickListener。
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {

    private final OnPhaseClickListener listener;

    public LoadingDialog(Context context, int themeResId, OnPhaseClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_phase);
        setCancelable(false);
        findViewById(R.id.bt_phase_chuzhong).setOnClickListener(this);
        findViewById(R.id.bt_phase_gaozhong).setOnClickListener(this);
        findViewById(R.id.bt_phase_xiaoxue).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onPhaseClick(v);
    }

    public interface OnPhaseClickListener {
        void onPhaseClick(View v);
    }
}
