/*
 * Checks the wealth centre's balance and bill list, then redeems a gift code twice. The controller
 * is kept so the page can be paused and resumed after the gift page. The list and coin label are
 * then expected to show the new balance. The bill count and the coin text are polled in one
 * condition so both come from the same load.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.setting.SettingsScreens.type;
import static com.velvevel.youpu.activity.setting.SettingsScreens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 财富中心: balances and bills; a gift code adds coins once. */
@RunWith(RobolectricTestRunner.class)
public class MoneyCenterActivityTest {

    @Test
    public void giftCodeAddsCoinsAndABill() {
        AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", MoneyCenterActivity.class.getName());
        ActivityController<MoneyCenterActivity> controller = Robolectric.buildActivity(MoneyCenterActivity.class, intent).setup();
        MoneyCenterActivity page = controller.get();
        TextView coins = (TextView) page.findViewById(R.id.tv_money_coin);
        ListView bills = (ListView) page.findViewById(R.id.lv_money_detail);
        // Two bills and 200 coins must hold in the same poll.
        waitFor("the bills", () -> bills.getAdapter().getCount() == 2 && "200".equals(coins.getText().toString()));
        // getView with a null convertView inflates a new row for position 0, so its time can be
        // read whether or not the row is on screen.
        String time = ((TextView) bills.getAdapter().getView(0, null, bills).findViewById(R.id.tv_trade_time)).getText().toString();
        // The pattern allows any last digit of the day and any hour and minute, so only the format
        // and the fixed part are checked. On failure, the actual text is the message.
        org.junit.Assert.assertTrue(time, time.matches("2016-12-1\\d \\d\\d:\\d\\d"));

        page.findViewById(R.id.btn_gift).performClick();
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        type(gift, R.id.et_gift_code, "youpu2016");
        gift.findViewById(R.id.btn_gift_exchange).performClick();
        waitForToast("兑换成功");
        // The same code in capitals is refused as already used, so the code matches regardless of
        // case.
        type(gift, R.id.et_gift_code, "YOUPU2016");
        gift.findViewById(R.id.btn_gift_exchange).performClick();
        waitForToast("该兑换码已使用");

        // Pausing and resuming the page is what returning from the gift page does.
        controller.pause().resume(); // back from the gift page
        waitFor("the new balance", () -> bills.getAdapter().getCount() == 3 && "300".equals(coins.getText().toString()));
        // The redeemed coins, 200 + 100 = 300, also appear in the backed-up login user's account
        // and not only in the label.
        assertEquals(300L, (long) com.velvevel.youpu.AppGlobals.backupLoginUser.getUserinfo().getAccount().getCoin());
    }
}
