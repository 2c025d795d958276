package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksHistoryListBean.PointinfoList;
import com.velvevel.youpu.AppTestSupport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The retest of a finished adaptive task: its first question, and leaving it with 我要退出. */
@RunWith(RobolectricTestRunner.class)
public class LearningTasksSelfAdaptionRetestActivityTest {

    private static void click(int buttonId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(buttonId) != null) {
                dialog.findViewById(buttonId).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog with that button");
    }

    @Test
    public void leavingTheRetestWithIWantToQuitEndsIt() {
        AppTestSupport.login();
        ArrayList<PointinfoList> points = new Gson().fromJson("[{\"unitid\":101,\"pointid\":10111}]",
                new TypeToken<ArrayList<PointinfoList>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningTasksSelfAdaptionRetestActivity.class)
                .putParcelableArrayListExtra("pointinfoListList", points);
        LearningTasksSelfAdaptionRetestActivity retest = Robolectric.buildActivity(LearningTasksSelfAdaptionRetestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.btn_dialog_common_confirm); // 开始答题
        waitFor("the first question", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View web = retest.findViewById(R.id.web_answer_fragment);
            return web != null && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL() != null
                    && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data.contains("是负数的是");
        });

        retest.leftRespond();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.btn_dialog_common_cancel); // 我要退出
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper runs
        assertTrue(retest.isFinishing());
        assertEquals(301, shadowOf(retest).getResultCode());
    }
}
