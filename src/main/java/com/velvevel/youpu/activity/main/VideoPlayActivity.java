/*
 * Reads the videoid extra in init and shows it as text in initView.
 */
package com.velvevel.youpu.activity.main;

import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * 知识点讲解视频：extra "videoid" 为视频编号
 */
public class VideoPlayActivity extends BaseActivity {

    private TextView videoView;
    private int videoId;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_video_play);
        videoView = (TextView) findViewById(R.id.tv_video_play);
    }

    @Override
    protected void init() {
        setTitle(0, "视频讲解");
        setLeft(0, "返回");
        // A missing extra defaults to 0, which shows as 讲解视频 0.
        videoId = getIntent().getIntExtra("videoid", 0);
    }

    @Override
    protected void initView() {
        videoView.setText("讲解视频 " + videoId);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }
}
