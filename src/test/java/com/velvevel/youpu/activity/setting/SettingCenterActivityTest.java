/*
 * Checks the settings center's study-essentials entry. Clicking the third item of the common-info
 * list records an intent, which is used to build the recommendations screen. The test then waits
 * for two rows, checks that only the first carries the recommend label, and checks that its
 * download button starts an activity whose data is a web address.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.setting.accountcenter.SettingCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 设置中心 → 学习必备: the recommendations, the 洋葱数学 label and the link. */
@RunWith(RobolectricTestRunner.class)
public class SettingCenterActivityTest {

    @Test
    public void studyEssentialsListTheRecommendations() {
        AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", SettingCenterActivity.class.getName());
        SettingCenterActivity center = Robolectric.buildActivity(SettingCenterActivity.class, intent).setup().get();
        // Position 2 is the third row. The center is never made visible, because only the intent
        // it starts is needed.
        shadowOf((ListView) center.findViewById(R.id.lv_common_info)).performItemClick(2);
        // This page is made visible so its list lays out rows that getChildAt can return.
        StudyRecommendedActivity page = Robolectric.buildActivity(StudyRecommendedActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().visible().get();
        ListView list = (ListView) page.findViewById(R.id.lv_common_info);
        waitFor("the recommendations", () -> list.getChildCount() == 2);

        View first = list.getChildAt(0);
        assertEquals("洋葱数学", ((TextView) first.findViewById(R.id.tv_xueqing_diagnose)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_label_recommend).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_label_recommend).getVisibility());
        first.findViewById(R.id.btn_download).performClick();
        // The download button's started intent carries the address as its data string.
        assertEquals("http://www.yangcong.example", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
