/*
 * Checks the phone number typed on this screen and stores it in AppGlobals.mobile, then takes one
 * of two routes chosen when the screen opens: in password-recovery mode it opens
 * PwdSubmitActivity, otherwise it logs in with the username and password already held in
 * AppGlobals. init reads the mode from the launching intent, and onClick relies on that value.
 */
package com.velvevel.youpu.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.engine.impl.LoginPresenter;

/**
 * 绑定手机号；find_password 为 5 时是找回密码的第一步。
 * 手机号放在 AppGlobals.mobile：找回密码时交给 PwdSubmitActivity，注册后登录时随 updateuserinfo 保存。
 */
public class BindPhoneActivity extends BaseActivity {

    private EditText et_bind_phone;
    private TextView tv_bind_phone_next;
    private boolean findPassword;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_bind_phone);
        et_bind_phone = (EditText) findViewById(R.id.et_bind_phone);
        tv_bind_phone_next = (TextView) findViewById(R.id.tv_bind_phone_next);
    }

    @Override
    protected void init() {
        // The extra must be exactly 5 to mean password recovery. A missing extra defaults to 0,
        // which gives the bind-phone mode.
        findPassword = getIntent().getIntExtra("find_password", 0) == 5;
        setTitle(0, findPassword ? "找回密码" : "绑定手机");
    }

    @Override
    protected void initView() {
        setTextSize(et_bind_phone, 3);
        setTextSize(tv_bind_phone_next, 1);
    }

    @Override
    protected void setListeners() {
        tv_bind_phone_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_phone_next:
                String phone = et_bind_phone.getText().toString().trim();
                // The trimmed text must be exactly 11 digits starting with 1. For example
                // "13800138000" passes, while "+8613800138000" or a 10-digit number shows the
                // toast and stays on this screen.
                if (!phone.matches("1\\d{10}")) {
                    showShortToast("请输入正确的手机号");
                    break;
                }
                // The number is stored before branching, so it is already in AppGlobals when
                // either the next screen or the login flow reads it.
                AppGlobals.mobile = phone;
                if (findPassword) {
                    startActivity(new Intent(mActivity, PwdSubmitActivity.class));
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                } else { // 注册完成，用新帐号登录
                    LoadingShow();
                    new LoginPresenter(mActivity).loginByUsername(AppGlobals.username, AppGlobals.password);
                }
                break;
            default:
                break;
        }
    }
}
