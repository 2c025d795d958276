/*
 * Opens one knowledge point's practice history for a logged-in student, checks its header, then
 * checks the list under each of its three tabs. The screen fills in only after a reply, so every
 * check waits first: the header checks wait on the 测评次数 text, and each tab's checks wait on the
 * list's row count.
 */
package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 知识点练习历史 of 用正负数表示相反意义的量 (grade 4, two recorded answers: one wrong, one right). */
@RunWith(RobolectricTestRunner.class)
public class PointLearnRecordActivityTest {

    private static String text(PointLearnRecordActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the list has an adapter holding exactly rows items. The view and adapter are
     * null-checked because neither needs to exist before the reply. The list is then looked up
     * again to return it.
     */
    private static ListView shownList(PointLearnRecordActivity screen, int rows) {
        waitFor(rows + " rows", () -> {
            ListView list = (ListView) screen.findViewById(R.id.lv_point_record);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows;
        });
        return (ListView) screen.findViewById(R.id.lv_point_record);
    }

    @Test
    public void showsThePointAndItsTabs() {
        AppTestSupport.login();
        // pointid and unitid pick the point; the screen is built straight from this intent rather
        // than opened from 发现.
        Intent intent = new Intent(AppGlobals.appContext, PointLearnRecordActivity.class).putExtra("pointid", 10112).putExtra("unitid", 101);
        PointLearnRecordActivity screen = Robolectric.buildActivity(PointLearnRecordActivity.class, intent).setup().get();
        // The count reads 2 once the record is in, so the checks below see filled views.
        waitFor("the record", () -> "测评次数：2".equals(text(screen, R.id.tv_point_record_time)));
        assertEquals("用正负数表示相反意义的量", text(screen, R.id.ll_point_record_name));
        assertEquals("重要度：高", text(screen, R.id.tv_point_recodr_inportance));
        // The third star is checked by the resource its drawable was made from: star_yellow.
        assertEquals(R.drawable.star_yellow, shadowOf(((ImageView) screen.findViewById(R.id.iv_point_record_stat3)).getDrawable()).getCreatedFromResId());
        assertEquals("第1次  答错  用时40秒", shownList(screen, 2).getAdapter().getItem(0));

        // The middle tab lists only the one wrong answer, so it has 1 row.
        screen.findViewById(R.id.radio_point_record_middle).performClick();
        assertEquals("1. 向东走 5 米记作 +5 米，向西走 3 米记作（ ）（答错）", shownList(screen, 1).getAdapter().getItem(0));

        // The right tab shows both answers again; row index 1 is the second answer, marked 答对.
        screen.findViewById(R.id.radio_point_record_right).performClick();
        assertEquals("2. 向东走 5 米记作 +5 米，向西走 3 米记作（ ）（答对）", shownList(screen, 2).getAdapter().getItem(1));

        // Back on the left tab, the list returns to its 2 rows of attempts.
        screen.findViewById(R.id.radio_point_record_left).performClick();
        shownList(screen, 2);
    }
}
