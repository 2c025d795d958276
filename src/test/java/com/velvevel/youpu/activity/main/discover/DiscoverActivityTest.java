/*
 * Checks 发现 for a logged-in student: two rows each start their own screen, and the bottom bar
 * finishes 发现 itself.
 */
package com.velvevel.youpu.activity.main.discover;

import com.velvevel.youpu.AppTestSupport;

import static com.velvevel.youpu.AppTestSupport.next;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.DiscoverActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 发现: its entries open their screens; the 同步 tab goes back to the screen below. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {

    @Test
    public void entriesOpenTheirScreensAndTheSyncTabGoesBack() {
        AppTestSupport.login();
        DiscoverActivity discover = Robolectric.setupActivity(DiscoverActivity.class);
        discover.findViewById(R.id.tv_discover_situation_work).performClick();
        // next is called right after each tap, so each started screen is taken before the next row
        // starts another.
        next(discover, SituationWorkActivity.class);
        discover.findViewById(R.id.tv_discover_test_book).performClick();
        next(discover, TestBookActivity.class);

        discover.findViewById(R.id.rl_evaluate_bottom_buttons).performClick();
        // isFinishing turns true once 发现 has called finish, which is how going back to the screen
        // below shows here.
        assertTrue(discover.isFinishing());
    }
}
