/*
 * Checks 学情报告 from 发现 against the stub server's report orders. A paid student sees the validity
 * date and the order list; an unpaid one sees the price and reaches a checkout that does not
 * complete. The fee state is checked both before and after the screen's own reply, so the value
 * handed on from 发现 and the screen's own result must agree.
 */
package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.fromDiscover;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.tap;
import static com.velvevel.youpu.activity.main.discover.DiscoverScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.setting.CheckoutCounterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 学情报告 from 发现: whether the report fee is paid, the orders, and buying it. */
@RunWith(RobolectricTestRunner.class)
public class SituationReportHelpAcitivityTest {

    /** Opens 学情报告 from 发现, which hands on the fee state shown until the screen's own reply. */
    private static SituationReportHelpAcitivity openFromDiscover(String state) {
        // The first check reads the state 发现 passed in. The order list's adapter appearing marks
        // the screen's reply, after which the state must be unchanged.
        SituationReportHelpAcitivity help = fromDiscover(R.id.tv_discover_situation_report, SituationReportHelpAcitivity.class);
        assertEquals(state, text(help, R.id.tv_situation_report_help_statue));
        waitFor("the fee", () -> ((RecyclerView) help.findViewById(R.id.rv_situation_report_help_history)).getAdapter() != null);
        assertEquals(state, text(help, R.id.tv_situation_report_help_statue));
        return help;
    }

    @Test
    public void paidStudentSeesTheValidityAndTheOrders() {
        AppTestSupport.login();
        SituationReportHelpAcitivity help = openFromDiscover("状态：已缴费");
        assertEquals("有效期至（2027-09-01）", text(help, R.id.tv_situation_report_help_date));
        // The stub data holds three orders, one row each.
        assertEquals(3, ((RecyclerView) help.findViewById(R.id.rv_situation_report_help_history)).getAdapter().getItemCount());
    }

    @Test
    public void unpaidStudentIsOfferedTheReportAndTheCheckoutStaysUnpaid() {
        AppTestSupport.login();
        // Changing the first order's validitytime in the stub data, before 发现 asks for it, makes
        // the student count as unpaid.
        JsonObject paid = StubServer.start().data("discover").getAsJsonObject().getAsJsonArray("reportOrders").get(0).getAsJsonObject();
        paid.addProperty("validitytime", "2020-01-01");
        SituationReportHelpAcitivity help = openFromDiscover("状态：未缴费");
        assertEquals(View.VISIBLE, help.findViewById(R.id.rl_situation_report_help_money).getVisibility());
        // The price text carries two trailing spaces after 99.
        assertEquals("99  ", text(help, R.id.tv_situation_report_help_money));

        // tap idles first, because the buy button's ButterKnife listener takes one click per
        // looper pass.
        tap(help.findViewById(R.id.tv_situation_report_help_buy));
        CheckoutCounterActivity checkout = next(help, CheckoutCounterActivity.class);
        checkout.findViewById(R.id.tv_checkout_pay).performClick();
        // Paying in the checkout ends with 支付未完成, so the fee stays unpaid.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }
}
