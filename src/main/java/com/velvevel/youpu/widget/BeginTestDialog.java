/*
 * A modal dialog that shows a knowledge point's name, mastery, frequency and local advantage, and
 * hands each button press to a BeginTestListener. All values come in through the constructor and
 * are written into the views in onCreate, which runs on first show. Neither the buttons nor Back
 * dismiss it here, so the listener decides when it closes.
 */
package com.velvevel.youpu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.R;

/**
 * 开始测试弹窗：知识点（或单元）名称、掌握星级、考频与本地优势，
 * 按钮为看视频、开始/重新/继续测试、答题记录和关闭。
 */
public class BeginTestDialog extends Dialog implements View.OnClickListener {

    private final String name;
    private final int grade;
    private final int video;
    private final String buttonLabel;
    private final double frequency;
    private final int siteadv;
    /**
     * Must be non-null: onClick and onBackPressed call it without a check.
     */
    private final BeginTestListener listener;

    public BeginTestDialog(Activity activity, String name, int grade, int video, String buttonLabel,
                           double frequency, int siteadv, BeginTestListener listener) {
        super(activity, R.style.dialog);
        this.name = name;
        this.grade = grade;
        this.video = video;
        this.buttonLabel = buttonLabel;
        this.frequency = frequency;
        this.siteadv = siteadv;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_begin_test);
        // Touches outside are ignored. In the lines below, grade 3 shows 掌握：2/3星, grade 0 shows
        // 未测试, and a frequency of 2.5 prints as "2.5".
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_begin_test_name)).setText(name);
        // 掌握程度 grade 0 未测，1-4 对应 0-3 颗星
        int stars = grade > 1 ? grade - 1 : 0;
        ((TextView) findViewById(R.id.tv_begin_test_star)).setText(grade == 0 ? "未测试" : "掌握：" + stars + "/3星");
        ((TextView) findViewById(R.id.tv_begin_test_info)).setText("考频：" + frequency + "  本地优势：" + siteadv);
        TextView start = (TextView) findViewById(R.id.btn_begin_test_start);
        start.setText(buttonLabel);
        View videoButton = findViewById(R.id.btn_begin_test_video);
        // The video button appears only when video is positive.
        videoButton.setVisibility(video > 0 ? View.VISIBLE : View.GONE);
        videoButton.setOnClickListener(this);
        start.setOnClickListener(this);
        findViewById(R.id.btn_begin_test_record).setOnClickListener(this);
        findViewById(R.id.tv_begin_test_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_begin_test_video:
                listener.onVideoClick();
                break;
            case R.id.btn_begin_test_start:
                listener.onStartClick();
                break;
            case R.id.btn_begin_test_record:
                listener.onRecordClick();
                break;
            case R.id.tv_begin_test_close:
                listener.onClose();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default dismissal: Back only calls onClose.
        listener.onClose();
    }

    /**
     * Each callback matches one button; onClose is also called for the Back key.
     */
    public interface BeginTestListener {
        void onVideoClick();

        void onStartClick();

        void onRecordClick();

        void onClose();
    }
}
