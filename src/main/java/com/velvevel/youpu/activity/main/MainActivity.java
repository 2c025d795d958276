package com.velvevel.youpu.activity.main;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * 主页（同步模式），登录后进入。
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void init() {
        setTitle(0, AppGlobals.searchType);
        setLeft(0, "");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(android.view.View v) {
    }

    /** 返回键：再按一次退出 */
    @Override
    public void leftRespond() {
        exitYoupu();
    }
}
