/*
 * Checkout screen. It reads the amount, postage and item number from the starting intent and shows
 * them in one text block. Its pay button only shows a "not completed" toast.
 */
package com.velvevel.youpu.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * 收银台：显示要买的商品与应付金额。这里没有支付服务，点“确认支付”只会告诉用户未支付。
 */
public class CheckoutCounterActivity extends BaseActivity {

    private TextView tv_checkout_amount, tv_checkout_pay;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_checkout_counter);
        tv_checkout_amount = (TextView) findViewById(R.id.tv_checkout_amount);
        tv_checkout_pay = (TextView) findViewById(R.id.tv_checkout_pay);
    }

    @Override
    protected void init() {
        setTitle(0, "收银台");
        setLeft(0, "返回");
    }

    @Override
    protected void initView() {
        // A missing extra becomes 0. In that case the amount reads 0元 and the postage note is left
        // out.
        int amount = getIntent().getIntExtra("PaymentAmount", 0);
        int postage = getIntent().getIntExtra("postage", 0);
        // Example: PaymentAmount 10, postage 0 and CommodityNum "钻石10" give "商品编号：钻石10\n应付金额：10元".
        // Any postage above 0 adds "（含邮费N元）".
        tv_checkout_amount.setText("商品编号：" + getIntent().getStringExtra("CommodityNum")
                + "\n应付金额：" + amount + "元" + (postage > 0 ? "（含邮费" + postage + "元）" : ""));
    }

    @Override
    protected void setListeners() {
        tv_checkout_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_checkout_pay) {
            // No result is set and the screen is not finished, so the caller sees whatever result
            // it gets when the user backs out.
            showShortToast("支付未完成");
        }
    }
}
