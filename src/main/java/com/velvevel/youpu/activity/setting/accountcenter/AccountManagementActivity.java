/*
 * Account screen. It shows the Youpu id and bound mobile number of the globally stored login user.
 * It has no listeners or actions.
 */
package com.velvevel.youpu.activity.setting.accountcenter;

import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.UserInfoBean;

/**
 * 账号管理：有谱账号和绑定的手机号
 */
public class AccountManagementActivity extends BaseActivity {

    private TextView tv_account_youpuid;
    private TextView tv_account_mobile;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_account_management);
        tv_account_youpuid = (TextView) findViewById(R.id.tv_account_youpuid);
        tv_account_mobile = (TextView) findViewById(R.id.tv_account_mobile);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "账号管理");
    }

    @Override
    protected void initView() {
        // A null login user or null user info leaves both text views as the layout defines them.
        UserInfoBean info = AppGlobals.backupLoginUser == null ? null : AppGlobals.backupLoginUser.getUserinfo();
        if (info != null) {
            tv_account_youpuid.setText(info.getYoupuid());
            // A null or empty mobile shows "未绑定" in place of a number.
            tv_account_mobile.setText(info.getMobile() == null || info.getMobile().length() == 0 ? "未绑定" : info.getMobile());
        }
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }
}
