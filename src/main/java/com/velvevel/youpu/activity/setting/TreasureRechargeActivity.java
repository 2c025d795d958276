package com.velvevel.youpu.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.AccountBean;

/**
 * 充值：显示当前金币与钻石余额
 */
public class TreasureRechargeActivity extends BaseActivity {

    private TextView balanceText;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_treasure_recharge);
        balanceText = (TextView) findViewById(R.id.tv_recharge_balance);
    }

    @Override
    protected void init() {
        setTitle(0, "充值");
        setLeft(0, "返回");
    }

    @Override
    protected void initView() {
        AccountBean account = AppGlobals.backupLoginUser.getUserinfo().getAccount();
        balanceText.setText("当前余额：" + account.getCoin() + "金币 " + account.getDiamond() + "钻石");
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }
}
