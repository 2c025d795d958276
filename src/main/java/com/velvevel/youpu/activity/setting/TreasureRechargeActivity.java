/*
 * Recharge screen. It shows the coin and diamond balance of the globally stored login user. "Pay"
 * opens `CheckoutCounterActivity` with request code 1 for a fixed 10-unit "钻石10" item. When that
 * screen returns with any result other than `RESULT_OK`, the balance text is rebuilt and an unpaid
 * notice is placed in front of it.
 */
package com.velvevel.youpu.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.AccountBean;

/**
 * 充值：显示当前金币与钻石余额，“充值”经收银台支付；收银台未付款返回时余额不变，页面说明未支付
 */
public class TreasureRechargeActivity extends BaseActivity {

    private TextView balanceText, payText;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_treasure_recharge);
        balanceText = (TextView) findViewById(R.id.tv_recharge_balance);
        payText = (TextView) findViewById(R.id.tv_recharge_pay);
    }

    @Override
    protected void init() {
        setTitle(0, "充值");
        setLeft(0, "返回");
    }

    @Override
    protected void initView() {
        // The balance comes from `AppGlobals.backupLoginUser`, not from the server. It is only as
        // current as that stored object.
        AccountBean account = AppGlobals.backupLoginUser.getUserinfo().getAccount();
        balanceText.setText("当前余额：" + account.getCoin() + "金币 " + account.getDiamond() + "钻石");
    }

    @Override
    protected void setListeners() {
        payText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == payText) {
            // No postage extra is passed, so the checkout shows just "应付金额：10元". Request code 1 is
            // the one `onActivityResult` checks.
            startActivityForResult(new Intent(this, CheckoutCounterActivity.class)
                    .putExtra("PaymentAmount", 10).putExtra("CommodityNum", "钻石10"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `initView` rewrites the text first. Because of that, several unpaid returns in a row
        // show the notice once, not stacked. For example, "未支付，余额未变\n当前余额：…" stays a single
        // prefix.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            initView();
            balanceText.setText("未支付，余额未变\n" + balanceText.getText());
        }
    }
}
