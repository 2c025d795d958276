package com.velvevel.youpu.activity.main;

import android.content.Context;
import android.view.View;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * 扫一扫：扫描考点图书上的二维码。这里的宿主没有摄像头，只显示不能扫描。
 */
public class ScannerActivity extends BaseActivity {

    /** 打开扫描页的页面（BuyBookDialog 设置） */
    public static Context ctx;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_scanner);
    }

    @Override
    protected void init() {
        setTitle(0, "扫一扫");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }
}
