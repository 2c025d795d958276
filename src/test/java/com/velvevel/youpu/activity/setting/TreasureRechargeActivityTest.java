/*
 * Runs the recharge flow up to an unpaid payment. The recharge page's pay button starts the
 * checkout for a result, and the checkout's pay attempt shows 支付未完成. Backing out returns a result
 * code, which the test delivers to the recharge page itself. The page then reports the balance as
 * unchanged, and the first user's diamond count on the server stays at 10.
 */
package com.velvevel.youpu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 充值 (opened, with no extras, where the balance is short): it pays through the checkout, which stays unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class TreasureRechargeActivityTest {

    @Test
    public void anUnpaidCheckoutLeavesTheBalance() {
        StubServer server = AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", TreasureRechargeActivity.class.getName());
        TreasureRechargeActivity page = Robolectric.buildActivity(TreasureRechargeActivity.class, intent).setup().get();
        page.findViewById(R.id.tv_recharge_pay).performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        CheckoutCounterActivity checkout = Robolectric.buildActivity(CheckoutCounterActivity.class, started.intent).setup().get();
        // The checkout text puts the product and the amount due on two lines.
        assertEquals("商品编号：钻石10\n应付金额：10元", text(checkout, R.id.tv_checkout_amount));
        checkout.findViewById(R.id.tv_checkout_pay).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        checkout.findViewById(R.id.tv_head_left).performClick();
        // Only the result code is passed back, with null data.
        shadowOf(page).receiveResult(started.intent, shadowOf(checkout).getResultCode(), null);
        assertEquals("未支付，余额未变\n当前余额：200金币 10钻石", text(page, R.id.tv_recharge_balance));
        // The diamond count is read from the same account object that holds the coins.
        assertEquals(10, server.data("users").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("userinfo").getAsJsonObject("account").get("diamond").getAsInt());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
