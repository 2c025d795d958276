package com.velvevel.youpu.activity.login;

import android.view.View;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * 绑定手机号；find_password 为 5 时是找回密码的第一步。
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void init() {
        setTitle(0, getIntent().getIntExtra("find_password", 0) == 5 ? "找回密码" : "绑定手机");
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
